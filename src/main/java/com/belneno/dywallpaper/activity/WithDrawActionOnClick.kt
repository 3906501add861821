/*
 * Validates a tap on the withdraw button and submits it through a new WithDrawViewModel only when
 * every guard passes. The guards run in a fixed order, and each one either opens a page or shows a
 * toast and stops: real-name data, at least one channel enabled, a bound Alipay account when
 * Alipay is selected, then the amount. The Ref boxes are read through element at tap time, so any
 * value assigned to them after construction is the one checked.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.MutableState
import com.belneno.common.log.debugLog
import com.belneno.common.showToast
import com.belneno.common.startPage
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.viewmodel.WithDrawViewModel
import kotlin.jvm.internal.Ref

class WithDrawActionOnClick(
    private val activity: WithDrawActivity,
    private val withDrawAliOpen: Ref.ObjectRef<Boolean>,
    private val withDrawWechatOpen: Ref.ObjectRef<Boolean>,
    private val selectedType: Ref.ObjectRef<MutableState<PayType>>,
    private val minMoney: Ref.ObjectRef<String>,
    private val wechatPayMoney: Ref.ObjectRef<String>,
    private val aliPayMoney: Ref.ObjectRef<String>,
    private val textState: MutableState<String>

) : () -> Unit {
    override fun invoke() {
        // If either the ID number or the real name is missing, the user is sent to certification
        // and nothing else is checked.
        if (Core.userInfo.value?.idNumber.isNullOrEmpty() || Core.userInfo.value?.realName.isNullOrEmpty()) {
            //没有进行实名认证，进行实名认证
            activity.startPage(CertificationActivity::class.java)
        } else {
            if (withDrawAliOpen.element == false && withDrawWechatOpen.element == false) {
                activity.showToast(
                    "提现服务暂未开通，请稍后重试~"
                )
                return
            }
            val aliAccountEmpty: Boolean =
                Core.userInfo.value?.aliPayAccount?.length == 0
            debugLog("----aliAccount emtpty is " + aliAccountEmpty + " is " + Core.userInfo.value?.aliPayAccount)
            // This check runs before the amount checks, so an Alipay user without a bound account
            // goes to binding even when the amount field is empty.
            if (selectedType.element.value == PayType.ALI_PAY) {
                //选择支付宝体现
                if (aliAccountEmpty) {
                    //没有绑定支付宝账号
                    activity.startPage(AliPayBoundActivity::class.java)
                    return
                }
            }

            var moneyString: String = textState.value
            if (moneyString.isEmpty()) {
                activity.showToast(
                    "请输入金额"
                )
                return
            }
            // Text that does not parse falls back to 0f, so input such as "abc" gets this same
            // toast; past this point toFloat on moneyString cannot fail.
            if ((moneyString.toFloatOrNull() ?: 0f) <= 0) {
                activity.showToast(
                    "请输入大于0的数"
                )
                return
            }
            // The comparison is strictly less than: with minMoney "10", an input of "5" is refused
            // and "10" passes.
            if (moneyString.toFloat() < minMoney.element.toFloat()) {
                activity.showToast(
                    "最小提现金额是" + minMoney.element + ""
                )
                return
            }

            // Any type other than WECHAT_PAY is capped by aliPayMoney instead.
            if (selectedType.element.value == PayType.WECHAT_PAY) {
                //申请微信
                if (moneyString.toFloat() > wechatPayMoney.element.toFloat()) {
                    activity.showToast(
                        "微信体现额不能超过" + wechatPayMoney.element + ""
                    )
                    return
                }

            } else {
                //申请支付宝
                if (moneyString.toFloat() > aliPayMoney.element.toFloat()) {
                    activity.showToast(
                        "支付宝体现额不能超过" + aliPayMoney.element + ""
                    )
                    return
                }
            }

            // Only a WeChat withdrawal sends the openId, which may itself be null; every other
            // type sends an empty string.
            val openId =
                if (selectedType.element.value == PayType.WECHAT_PAY) Core.userInfo.value?.openId else ""

            val withDrawViewModel = WithDrawViewModel()
            // The amount is parsed again from the already validated textState, and the type is
            // sent as the enum constant's name.
            withDrawViewModel.withDraw(
                openId,
                textState.value.toFloat(),
                selectedType.element.value.name,
                onSuccess(
                    activity
                ),
                onToast(
                    activity
                )
            )
        }
    }
}
