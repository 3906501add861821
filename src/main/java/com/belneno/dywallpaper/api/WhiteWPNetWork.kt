/*
 * A singleton that builds one ServiceAPI against EnvironmentManager's host on first access,
 * reading the host only then, and forwards the category and wallpaper-list calls to it.
 */
package com.belneno.dywallpaper.api

import com.belneno.common.http.RetrofitUtils
import com.belneno.common.net.ApiResponse
import com.belneno.dywallpaper.entity.Category
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.manager.EnvironmentManager

object WhiteWPNetWork {
    private val apiService: ServiceAPI =
        RetrofitUtils.getRetrofit(EnvironmentManager.getHost(),ServiceAPI::class.java)


    suspend fun getWPCategory() : ApiResponse<List<Category>> {
        return apiService.getWPCategory()
    }

    suspend fun getWallPapaerListData(url:String) : ApiResponse<List<WallPaperBean>> {
        return apiService.getWallPapaerListData(url)
    }
}
