/*
 * Wraps a confirm callback; invoking the wrapper runs that callback unchanged.
 */
package com.belneno.dywallpaper.ui.page

private class DialogConfirmAction(private val onConfirm: () -> Unit) :
    (() -> Unit) by onConfirm
