/*
 * Shows a non-cancelable Compose dialog that asks the user to accept the personal-information
 * guide. onInit builds a ComposeView whose local showRefused flag switches between the guide
 * (Layout) and a refusal notice (Refused). Agreeing on either screen reports true to onComplete.
 * Refusing on the guide only switches to the notice, and only the notice's exit reports false.
 * Tapping the highlighted name in the notice returns to the guide, while the guide's two titles
 * open the user agreement and the privacy policy through Tool.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.belneno.baseui.view.CustomBaseDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.baseui.utils.clickBuilder
import com.belneno.baseui.utils.colorBuilder
import com.belneno.baseui.utils.styleBuilder
import com.belneno.baseui.utils.toAnnotatedStringBuilder
import com.belneno.dywallpaper.Str
import com.belneno.dywallpaper.common.ThemeButton
import com.belneno.dywallpaper.tool.Tool

/**
 * @Description 用户协议页面
 */
class AgreementDialog(
    context: Context,
    private val onComplete: (AgreementDialog, Boolean) -> Unit,
) : CustomBaseDialog(context) {

    override fun onInit() {
        // Back presses and outside taps are disabled, so the dialog ends only through the buttons
        // that call onComplete with this dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val composeView = ComposeView(context)
        composeView.setContent {
            // remember keeps the flag across recompositions of this ComposeView; it starts false,
            // so the guide appears first.
            var showRefused by remember {
                mutableStateOf(false)
            }
            if (!showRefused) {
                // A false from the guide never reaches the caller; it flips the flag to show the
                // refusal notice instead.
                Layout(onComplete = {
                    if (it) onComplete(this, it) else showRefused = true
                })
            } else {
                // The notice's link clears the flag to bring the guide back, while both of its
                // buttons report straight to the caller.
                Refused(onClick = { showRefused = false }) { onComplete(this, it) }
            }
        }
        setContentView(composeView)
    }

}

/**
 * Guide screen; the default callback lets the preview render without a caller.
 */
@Composable
@Preview
private fun Layout(onComplete: (isAgree: Boolean) -> Unit = {  }) {
    val scheme = LocalExtendedColors.current
    // Both bracketed titles get a blue 12sp style, and clickBuilder tags them under "Click" with
    // the bare title names that the onClick below compares against.
    val text = ("为了给您提供更优质的服务，我们将在您同意本协议之后完成APP初始化工作，会收集您的网络信息、IP地址、设备信息（Android ID/OAID）、安装列表，用于APP推广、数据统计、崩溃排查以及安全风控，提高APP稳定性。敏感权限均不会默认开启，只有经过您的授权，我们才会在必要的时候调用，不会在功能或服务不需要时通过您的授权收集您的信息。我们会严格遵循隐私政策、收集使用您的信息，不会因为您同意了隐私政策而进行强制捆绑式信息收集。\n" +
            "更多关于个人信息收集和使用详细信息，请阅读《用户协议》和《隐私政策》。点击下方“同意”按钮代表您已同意前述协议和约定，并接受${stringResource(Str.app_name)}的全部功能服务。\n").toAnnotatedStringBuilder()
        .styleBuilder(SpanStyle(color = Color(0xFF3E9DFF), fontSize = 12.sp), "《用户协议》", "《隐私政策》")
        .clickBuilder("Click", "用户协议", "《用户协议》")
        .clickBuilder("Click", "隐私政策", "《隐私政策》")
        .toAnnotatedString()

    HCenterColumns(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 0.dp)) {
        HCenterColumns(
            Modifier
                .fillMaxWidth()
                .shadow(5.dp, RoundedCornerShape(15.dp))
                .background(scheme.colorScheme.background, RoundedCornerShape(15.dp))
                .padding(15.dp)) {
            Text(text = "个人信息保护指引", color = scheme.colorScheme.onBackground, fontSize = 18.sp, fontWeight = FontWeight.Bold)

            VSpacer(15.dp)

            // The fixed 280dp height with vertical scrolling bounds the long text block, so the
            // buttons below it keep a fixed position.
            ClickableText(text,
                Modifier.height(280.dp).verticalScroll(rememberScrollState()),
                style = TextStyle(color = scheme.colorScheme.onBackground, fontSize = 14.sp, lineHeight = 25.sp),
                onClick = {
                    text.getStringAnnotations("Click", it, it).firstOrNull()?.let {
                        // Taps outside both titles find no annotation and do nothing; the current
                        // activity is looked up at tap time.
                        when (it.item) {
                            "用户协议" -> Tool.openUserAgreement(ZxActivityTool.currentActivity())
                            "隐私政策" -> Tool.openPrivacyPolicy(ZxActivityTool.currentActivity())
                        }
                    }
                })
            VSpacer(15.dp)

            // Accepting reports true, which onInit passes straight to the caller.
            ThemeButton("同意", DpSize(110.dp, 35.dp), onClick = {
                onComplete(true)
            })

            VSpacer(15.dp)

            Text(text = "不同意", Modifier.clickable {
                // False here only switches onInit to the refusal notice.
                onComplete(false)
            }, color = scheme.colorScheme.onBackground.copy(0.8f))
        }
    }
}

/**
 * Refusal notice shown after declining the guide; onClick returns to the guide, and onComplete
 * carries the final choice.
 */
@Composable
@Preview
private fun Refused(
    onClick: () -> Unit = {  },
    onComplete: (isAgree: Boolean) -> Unit = {  }) {
    val scheme = LocalExtendedColors.current
    // Only the guide's name is colored and tagged; its annotation item is empty because any hit
    // under the Click tag triggers onClick.
    val text = "如果您不同意个人信息保护指引，很遗憾，您将无法使用${stringResource(Str.app_name)}APP。".toAnnotatedStringBuilder().colorBuilder(Color(0xFF3E9DFF), "个人信息保护指引")
        .clickBuilder("Click", "", "个人信息保护指引")
        .toAnnotatedString()

    HCenterColumns(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 0.dp)) {
        HCenterColumns(
            Modifier
                .fillMaxWidth()
                .shadow(5.dp, RoundedCornerShape(15.dp))
                .background(scheme.colorScheme.background, RoundedCornerShape(15.dp))
                .padding(15.dp)) {
            Text(text = "温馨提示", color = scheme.colorScheme.onBackground, fontSize = 18.sp, fontWeight = FontWeight.Bold)

            VSpacer(15.dp)

            // Unlike the guide, no height is set here, so this block takes the height of its text.
            ClickableText(text,
                Modifier.verticalScroll(rememberScrollState()),
                style = TextStyle(color = scheme.colorScheme.onBackground, fontSize = 14.sp, lineHeight = 25.sp),
                onClick = {
                    text.getStringAnnotations("Click", it, it).firstOrNull()?.let {
                        onClick()
                    }
                })
            VSpacer(15.dp)

            // Accepting here reports true directly to the caller and ends the refusal path.
            ThemeButton("同意并继续", DpSize(150.dp, 35.dp), onClick = {
                onComplete(true)
            })

            VSpacer(15.dp)

            Text(text = "退出", Modifier.clickable {
                // This is the only path that reports false to the caller.
                onComplete(false)
            }, color = scheme.colorScheme.onBackground.copy(0.8f))
        }
    }
}
