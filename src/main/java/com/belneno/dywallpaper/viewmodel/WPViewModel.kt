/*
 * Exposes paged wallpaper data for one Query, built once from WallPaperRepository when the
 * ViewModel is constructed.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.belneno.dywallpaper.entity.Query
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.repositorys.WallPaperRepository
import kotlinx.coroutines.flow.Flow

class WPViewModel(query: Query): ViewModel(){

    // 创建仓库实例
    private val repository = WallPaperRepository()
    /**
     * cachedIn ties the paging cache to viewModelScope, so new collectors reuse loaded pages.
     */
    val wpList: Flow<PagingData<WallPaperBean>> = repository.getWallPaperBean(query).cachedIn(viewModelScope)
}
