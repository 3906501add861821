/*
 * Both branches clear showLoading, so the spinner stops whatever the outcome. loadingCompleted is
 * only ever set to true here and never reset.
 */
package com.belneno.dywallpaper.ui.page

import android.content.Context
import androidx.compose.runtime.MutableState
import com.belneno.common.showToast

/** 资源预处理结果：成功时标记加载完成，失败时提示信息 */
internal class PreviewWallpaperLoadingCallback(
    private val loadingCompleted: MutableState<Boolean>,
    private val showLoading: MutableState<Boolean>,
    private val context: Context,
) : (Boolean, String?) -> Unit {
    override fun invoke(isSuccess: Boolean, code: String?) {
        if (isSuccess) {
            loadingCompleted.value = true
            showLoading.value = false
        } else {
            showLoading.value = false
            // The second argument, named code, is used as the toast text unchanged.
            context.showToast(code)
        }
    }
}
