/*
 * Renders the purchase section of the wallpaper preview: a heading, one selectable row for each
 * payment option the wallpaper price and the account allow, a gift row, and a buy button. Each row
 * is drawn by ItemLayout or GiftItemLayout and shares the `selected` state, so tapping a row
 * changes the PayType that sets the button label. The button's click builds a PurchaseClickAction
 * from the same shared states (sheet visibility, trade number, loading flag, execute count,
 * wallpaper) and runs it at once. invoke must only be called while wallpaper.value is non-null,
 * because each price check dereferences it with !!.
 */
package com.belneno.dywallpaper.ui.page

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.viewmodel.WallpaperDetailModel
import java.math.BigDecimal

/**
 * 预览页ui
 */
internal class PreviewWallpaperPurchaseContent(
    private val wallpaper: MutableState<WallPaperBean?>,
    private val payWechatOpen: Boolean?,
    private val selected: MutableState<PayType>,
    private val payAliOpen: Boolean?,
    private val showBottomSheet: MutableState<Boolean>,
    private val wallpaperId: String,
    private val mTradeNo: MutableState<String>,
    private val context: Context,
    private val showLoading: MutableState<Boolean>,
    private val model: WallpaperDetailModel,
    private val executeCount: MutableIntState,
) {

    /**
     * Composable entry point; its rows go into whatever layout the caller invokes it from, in the
     * order written below.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {

        //请选择购买方式
        Text(
            "请选择购买方式",
            color = LocalExtendedColors.current.textColor,
            fontSize = 18.sp
        )
        VSpacer(height = 25.dp)

        // Runs on every recomposition, so the price is logged each time this section redraws.
        debugLog("----walll price is ${wallpaper.value!!.price} ")

        //支付宝或者微信支付
        if (wallpaper.value!!.price > BigDecimal.ZERO) {

            // The WeChat and Alipay rows need a price above zero and a wallpaper not yet bought;
            // the gold coin and coupon rows below do not check isBuy.
            if (!wallpaper.value!!.isBuy) {


                // The switch is nullable, and null hides the row just as false does; the same
                // holds for payAliOpen.
                if (payWechatOpen == true) {
                    //微信支付
                    ItemLayout(icon = Mipmap.icon_pay_wx, id = PayType.WECHAT_PAY, selected = selected) {
                        PreviewWeChatPayLabel()
                    }
                    VSpacer(height = 25.dp)
                }


                if (payAliOpen == true) {
                    ItemLayout(
                        icon = Mipmap.icon_pay_zfb,
                        id = PayType.ALI_PAY,
                        selected = selected,
                    ) {
                        PreviewAlipayLabel()
                    }
                    VSpacer(height = 25.dp)
                }
            }
        }

        //金币支付
        if (wallpaper.value!!.goldCoinPrice > BigDecimal.ZERO) {
            val context = LocalContext.current
            // Shown whenever goldCoinPrice is above zero, whatever the cash price or the switches
            // are.
            ItemLayout(
                icon = Mipmap.icon_pay_gold,
                id = PayType.GOLD_COIN,
                selected = selected
            ) {
                Column { PreviewCoinLabel() }
            }

            VSpacer(height = 25.dp)
        }

        //体验券
        val experienceCouponNum = (Core.asset.value?.experienceCouponNum ?: 0.0f)

        // A missing asset counts as 0.0f coupons, which hides this row; any positive count, even a
        // fraction, shows it.
        if (experienceCouponNum > 0) {
            ItemLayout(
                icon = Mipmap.icon_pay_coupons,
                id = PayType.EXPERIENCE_COUPON,
                selected = selected,
            ) {
                Column { PreviewExperienceCouponLabel() }
            }
            VSpacer(height = 25.dp)
        }


        if (wallpaper.value!!.price > BigDecimal.ZERO) {

            // Gated on the cash price only, so it also appears for wallpapers already bought; it
            // gets both pay switches, and its onSelected does nothing.
            GiftItemLayout(
                icon = Mipmap.gift,
                id = PayType.GIFT_WECHAT,
                selected = selected,
                payWechatOpen = payWechatOpen,
                payAliOpen = payAliOpen,
                onSelected = GiftItemOnSelectedNoOp
            ) {
                PreviewPurchaseHint()
            }
        }

        VSpacer(height = 26.dp)

        // Opaque blue (alpha 0xFF) used as the button background.
        val customColor = Color(0xFF38A4F9)

        //购买按钮
        Box(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(50.dp)
                .background(customColor, RoundedCornerShape(8.dp))
                .clickable { PurchaseClickAction(showBottomSheet, selected, wallpaperId, mTradeNo,context, showLoading, model, executeCount, wallpaper)() }
        ) {
            // The when covers every PayType. Gift and direct cash types give the same label, e.g.
            // a price of 6 gives "购买（6元）". The coupon label ignores price, and the gold coin label
            // shows goldCoinPrice.
            val text = when (selected.value) {
                PayType.GIFT_WECHAT,
                PayType.GIFT_ALI_PAY -> "购买（${wallpaper.value?.price}元）"
                PayType.WECHAT_PAY,
                PayType.ALI_PAY,
                -> "购买（${wallpaper.value?.price}元）"
                PayType.EXPERIENCE_COUPON -> "使用体验券"
                PayType.GOLD_COIN -> "兑换（${wallpaper.value?.goldCoinPrice}金币）"
            }
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = text,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        VSpacer(height = 25.dp)

    }
}
