/*
 * Phone-row tap handler: opens a bind dialog and, on success, marks the phone bound and reloads
 * user info.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.dialog.BoundPhoneDialog

internal class PersonalActivityBindPhoneAction(
    private val activity: PersonalActivity,
    private val phoneBound: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // PhoneBox passes this literal only while the phone is unbound, so taps on a shown number
        // do nothing.
        if (p1 == "去绑定") {
            debugLog("---to bound phoen --")
            BoundPhoneDialog(activity).setTitleText("绑定手机号").setOnSuccessCallBack {
                phoneBound.value = true
                PersonalActivityPhoneBoundCallback()
            }.show()
        }
    }
}
