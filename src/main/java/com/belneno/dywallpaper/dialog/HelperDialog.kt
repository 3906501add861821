/*
 * Presents a help dialog for when applying a wallpaper has no effect, with a highlighted passage,
 * a settings button and a text to close it. HelperDialog hands HelperUI a single Boolean callback:
 * true opens settings through Tool.startSetting, and false dismisses the dialog. HelperUI routes
 * three controls into that callback. Taps on the annotated text ranges and the button send true,
 * and the bottom text sends false.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.runtime.remember
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.common.Tool
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.baseui.utils.clickBuilder
import com.belneno.baseui.utils.colorBuilder
import com.belneno.baseui.utils.toAnnotatedStringBuilder
import com.belneno.dywallpaper.common.ThemeButton

class HelperDialog(context: Context) : CustomBaseDialog(context) {
    override fun onInit() {
        setContent {
            // The callback is remembered, keyed on the dialog, so recompositions reuse one lambda.
            // The true path opens settings without calling dismiss, which leaves the dialog
            // showing.
            HelperUI(remember(this) {
                { isConfirm: Boolean ->
                    if (isConfirm) Tool.startSetting(context)
                    else dismiss()
                }
            })
        }
    }
}

/**
 * The default no-op callback lets the preview render HelperUI without a dialog.
 */
@Preview
@Composable
private fun HelperUI(onComplete: (Boolean) -> Unit = {}) {
    val localColor = LocalExtendedColors.current
    // The text is rebuilt on every recomposition. The two phrases are first coloured blue and then
    // given click annotations tagged "Click", which the onClick handler below looks up.
    val content = "如果您在点击应用壁纸时没有反应，请检查是否打开了“动态壁纸服务”权限，部分手机默认不会开启该权限，请点击下方按钮去设置权限。权限设置完整路径为：权限管理-其他权限-动态壁纸服务".toAnnotatedStringBuilder().run {
        colorBuilder(
            Color(0xFF3E9DFF),
            "设置权限",
            "权限管理-其他权限-动态壁纸服务"
        )
    }.run {
        clickBuilder(
            "Click",
            "",
            "设置权限",
            "权限管理-其他权限-动态壁纸服务"
        )
    }.toAnnotatedString()
    HCenterColumns(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 0.dp),
    ) {
        // One value drives the card's corner radius, its inner padding and the gaps between rows,
        // so changing it rescales all of them together.
        val radius = 15.dp
        HCenterColumns(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 5.dp,
                    shape = RoundedCornerShape(radius)
                )
                .background(
                    color = localColor.colorScheme.background,
                    shape = RoundedCornerShape(radius)
                )
                .padding(radius),
        ) {
            Text(
                text = "无法应用壁纸？",
                color = localColor.colorScheme.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            VSpacer(height = radius)
            // The text scrolls vertically so a long passage still fits on small screens. onClick
            // receives a character offset; a tap on a plain character finds no annotation and does
            // nothing.
            ClickableText(
                text = content,
                style = TextStyle(
                    color = localColor.colorScheme.onBackground,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                ),
                modifier = Modifier.verticalScroll(rememberScrollState()),
                onClick = { offset ->
                    // Only taps on the "Click"-annotated ranges open the settings
                    if (content.getStringAnnotations("Click", offset, offset).firstOrNull() != null) {
                        onComplete(true)
                    }
                }
            )
            VSpacer(height = radius)
            // Has the same outcome as tapping a highlighted phrase: the settings screen opens.
            ThemeButton(text = "去设置", DpSize(150.dp, 35.dp)) {
                onComplete(true)
            }
            VSpacer(height = radius)
            Text(
                text = "好的",
                modifier = Modifier
                    .clickable {
                        // This is the only control that passes false, which is the path that
                        // closes the dialog.
                        onComplete(false)
                    },
                color = localColor.colorScheme.onBackground.copy(
                    alpha = 0.8f
                )
            )
        }
    }
}
