/*
 * Fills a lazy grid with one MemberIntroduce cell per Vip, called within the activity's scope.
 * Every cell receives its own index and the same selected-position state, so all cells share one
 * selection.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belneno.dywallpaper.entity.Vip

import kotlin.jvm.internal.Ref

internal class VipGridContent(
    private val vipList: SnapshotStateList<Vip>,
    private val selectedPos: Ref.ObjectRef<MutableIntState>,
    private val activity: MemberShipActivity
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // The item count comes from the snapshot list, so the grid content reads the list's
        // current size.
        scope.items(vipList.size) { index ->
            val vip = vipList[index]
            with(activity) {
                MemberIntroduce(
                    Modifier
                        .height(94.dp)
                        .fillMaxWidth(),
                    vip.vipName ?: "",
                    vip.price.toString(),
                    vip.originalPrice.toString(),
                    vip.vipLabel ?: "",
                    index,
                    selectedPos.element
                )
            }
        }
    }
}
