/*
 * Reacts to the result message of an exchange. A non-null message is shown in an
 * ExChangeSuccessDialog built on MyFragment's context. Confirming that dialog posts a RefreshEvent
 * with an empty string on the default EventBus, so every registered subscriber hears of the
 * change.
 */
package com.belneno.dywallpaper.fragments

import com.belneno.dywallpaper.dialog.ExChangeSuccessDialog
import com.belneno.dywallpaper.entity.RefreshEvent
import org.greenrobot.eventbus.EventBus

internal class MyFragmentDuihuanResultHandler(
        private val fragment: MyFragment,
        private val exChangeFragment: ExchangeFragment
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        // A null message shows no dialog and posts no event.
        if (message != null) {
            var dialog: ExChangeSuccessDialog =
                    ExChangeSuccessDialog(fragment.requireContext(), message)
            dialog
                    .setConfirmCallback(
                            object : Function0<Unit> {
                                override fun invoke() {
                                    EventBus.getDefault().post(RefreshEvent(""))
                                }
                            })
                    .show()
        }
    }
}
