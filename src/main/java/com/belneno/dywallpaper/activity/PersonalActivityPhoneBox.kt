/*
 * Lists the user's ID, registration time, inviter and phone as rows in a top-aligned column, with
 * phoneBound deciding what the phone row shows and handing taps to a bind action.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belneno.dywallpaper.Core

@Composable
internal fun BoxScope.PersonalActivityPhoneBox(activity: PersonalActivity, phoneBound: MutableState<Boolean>) {
    Column(verticalArrangement = Arrangement.Top) {
        activity.ItemWithText("用户ID", Core.userInfo.value?.id.toString())
        activity.ItemWithText("注册时间", Core.userInfo.value?.createdTime.orEmpty())
        activity.ItemWithText("我的邀请人", Core.userInfo.value?.inviteUserId?.toString().orEmpty())
        // An unbound phone shows "去绑定", the exact text PersonalActivityBindPhoneAction checks
        // before opening its dialog.
        val phone = if (phoneBound.value) Core.userInfo.value?.phone.orEmpty() else "去绑定"
        // Keyed on activity, so one action instance is reused across recompositions.
        val bindPhoneAction = remember(activity) { PersonalActivityBindPhoneAction(activity, phoneBound) }
        activity.ItemWithTextIcon("绑定手机号", phone, bindPhoneAction)
    }
}
