/*
 * Shows a bottom sheet where the user picks WeChat or Alipay and pays for the VIP plan at
 * selectedPos in vipList. All state lives in holders passed in from the activity, so writes made
 * here (sheet visibility, loading, VIP flag) are seen by the activity's own composition. The buy
 * button runs a fixed sequence: a phone-binding check, closing the sheet, a guard for unopened
 * channels, then PayModel.buyVip. Its callbacks clear the loading flag, and on success they also
 * mark the user as VIP and refresh asset and user data.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.common.showToast
import com.belneno.dywallpaper.APP
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.entity.Vip
import com.belneno.dywallpaper.enums.PayTarget
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.tool.BoundPhoneTool
import com.belneno.dywallpaper.viewmodel.AssetViewModel
import com.belneno.dywallpaper.viewmodel.PayModel
import com.belneno.dywallpaper.viewmodel.UserViewModel

/**
 * The two open flags are nullable, and null and false both hide an option, but only false counts
 * toward the closed-channels guard. vipList must hold an element at selectedPos whenever this
 * composes or is clicked, because both the price label and the purchase read it by index.
 */
class BottomSheetColumn(
    private val payWechatOpen: Boolean?,
    private val activity: MemberShipActivity,
    private val selected: MutableState<PayType>,
    private val payAliOpen: Boolean?,
    private val showBottomSheet: MutableState<Boolean>,
    private val showLoading: MutableState<Boolean>,
    private val vipList: SnapshotStateList<Vip>,
    private val selectedPos: MutableIntState,
    private val isVipState: MutableState<Boolean>
) {
    /**
     * Declared as a ColumnScope extension, so it can only be invoked on an instance from inside a
     * Column's content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        HCenterColumns(modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp)) {
            Text(
                text = "请选择购买方式",
                color = LocalExtendedColors.current.textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            VSpacer(25.dp)
            // The row is drawn only when the flag is true, while the spacer after it is drawn
            // regardless, so a hidden option still leaves its gap.
            payWechatOpen?.let {
                if (it) activity.ItemLayout(
                    icon = Mipmap.icon_pay_wx,
                    type = PayType.WECHAT_PAY,
                    state = selected,
                    contentLayout = { MemberShipWechatText(activity)() }
                )
            }
            VSpacer(25.dp)
            payAliOpen?.let {
                if (it) activity.ItemLayout(
                    icon = Mipmap.icon_pay_zfb,
                    type = PayType.ALI_PAY,
                    state = selected
                ) { activity.CText("支付宝") }
            }
            VSpacer(25.dp)
            VSpacer(26.dp)
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .height(50.dp)
                    .background(
                        Brush.linearGradient(listOf(Color(0xff3d97ff), Color(0xff64fed7))),
                        RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        // 校验绑定手机号
                        if (!BoundPhoneTool.controlBoundPhone(activity, true)) return@clickable

                        // The sheet closes before the channel guard, so the toast case dismisses
                        // it too, while a failed phone check above leaves it open.
                        showBottomSheet.value = false

                        // Nulls pass this check: with payAliOpen = null and payWechatOpen = false,
                        // the click goes on to buyVip with whatever selected holds.
                        if (payAliOpen == false && payWechatOpen == false) {
                            activity.showToast("支付方式暂未开通，请稍后尝试~")
                            return@clickable
                        }
                        // Loading is raised before the call and lowered only in onPayComp and
                        // onPayFail.
                        showLoading.value = true
                        // 执行支付
                        PayModel().buyVip(
                            activity = ZxActivityTool.currentActivity(),
                            payType = selected.value,
                            wallpaperId = vipList[selectedPos.value].id.toString(),
                            payTarget = PayTarget.BUY_VIP,
                            onPayComp = { str ->
                                activity.showToast(str)
                                isVipState.value = true
                                showLoading.value = false
                                // 更新余额
                                AssetViewModel().updateAsset()
                                UserViewModel().getUserInfo()
                            },
                            onPayFail = { _, _ ->
                                showLoading.value = false
                            }
                        )
                    }
            ) {
                // Reading selectedPos.value here makes the price label recompose when the selected
                // plan changes.
                Text(
                    "购买（${vipList[selectedPos.value].price}元）",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            VSpacer(25.dp)
        }
    }
}
