/*
 * Fetches one CD key through callbacks and pages exchange lists from two endpoints into the shared
 * exchangeList. Any failure in the list fetches just sets dataError to true.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belneno.dywallpaper.entity.CdKeyBean

class CdKeyViewModel : ServiceAPIViewModel() {
    val exchangeList = MutableLiveData<List<CdKeyBean>>()
    var dataError: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Results go to the callbacks rather than LiveData. A success with null data calls neither
     * callback, and a failure without a message is dropped silently.
     */
    fun getCdkey(
        tradeNo: String,
        onSuccess: (cdKeyBean: CdKeyBean) -> Unit,
        fail: (error: String) -> Unit
    ) {
        launchInIO({
            it.message?.let { it1 -> fail(it1) }
        }) {
            val response = api.getCdKey(tradeNo)
            if (response.isSuccess()) {
                response.data?.let {
                    onSuccess(it)
                }
            } else {
                response.message?.let { fail(it) }
            }
        }
    }

    fun getExChangeListFromOther() {
        launchInIO({ dataError.postValue(true) }) {
            val response = api.getExChangeListFromOther(mPageIndex, mPageSize)
            if (response.isSuccess()) {
                // This may post null when the response carries no data.
                exchangeList.postValue(response.data)
                // Both list methods share one mPageIndex and hasMoreData. Switching between them
                // without resetting the paging state continues from the other list's page.
                hasMoreData = response.data?.size == mPageSize
                if (hasMoreData) mPageIndex++
            } else dataError.postValue(true)
        }
    }

    fun getExchangeListSelfBuy() {
        launchInIO({ dataError.postValue(true) }) {
            val response = api.getExChangeList(mPageIndex, mPageSize)
            if (response.isSuccess()) {
                exchangeList.postValue(response.data)
                hasMoreData = response.data?.size == mPageSize
                if (hasMoreData) mPageIndex++
            } else dataError.postValue(true)
        }
    }

}
