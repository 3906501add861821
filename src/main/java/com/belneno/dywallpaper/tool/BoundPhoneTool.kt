/*
 * Gates an action on the cached user having a phone number, and shows a binding dialog when it is
 * empty.
 */
package com.belneno.dywallpaper.tool

import android.content.Context
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.dialog.BoundPhoneDialog
import com.belneno.dywallpaper.viewmodel.UserViewModel

object BoundPhoneTool {
    fun controlBoundPhone(context:Context, canClose: Boolean = true): Boolean {
        val userInfo = Core.userInfo.value
        // A null user or null phone makes the comparison false, so the method returns true; only
        // an empty phone opens the dialog.
        if(userInfo?.phone?.isEmpty() == true){
            BoundPhoneDialog(context, canClose).setTitleText("绑定手机号").setOnSuccessCallBack {
                // Refetches user info after a successful bind and ignores the callback's
                // arguments.
                UserViewModel().getUserInfo { _, _ -> }
            }.show()
            return false
        }
        return true
    }
}
