/*
 * After a successful purchase it shows the returned message, clears loading and posts a refresh
 * event. It then updates assets and reloads the wallpaper detail into the shared state.
 */
package com.belneno.dywallpaper.ui.page

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.belneno.common.showToast
import com.belneno.dywallpaper.entity.RefreshEvent
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.enums.PayTarget
import com.belneno.dywallpaper.viewmodel.AssetViewModel
import com.belneno.dywallpaper.viewmodel.WallpaperDetailModel

import org.greenrobot.eventbus.EventBus

internal class PurchaseSuccessCallback(
    private val context: Context,
    private val showLoading: MutableState<Boolean>,
    private val payTarget: PayTarget,
    private val model: WallpaperDetailModel,
    private val wallpaperId: String,
    private val executeCountState: MutableIntState,
    private val wallpaper: MutableState<WallPaperBean?>
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        context.showToast(message)
        showLoading.value = false
        EventBus.getDefault().post(RefreshEvent(""))
        // Only CD-key purchases raise the counter, for example from 2 to 3; direct purchases leave
        // it unchanged.
        if (payTarget == PayTarget.BUY_WALLPAPER_CD_KEY) {
            executeCountState.intValue = executeCountState.intValue + 1
        }
        AssetViewModel().updateAsset()
        // WallpaperBeanCallback writes the reloaded bean into wallpaper. A failed reload is
        // ignored, so the previous bean stays.
        model.getAsyncWallpaperDetail(
            wallpaperId,
            WallpaperBeanCallback(wallpaper),
            IgnoreFailureCallback
        )
    }
}
