/*
 * Exposes wallpaper search results as a paged Flow: each call builds a Pager that loads pages of
 * 10 items through a WallPaperPagingSource bound to the given query.
 */
package com.belneno.dywallpaper.repositorys

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.belneno.dywallpaper.entity.Query
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.pagingSource.WallPaperPagingSource
import kotlinx.coroutines.flow.Flow

class WallPaperRepository{
    fun getWallPaperBean(query: Query) : Flow<PagingData<WallPaperBean>> {
        return Pager(
                config = PagingConfig(pageSize = 10),
                pagingSourceFactory = {
                    WallPaperPagingSource(query)
                }
        ).flow
    }
}
