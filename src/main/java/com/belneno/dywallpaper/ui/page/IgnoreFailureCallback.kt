/*
 * No-op failure handler; both the error code and the message are discarded.
 */
package com.belneno.dywallpaper.ui.page

internal object IgnoreFailureCallback : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {}
}
