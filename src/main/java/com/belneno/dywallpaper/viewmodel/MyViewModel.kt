/*
 * Backs screens that list paid, liked and locally downloaded wallpapers, and lets the user delete
 * local wallpapers. Each loader fetches one page, either from the remote api or from the local
 * wallpaper database API, and posts it to its own LiveData. It then sets the hasMoreData flag and
 * the mPageIndex counter, both inherited from ServiceAPIViewModel. All loaders share that paging
 * state, so interleaving loads of different lists mixes their paging. An unsuccessful remote
 * response sets dataError instead of posting a list.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telnetra.wallpaperservice.WallpaperLoader
import com.telnetra.wallpaperservice.dbapi.LocalWallpaperAPI
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.entity.WallpaperEntityLocal
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.entity.WallPaperBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyViewModel : ServiceAPIViewModel() {

    /**
     * 已经购买
     */
    var payedWPList: MutableLiveData<List<WallPaperBean>> = MutableLiveData()

    /**
     * 喜爱
     */
    var likedWPList: MutableLiveData<List<WallPaperBean>> = MutableLiveData()

    /**
     * Set to true when a paid or liked list request returns an unsuccessful response; nothing here
     * resets it.
     */
    var dataError: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * 所有已下载壁纸
     */
    var downloadedWPList: MutableLiveData<List<WallpaperEntityLocal>> = MutableLiveData()

    /**
     * Created on first use by getLocalWPList.
     */
    private val localWallpaperAPI: LocalWallpaperAPI by lazy { LocalWallpaperAPI() }

    /**
     * Starts false and becomes true when deleteLocalWallPaper calls its completion callback;
     * nothing here sets it back to false.
     */
    var deletedFinish = MutableLiveData(false)

    /**
     * 获取已购买壁纸列表
     */
    fun getDownloadedWPList(pageIndex: Int, pageSize: Int) {
        launchInIO {
            // Page index and size are sent as strings; the result goes to payedWPList.
            val downloadWPRsp = api.getPaidWPList(pageIndex.toString(), pageSize.toString())
            if (downloadWPRsp.isSuccess()) {
                payedWPList.postValue(downloadWPRsp.data)

                // A full page means more may follow. With pageSize 20, a page of 20 items sets
                // hasMoreData and advances mPageIndex, while 15 items clears hasMoreData. Null
                // data leaves both untouched.
                downloadWPRsp.data?.let { data ->
                    if (data.size >= pageSize) {
                        hasMoreData = true
                        mPageIndex++
                    } else {
                        hasMoreData = false
                    }
                }
            } else {
                dataError.postValue(true)

            }
        }
    }

    fun getLikedWPList(pageIndex: Int, pageSize: Int) {
        launchInIO(
            error = {
                debugLog("-----getLikedWPList error is ${it}")
            }
        ) {
            val downloadWPRsp = api.getLikeWPList(pageIndex.toString(), pageSize.toString())
            if (downloadWPRsp.isSuccess()) {
                likedWPList.postValue(downloadWPRsp.data)

                // Unlike the other loaders, this one updates the paging state on the main
                // dispatcher, after the list has already been posted.
                withContext(Dispatchers.Main) {
                    val lickedWPList = downloadWPRsp.data
                    if (lickedWPList != null) {
                        if (lickedWPList.size >= pageSize) {
                            hasMoreData = true
                            mPageIndex++
                        } else {
                            hasMoreData = false
                        }
                        debugLog("----getLikedWPList data size is ${lickedWPList.size} hasMoreData is ${hasMoreData}")
                    }
                }
            } else {
                dataError.postValue(true)
            }
        }

    }


    fun deletedSelectedWP(selectedList: MutableList<WallpaperEntity>) {
        // Deletion runs through WallpaperLoader, and completion is reported only through
        // deletedFinish.
        WallpaperLoader.deleteLocalWallPaper(wpList = selectedList) {
            deletedFinish.postValue(true)
        }
    }

    fun getLocalWPList(pageSize: Int, offset: Int) {
        launchInIO {
            debugLog("----pageSize is ${pageSize} offset is ${offset}")
            // The local query takes an offset rather than a page index, so the caller computes the
            // offset; mPageIndex still advances on a full page.
            val queryData = localWallpaperAPI.getWallPaperList(pageSize, offset)
            val count = queryData.size
            debugLog("-----query count is ${count} queryData is ${queryData}")
            // Posted even when empty, so observers receive an empty list at the end of the data.
            downloadedWPList.postValue(queryData)
            if (count >= pageSize) {
                hasMoreData = true
                mPageIndex++
            } else {
                hasMoreData = false
            }
        }
    }


    fun testGetDownloadWp() {
        launchInIO {
            // Fixed request for category 6, first page, 10 items; the result goes to payedWPList
            // and failures are ignored.
            val categoryId = 6L
            val current = 1
            val size = 10
            var url = "http://203.0.113.10/user//wallpaper/pageForSpecial"

            url = "${url}?categoryId=${categoryId}&current=${current}&size=${size} "

            val downloadWPRsp = api.getWallPapaerListData(url)

            if (downloadWPRsp.isSuccess()) {
                payedWPList.postValue(downloadWPRsp.data)
            }
        }
    }

    fun testGetWp() {
        launchInIO {
            // Same request as testGetDownloadWp, but the result goes to likedWPList.
            val categoryId = 6L
            val current = 1
            val size = 10
            var url = "http://203.0.113.10/user//wallpaper/pageForSpecial"

            url = "${url}?categoryId=${categoryId}&current=${current}&size=${size} "

            val downloadWPRsp = api.getWallPapaerListData(url)

            if (downloadWPRsp.isSuccess()) {
                likedWPList.postValue(downloadWPRsp.data)
            }
        }
    }

}
