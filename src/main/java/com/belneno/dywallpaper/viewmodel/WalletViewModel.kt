/*
 * Loads the user's asset summary and paged money-change history, publishing results and errors
 * through LiveData. History loads run on an IO coroutine. Thrown errors and unsuccessful responses
 * both end up in errorMsg, and a successful response updates the inherited paging state.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.entity.AssetBean
import com.belneno.dywallpaper.entity.MoneyChange

class WalletViewModel : ServiceAPIViewModel() {

    var moneyChangeList = MutableLiveData<List<MoneyChange>>()
    var assetData = MutableLiveData<AssetBean?>()
    var errorMsg = MutableLiveData<String>()
    fun getAsset() {
        // Creates a new AssetViewModel for each call and, in its callback, copies whatever
        // Core.asset holds at that moment.
        AssetViewModel().updateAsset({
            assetData.postValue(Core.asset.value)
        })
    }

    //账变历史
    fun getMoneyChangeHistory(index: Int, size: Int, type: Int, currencyList: String) {
        launchInIO({
            // Exceptions from the request land here, and their message may be null.
            errorMsg.postValue(it.message)
        }) {
            val response = api.getMoneyChange(index.toString(), size.toString(), type.toString(), currencyList)
            debugLog("-------result is $response ")
            if (response.isSuccess()) {
                val moneyChangeData = response.data
                if (moneyChangeData != null) {
                    moneyChangeList.postValue(moneyChangeData)
                }
                val listSize = moneyChangeData?.size ?: 0
                // Here the threshold is the requested size: with size 20, a page of 20 entries
                // advances mPageIndex, while a null list counts as 0 and stops paging.
                if (listSize >= size) {
                    mPageIndex++
                    hasMoreData = true
                } else {
                    hasMoreData = false
                }
            } else {
                // A null server message is posted as an empty string.
                errorMsg.postValue(response.message ?: "")
            }
        }
    }


}
