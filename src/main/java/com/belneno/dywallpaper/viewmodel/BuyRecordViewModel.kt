/*
 * Loads one page of purchase records in the background, posting them to buyRecordList or a message
 * to error. The inherited page index advances only after a full page, so repeated calls page
 * forward.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belneno.dywallpaper.entity.BuyRecord

class BuyRecordViewModel : ServiceAPIViewModel() {
    var buyRecordList: MutableLiveData<List<BuyRecord>> = MutableLiveData()
    var error: MutableLiveData<String> = MutableLiveData()
    fun getBuyRecord() {
        launchInIO({ error.postValue(it.toString()) }) {
            val response = api.getBuyRecordList(mPageIndex, mPageSize)
            if (response.isSuccess()) {
                response.data?.let {
                    buyRecordList.postValue(it)
                }
                // A page is treated as full only when its size equals mPageSize. With a size of
                // 20, 20 rows set hasMoreData and advance the index, while 12 rows or null data
                // stop paging.
                hasMoreData = response.data?.size == mPageSize
                if (hasMoreData) mPageIndex++
            } else {
                response.message?.let { error.postValue(it) }
            }
        }
    }
}
