/*
 * Screen that binds an Alipay account. onInit puts a themed full-screen Scaffold on screen, whose
 * body comes from AliPayBoundActivityOnInitContent given this activity. InfoItem draws one
 * labelled input row over a caller-held MutableState. BindConfirmClick reads such a state, checks
 * it and sends it through the activity's VerifyViewModel, whose two callbacks decide between
 * success handling and an error toast.
 */
package com.belneno.dywallpaper.activity

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.VCenterRow
import com.belneno.common.showToast
import com.belneno.dywallpaper.viewmodel.UserViewModel
import com.belneno.dywallpaper.viewmodel.VerifyViewModel

/**
 * Binds the user's Alipay account for withdrawals; opened from personal info and withdraw.
 */
class AliPayBoundActivity : BaseActivity() {
    /**
     * BindConfirmClick reaches this from outside the class, so it must stay visible to it;
     * viewModels scopes the instance to this activity and keeps it across configuration changes.
     */
    val verifyViewModel by viewModels<VerifyViewModel>()

    override fun onInit() {
        setThemeContent {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = ComposableSingletonsAliPayBoundActivityKt.titleBar,
            ) {
                // The body factory gets the activity and is then invoked with the scaffold's inner
                // padding.
                AliPayBoundActivityOnInitContent(this)(it)
            }
        }
    }

    /**
     * One white input row: a fixed label then the field. The name row is shown read-only, as the
     * name comes from the certification.
     */
    @Composable
    fun InfoItem(content: String, hint: String, isName: Boolean = false, state: MutableState<String>) {
        VCenterRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 15.dp, vertical = 16.dp),
        ) {
            Text(content, modifier = Modifier.width(110.dp), color = Color(0xFF333333), fontSize = 14.sp)
            // Edits write straight into the caller's state; with isName the field is disabled and
            // only shows that state, and the hint appears only while the state is empty.
            BasicTextField(
                state.value,
                onValueChange = { state.value = it },
                modifier = Modifier.weight(1f),
                enabled = !isName,
                textStyle = TextStyle(color = Color(0xFF333333), fontSize = 14.sp),
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (state.value.isNotEmpty()) innerTextField()
                    else Text(hint, color = Color(0xFFB8BCC7), fontSize = 14.sp)
                },
            )
        }
    }
}

/**
 * Sends the typed account; on success the user info is fetched again so the bound account shows
 * everywhere, and the page closes.
 */
internal class BindConfirmClick(
    private val aliPayState: MutableState<String>,
    private val activity: AliPayBoundActivity,
) : () -> Unit {
    override fun invoke() {
        // Surrounding spaces are dropped before both the empty check and sending, so an all-blank
        // entry counts as empty.
        val account = aliPayState.value.trim()
        if (account.isEmpty()) {
            activity.showToast("请输入收款人支付宝账号")
            return
        }
        // The first lambda runs on success; the second receives the error message and shows it.
        activity.verifyViewModel.boundAliPay(account, {
            activity.showToast("绑定成功")
            UserViewModel().getUserInfo()
            activity.finish()
        }, { activity.showToast(it) })
    }
}
