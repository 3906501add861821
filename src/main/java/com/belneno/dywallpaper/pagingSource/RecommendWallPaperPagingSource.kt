/*
 * Pages WallpaperEntity lists for Paging by adding the page number and a fixed size of 10 to the
 * query's webUrl, then fetching through WhiteWPNetWork. Keys are 1-based page numbers, and
 * getRefreshKey works out which page to reload from the page nearest the anchor.
 */
package com.belneno.dywallpaper.pagingSource

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.belneno.dywallpaper.api.WhiteWPNetWork
import com.belneno.dywallpaper.entity.Query

class RecommendWallPaperPagingSource(
    var query: Query
) : PagingSource<Int, WallpaperEntity>() {
    override fun getRefreshKey(state: PagingState<Int, WallpaperEntity>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Example: if the nearest page has prevKey 2, it is page 3; if it has no prevKey but
            // has nextKey 2, it is page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WallpaperEntity> {
        val page = params.key ?: 1 // 若当前页码无值，则初始当前页码值为 1
        return try {
            Log.v("test", "-------loading--page is $page")
            val resultList: List<WallpaperEntity>?
            var url = "${query.webUrl}&current=$page&size=10"
            val result = WhiteWPNetWork.getWallPapaerListData(url)
            resultList = result?.data
            // Page 1 gets no prevKey here, so the source stops at page 1 when scrolling
            // backward.
            val prevPage = if (page > 1) page - 1 else null
            // An empty or null list ends forward paging; for example, page 4 returning items gives
            // nextKey 5.
            val nextPage = if (!resultList.isNullOrEmpty()) page + 1 else null

            if (resultList != null) {
                LoadResult.Page(resultList, prevPage, nextPage)
            } else {
                LoadResult.Error(Throwable())
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
