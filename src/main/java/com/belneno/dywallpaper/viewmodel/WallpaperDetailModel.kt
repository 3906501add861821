/*
 * Fetches one wallpaper's detail from the api and rewrites its preview and download URLs through
 * toCompleteUrl before handing it out. The async variant reports through success or fail
 * callbacks, and the suspending variant returns the bean directly.
 */
package com.belneno.dywallpaper.viewmodel

import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.toCompleteUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpaperDetailModel : ServiceAPIViewModel() {

    fun getAsyncWallpaperDetail(
        wallpaperId: String,
        success: (WallPaperBean?) -> Unit,
        fail: (Int, String?) -> Unit
    ) {
        withIO(
            io = {
                val result = api.getWallpaperDetail(wallpaperId)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess()) {
                        // A successful result can still carry null data, and then success receives
                        // null.
                        result.data?.apply {
                            previewImage = previewImage.toCompleteUrl()
                            resDownloadUrl = resDownloadUrl.toCompleteUrl()
                        }
                        success(result.data)
                    } else {
                        fail(result.code, result.message)
                    }
                }
            },
            error = {
                fail(-1, it.message)
            }
        )
    }

    /**
     * Unlike the async variant, this ignores the result status, returns null when there is no data
     * and lets exceptions reach the caller.
     */
    suspend fun getSyncWallpaperDetail(wallpaperId: String): WallPaperBean? {
        val result = api.getWallpaperDetail(wallpaperId)
        return result.data?.apply {
            previewImage = previewImage.toCompleteUrl()
            resDownloadUrl = resDownloadUrl.toCompleteUrl()
        }
    }
}
