/*
 * Loads the VIP membership tiers from the service API and publishes them through vipList.
 */
package com.belneno.dywallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belneno.dywallpaper.entity.Vip
import kotlinx.coroutines.flow.MutableStateFlow

class MemberShipViewModel : ServiceAPIViewModel() {

    val membershipConfig = MutableLiveData<List<Vip>>()


    var vipList=MutableStateFlow<List<Vip>?>(null)

    fun getMembershipConfig(succes:(List<Vip>)->Unit){
        launchInIO {
            val result = api.vipConfig()
            // Null data still replaces an earlier list, and the callback runs only for non-null
            // data, with no switch to the main thread.
            vipList.value=result.data
            result.data?.let { succes(it) }
        }
    }

}
