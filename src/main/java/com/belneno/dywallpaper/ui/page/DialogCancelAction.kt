/*
 * Wraps a cancel callback; invoking the wrapper runs that callback unchanged.
 */
package com.belneno.dywallpaper.ui.page

private class DialogCancelAction(private val onCancel: () -> Unit) :
    (() -> Unit) by onCancel
