/*
 * Handles the subscribe action by running guard checks in order and opening the payment bottom
 * sheet only if every check passes. Each failed check returns early, so only the first failure is
 * reported.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.belneno.common.showToast
import com.belneno.dywallpaper.entity.Vip
import com.belneno.dywallpaper.tool.BoundPhoneTool

internal class SubscribeAction(
    private val activity: MemberShipActivity,
    private val vipList: SnapshotStateList<Vip>,
    private val payAliOpen: Boolean?,
    private val payWechatOpen: Boolean?,
    private val showBottomSheetState: MutableState<Boolean>,
    private val isVipState: MutableState<Boolean>,
    private val isAgreeState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // If this returns false, the action stops here without showing a toast of its own.
        if (!BoundPhoneTool.controlBoundPhone(activity, true)) {
            return
        }
        if (isVipState.value) {
            activity.showToast("您已是会员了，请到期后再购买~")
            return
        }

        if (!isAgreeState.value) {
            activity.showToast("请阅读并同意《会员服务协议》")
            return
        }

        if (vipList.size == 0) {
            activity.showToast("会员信息加载中，请稍后订阅")
            return
        }

        // A null flag does not count as closed, so the check fails only when both flags are
        // explicitly false.
        if (payAliOpen == false && payWechatOpen == false) {
            activity.showToast("支付服务暂未开通，请稍后尝试~")
            return
        }

        showBottomSheetState.value = true
    }
}
