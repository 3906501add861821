/*
 * Builds a ColumnScope content lambda that lists the wallet payment rows for the gift page, and
 * the caller runs it inside a Column. Each row gets the same selected state along with its own
 * PayType, so every row reads one shared current choice.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.enums.PayType

/**
 * 礼物页支付方式区：微信与支付宝仅在 [payWechatOpen]/[payAliOpen] 为 true 时展示。
 */
internal fun GiftItemPayTypeRows(
    payWechatOpen: Boolean?,
    selected: MutableState<PayType>,
    payAliOpen: Boolean?,
): @Composable ColumnScope.() -> Unit = {
        if (payWechatOpen == true) {
            // The check is == true, so a null flag counts as closed and the row appears only when
            // the flag is exactly true. The padding indents it 50dp and puts 21dp above it.
            ItemLayout(
                modifier =
                    Modifier.padding(
                        start = 50.dp,
                        top = 21.dp,
                    ),
                icon = Mipmap.gift_wechat,
                id = PayType.GIFT_WECHAT,
                selected = selected,
                contentLayout = ComposableSingletonsPreviewWallpaperPage.wechatLabel,
            )
        }
        if (payAliOpen == true) {
            // This row uses the same padding as the WeChat row, and when both flags are true it is
            // placed second.
            ItemLayout(
                modifier =
                    Modifier.padding(
                        start = 50.dp,
                        top = 21.dp,
                    ),
                icon = Mipmap.gift_zhifubao,
                id = PayType.GIFT_ALI_PAY,
                selected = selected,
                contentLayout = ComposableSingletonsPreviewWallpaperPage.alipayLabel,
            )
        }
}
