/*
 * Fetches wallpaper pages from the server on an IO coroutine and publishes them through LiveData.
 * Category and recommend loads build the same query URL, flag each bean that the local wallpaper
 * store finds by id, then post the list. Only category loads report failure and update the paging
 * state (mPageIndex, hasMoreData) inherited from ServiceAPIViewModel. Like and unlike post a
 * (position, liked) pair once the server reports success.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telnetra.wallpaperservice.dbapi.LocalWallpaperAPI
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.entity.WallPaperBean

/**
 * 获取服务端列表数据
 */
class WPViewModelNative : ServiceAPIViewModel() {

    val recommendWPValue = MutableLiveData<List<WallPaperBean>?>()
    val categoryWPValue = MutableLiveData<List<WallPaperBean>?>()
    var dataFailValue = MutableLiveData<Boolean>(false)
    var likeValue :  MutableLiveData<Pair<Int,Boolean>> = MutableLiveData()

    /**
     * Sets localExist to true for each bean found locally by id; it never resets the flag to
     * false, and a null list is skipped.
     */
    private suspend fun postLocalExist(data: List<WallPaperBean>?) {
        val localWPAPI = LocalWallpaperAPI()
        data?.forEach {
            val localWp = localWPAPI.getWallpaperById(it.id)
            if (localWp != null) {
                it.localExist = true
            }
        }
    }

    fun getCategoryWP(apiPath:String,id: String,pageIndex:Int,pageSize : Int) {
        launchInIO {
            val url = baseURL()+apiPath+"?categoryId=$id&current=$pageIndex&size=$pageSize"


            val listData = api.getWallPapaerListData(url)
            if (!listData.isSuccess()) {
                dataFailValue.postValue(true)
                return@launchInIO
            }

            val data = listData.data

            //检查本地文件列表
            postLocalExist(data)

            categoryWPValue.postValue(data)
            val size = data?.size ?: 0
            debugLog("--wp pageIndex is $pageIndex-size is $size")
            // The threshold is mPageSize, not the pageSize argument: with mPageSize 20, a page of
            // 20 advances the index, while 19 or a null list ends paging.
            if (size >= mPageSize) {
                mPageIndex++
                hasMoreData = true
            } else {
                hasMoreData = false
            }
        }
    }

    /**
     * Unlike the category load, a failed request posts nothing here and leaves the paging state
     * untouched.
     */
    fun getRecommendWP(apiPath:String,id: String,pageIndex:Int,pageSize : Int) {
        launchInIO {

            val url = baseURL()+apiPath+"?categoryId=$id&current=$pageIndex&size=$pageSize"
            val listData = api.getWallPapaerListData(url)
            if (listData.isSuccess()) {
                val data = listData.data
                //检查本地文件列表
                postLocalExist(data)
                recommendWPValue.postValue(data)
            }
        }
    }

    fun deleteLike(id: String,pos : Int) {
        launchInIO {
            val res = api.deleteLike(id)
            if (res.isSuccess()) {
                // The pair carries the caller's position and the new liked state, so observers can
                // update that one item.
                likeValue.postValue(Pair(pos,false))
            }
        }
    }
    fun like(id: String,pos : Int) {
        launchInIO {
            val res = api.like(id)
            if (res.isSuccess()) {
                likeValue.postValue(Pair(pos,true))
            }
        }
    }

    /**
     * This uses value rather than postValue, so it clears both lists at once but must be called on
     * the main thread.
     */
    fun release() {
        recommendWPValue.value = null
        categoryWPValue.value = null
    }
}
