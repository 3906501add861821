/*
 * Supplies WallPaperBean pages to Paging, building each request URL from the query's webUrl plus
 * the 1-based page number and a size of 10, and fetching through WhiteWPNetWork.
 */
package com.belneno.dywallpaper.pagingSource

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.api.WhiteWPNetWork
import com.belneno.dywallpaper.entity.Query
import com.belneno.dywallpaper.entity.WallPaperBean

class WallPaperPagingSource(var query: Query) : PagingSource<Int, WallPaperBean>() {
    override fun getRefreshKey(state: PagingState<Int, WallPaperBean>): Int? {
        // Returning null makes a refresh start again from the initial key, which load turns into
        // page 1.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WallPaperBean> {
        val page = params.key ?: 1 // 若当前页码无值，则初始当前页码值为 1
        return try {
            Log.v("test", "----11111111---loading--page is $page")
            val resultList: List<WallPaperBean>?
            var url = "${query.webUrl}&current=$page&size=10"
            val result = WhiteWPNetWork.getWallPapaerListData(url)
            resultList = result?.data
            val prevPage = if (page == 1) null else page - 1
            val nextPage = if (!resultList.isNullOrEmpty()) page + 1 else null
            // A null list from the network is reported as an error, while an empty list is a valid
            // last page with no nextKey.
            if (resultList != null) {
                debugLog("-----getWps not null")
                LoadResult.Page(resultList, prevPage, nextPage)
            } else {
                LoadResult.Error(Throwable())
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
