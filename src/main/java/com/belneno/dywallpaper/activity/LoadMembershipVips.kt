/*
 * Gets the membership view model from its Lazy delegate, creating it on first access, and adds
 * every Vip list its callback delivers to vipList without clearing the list first.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.belneno.dywallpaper.entity.Vip
import com.belneno.dywallpaper.viewmodel.MemberShipViewModel

internal fun loadMembershipVips(memberShipViewModelDelegate: Lazy<MemberShipViewModel>, vipList: SnapshotStateList<Vip>) {
    memberShipViewModelDelegate.value.getMembershipConfig { vipList.addAll(it) }
}
