/*
 * Runs when the user taps buy. If the bound-phone check passes, it hides the sheet and maps the
 * chosen pay type to a payment channel and a pay target. It then starts the purchase on a new
 * PayModel. The Compose states it holds are handed to the callbacks it builds: TradeNoCallback
 * stores the trade number, PurchaseSuccessCallback refreshes assets and the wallpaper, and
 * PurchaseFailureCallback clears the loading flag.
 */
package com.belneno.dywallpaper.ui.page

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.dywallpaper.APP
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.enums.PayTarget
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.tool.BoundPhoneTool
import com.belneno.dywallpaper.viewmodel.PayModel
import com.belneno.dywallpaper.viewmodel.WallpaperDetailModel

internal class PurchaseClickAction(
    private val showBottomSheet: MutableState<Boolean>,
    private val selected: MutableState<PayType>,
    private val wallpaperId: String,
    private val tradeNoState: MutableState<String>,
    private val context: Context,
    private val showLoading: MutableState<Boolean>,
    private val model: WallpaperDetailModel,
    private val executeCountState: MutableIntState,
    private val wallpaper: MutableState<WallPaperBean?>
) : () -> Unit {
    override fun invoke() {
        // When the check returns false, nothing else happens: the sheet stays open and no purchase
        // starts.
        if (BoundPhoneTool.controlBoundPhone(context, true)) {
            showBottomSheet.value = false
            // Gift purchases buy a CD key and are paid through the matching regular channel
            val payTarget = when (selected.value) {
                PayType.GIFT_WECHAT, PayType.GIFT_ALI_PAY -> PayTarget.BUY_WALLPAPER_CD_KEY
                else -> PayTarget.BUY_WALLPAPER
            }
            // Example: GIFT_ALI_PAY becomes ALI_PAY with target BUY_WALLPAPER_CD_KEY, while
            // ALI_PAY passes through unchanged with BUY_WALLPAPER.
            val payType = when (selected.value) {
                PayType.GIFT_WECHAT -> PayType.WECHAT_PAY
                PayType.GIFT_ALI_PAY -> PayType.ALI_PAY
                else -> selected.value
            }
            // payTarget also goes to the success callback, so it can tell a CD-key purchase from a
            // direct one.
            PayModel().buyWallpaper(
                ZxActivityTool.currentActivity(),
                payType,
                wallpaperId,
                payTarget,
                TradeNoCallback(tradeNoState),
                PurchaseSuccessCallback(
                    context,
                    showLoading,
                    payTarget,
                    model,
                    wallpaperId,
                    executeCountState,
                    wallpaper
                ),
                PurchaseFailureCallback(showLoading)
            )
        }
    }
}
