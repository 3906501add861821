/*
 * Loads reward statistics, promoted friends and withdrawal records through the inherited api on an
 * IO coroutine. Results are published via LiveData with postValue because the work runs off the
 * main thread. The two list loaders read and advance the same inherited mPageIndex and
 * hasMoreData, so after a full page each call fetches the next one.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belneno.dywallpaper.entity.PromoteBean
import com.belneno.dywallpaper.entity.RewardStatistics
import com.belneno.dywallpaper.entity.WithDrawRecord

class WithDrawRecordViewModel : ServiceAPIViewModel() {

    var withDrawRecordList = MutableLiveData<List<WithDrawRecord>>()

    var error = MutableLiveData<String>()

    var rewardStatistics = MutableLiveData<RewardStatistics>()

    var promoteList = MutableLiveData<List<PromoteBean>>()

    fun getMyRewardStatistics(onSuccess: (data: RewardStatistics) -> Unit, onFail: (msg: String) -> Unit) {
        launchInIO(
            { e ->
                onFail(e.message ?: "")
            }, {
                val res = api.getMyRewardStatistics()
                res.data?.let {
                    // Posted whenever data is present, even if the response is not a success;
                    // onSuccess fires only for a successful one.
                    this@WithDrawRecordViewModel.rewardStatistics.postValue(it)
                }
                if (res.isSuccess()) {
                    res.data?.let(onSuccess)
                }

            })
    }


    fun getPromoteFirends(friendType: String) {
        // Exceptions are swallowed here, with nothing posted.
        launchInIO({ e ->
        }, {
            val res = api.getPromoteFriends(friendType,mPageIndex.toString(), mPageSize.toString())
            if (res.isSuccess()) {
                res.data?.let {
                    this@WithDrawRecordViewModel.promoteList.postValue(it)
                }
                // A full page means there may be more to load
                if (res.data?.size == mPageSize) {
                    mPageIndex++
                    hasMoreData = true
                }else{
                    hasMoreData = false
                }
            }
        })
    }


    fun getWithDrawList() {
        launchInIO({ e ->
            error.postValue(e.toString())
        }, {
            val res = api.getWithDrawList(mPageIndex, mPageSize)
            if (res.isSuccess()) {
                res.data?.let {
                    this@WithDrawRecordViewModel.withDrawRecordList.postValue(it)
                }
                // With mPageSize 10, ten rows set hasMoreData and advance the page; seven rows, or
                // null data whose size is null, clear the flag.
                if (res.data?.size == mPageSize) {
                    hasMoreData = true
                    mPageIndex++
                }else{
                    hasMoreData = false
                }
            } else {
                // A failed response with a null message posts no error.
                res.message?.let {
                    error.postValue(it)
                }
            }
        })

    }
}
