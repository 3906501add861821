/*
 * Click handler that ignores its text argument and opens AliPayBoundActivity only while the
 * account state holds exactly "未绑定".
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState
import com.belneno.common.startPage

internal class PersonalActivityAliAccountAction(
    private val activity: PersonalActivity,
    private val aliAccount: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        if (aliAccount.value == "未绑定") activity.startPage(AliPayBoundActivity::class.java)
    }
}
