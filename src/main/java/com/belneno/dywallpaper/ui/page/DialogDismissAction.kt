/*
 * Wraps a dismiss callback; invoking the wrapper runs that callback unchanged.
 */
package com.belneno.dywallpaper.ui.page

private class DialogDismissAction(private val onDismiss: () -> Unit) :
    (() -> Unit) by onDismiss
