/*
 * Renders the WeChat login screen: a consent checkbox row with tappable agreement links, a logo, a
 * gradient WeChat button and an optional account-login link. The button sends a WeChat auth
 * request only after the checkbox is ticked. The result comes back through EventBus to a
 * WxResultSubscriber, which this page registers on entry and unregisters on exit. That subscriber
 * shares the page's loading flag and view model so it can show the dialog and finish the activity.
 * Tapping the logo ten times, or the optional link, opens account login instead.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.belneno.baseui.component.CommonImage
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.LoadingDialog
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LightCustomColors
import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.baseui.utils.clickBuilder
import com.belneno.baseui.utils.styleBuilder
import com.belneno.baseui.utils.toAnnotatedStringBuilder
import com.belneno.common.showToast
import com.belneno.common.startPage
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.activity.AccountLoginActivity
import com.belneno.dywallpaper.preference.SPUtil
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.viewmodel.WxLoginViewModel
import app.thread.WxApiHolder
import org.greenrobot.eventbus.EventBus
import java.security.SecureRandom

@Composable
fun UserTip() {
    // The same literal is used for the visible text and the click target, so both must stay in
    // step or the tag no longer lands on the visible title.
    val userPolicy = "《用户协议》"
    // Both bracketed titles get the blue style, and each gets a string annotation under its own
    // tag ("UserAgreement" or "Privacy"), which the onClick below looks up.
    val userText = "我已详细阅读并同意${userPolicy}和《隐私政策》".toAnnotatedStringBuilder()
            .styleBuilder(SpanStyle(fontSize = 12.sp, color = Color(0xff38a4f9)), "《用户协议》", "《隐私政策》")
            .clickBuilder("UserAgreement", "", userPolicy)
            .clickBuilder("Privacy", "", "《隐私政策》")
            .toAnnotatedString()
    val context = LocalContext.current
    // onClick receives the character offset of the tap. Querying each tag over the range (it, it)
    // returns an annotation only when the offset falls inside that title, so a tap on plain text
    // opens nothing.
    ClickableText(text = userText, style = TextStyle(color = Color(0xff999999), fontSize = 12.sp), onClick = {
        userText.getStringAnnotations("UserAgreement", it, it).firstOrNull()?.run {
            Tool.openUserAgreement(context)
        }
        userText.getStringAnnotations("Privacy", it, it).firstOrNull()?.run {
            Tool.openPrivacyPolicy(context)
        }
    })

}

@Preview
@Composable
fun WxLoginPage() {
    // Captured when the page first composes. Both the subscriber and the click handlers use this
    // one activity.
    val activity = ZxActivityTool.currentActivity()
    val wxLoginModel = remember { WxLoginViewModel() }
    // Kept as a MutableState object rather than a delegated var, because the same instance is
    // handed to WxResultSubscriber. Its writes to .value then recompose this page and show or hide
    // the dialog.
    var showLoading = remember { mutableStateOf(false) }
    var agree by remember { mutableStateOf(false) }

    // Keyed on Unit, so the subscriber is registered once for the page's whole time on screen.
    // onDispose unregisters it so EventBus stops delivering results to it after the page is gone.
    DisposableEffect(key1 = Unit) {
        val wxResultSubscriber = WxResultSubscriber(showLoading, wxLoginModel, activity)
        EventBus.getDefault().register(wxResultSubscriber)
        onDispose {
            EventBus.getDefault().unregister(wxResultSubscriber)
        }
    }
    if (showLoading.value) {
        // An empty onDismissRequest keeps the dialog up until the subscriber clears showLoading on
        // success or failure.
        LoadingDialog(color = Color.White, onDismissRequest = {})
    }
    Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.White)) {
        // 头部
        CommonImage(Mipmap.login_bg_texture, Modifier.align(Alignment.TopEnd))
        // The whole bottom row toggles agree, so taps on the checkbox image or the spacer flip
        // consent.
        VCenterRow(
                modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = (-25).dp)
                        .clickable { agree = !agree }) {
            // The checkbox picture is picked from agree on each recomposition, so it always
            // matches the consent flag.
            Image(painter = painterResource(if (agree) Mipmap.box_selected else Mipmap.box_unselected), contentDescription = "")
            HSpacer(5.dp)
            UserTip()
        }

        HCenterColumns(modifier = Modifier.align(Alignment.Center)) {
            // Plain remember with no state, so the count survives recomposition but changing it
            // never triggers one; every tap from the tenth on opens the page again.
            var clickCount = remember { 0 }
            var interactionSource = remember { MutableInteractionSource() }

            // 点击 logo 累计十次进入账号登录
            CommonImage(Mipmap.logo, Modifier
                    .size(82.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Count example: taps 1 to 9 do nothing, tap 10 opens
                        // AccountLoginActivity, and tap 11 opens it again.
                        clickCount++
                        if (clickCount >= 10) {
                            activity.startPage(AccountLoginActivity::class.java)
                        }
                    })

            VSpacer(15.dp)

            Text(text = "小白壁纸", color = LightCustomColors.textColor, fontSize = 18.sp)

            VSpacer(5.dp)

            Text(
                    text = "海量壁纸登录获取", color = Color(0xff777777).copy(alpha = 0.7f), fontSize = 14.sp,
            )

            VSpacer(25.dp)

            VCenterRow(
                    Modifier
                            .fillMaxWidth(0.8f)
                            .height(50.dp)
                            .background(
                                    Brush.linearGradient(listOf(Color(0xff3d97ff), Color(0xff64fed7),)),
                                    RoundedCornerShape(8.dp)
                            )
                            .clickable {
                                // Consent is a precondition for login. Without it no request is
                                // built and only the toast is shown.
                                if (agree) {
                                    val req = SendAuth.Req()
                                    req.scope = "snsapi_userinfo"
                                    // Each tap builds a fresh state from a random 64-bit value in
                                    // unsigned hex. For example, nextLong() == 255 gives
                                    // "wechat_sdk_ff", and a negative value gives 16 hex digits.
                                    req.state = "wechat_sdk_" + java.lang.Long.toHexString(SecureRandom().nextLong());
                                    (WxApiHolder.wxApi
                                            ?: throw RuntimeException("请先regToWx")).sendReq(req)
                                } else {
                                    activity.showToast("请同意用户协议")
                                }
                            },
                    horizontalArrangement = Arrangement.Center
            ) {
                WxLoginButtonContent()
            }
            VSpacer(16.dp)

            // The link appears only when the stored "account_login" flag is true. A missing key
            // falls back to false and hides it.
            if (SPUtil.getBoolean("account_login", false) == true) {
                // 开启账号登录时显示入口
                VCenterRow(Modifier.fillMaxWidth(0.8f), horizontalArrangement = Arrangement.End) {
                    Text(text = "账号登录", color = Color(0xff38a4f9), modifier = Modifier.clickable {
                        activity.startPage(AccountLoginActivity::class.java)
                    })
                }
            }
        }
    }
}
