/*
 * Loads one page of promoted friends of the given type, posting the list to promoteList and any
 * failure message to errorValue. The inherited page counter moves forward only after a full page,
 * so repeated calls walk through the pages.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belneno.dywallpaper.entity.PromoteBean

class PromoteViewModel :ServiceAPIViewModel(){


    var promoteList=MutableLiveData<List<PromoteBean>>()
    var errorValue=MutableLiveData<String>()

    fun getPromote(friendType:String){
        this.launchInIO({
            errorValue.postValue(it.message)
        }){
            var response=api.getPromoteFriends(friendType,mPageIndex.toString(),mPageSize.toString())
            if(response.isSuccess()){
                if (response.data!=null){
                    promoteList.postValue(response.data)
                }
                // A page of exactly mPageSize (10) items means more may follow, so the next call
                // asks for the next page; 7 items, or no data, ends paging.
                if (response.data!=null && response.data!!.size==mPageSize){
                    mPageIndex++
                    hasMoreData=true
                } else{
                    hasMoreData=false
                }
            } else{
                response.message?.let { errorValue.postValue(it) }
            }
        }

    }
}
