package com.belneno.dywallpaper.activity

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.dywallpaper.R

/**
 * Shows the promotion rules as a single text block inside the shared settings scaffold; the title
 * is a literal while the body comes from a string resource.
 */
class PromoteRuleActiivty: BaseActivity() {
    override fun onInit() {
        setContent {
            setThemeContent {
                val scheme = LocalExtendedColors.current
                SettingScaffold(
                    title = "推广规则",
                    modifier = Modifier
                ) {
                    // Line height of 21sp against 12sp text gives the long rule text extra spacing
                    // between lines.
                    Text(
                        text = stringResource(R.string.promote_rule),
                        modifier = Modifier.padding(horizontal = 15.dp),
                        fontSize = 12.sp,
                        color = scheme.textColor,
                        lineHeight = 21.sp,
                    )
                }
            }
        }
    }
}
