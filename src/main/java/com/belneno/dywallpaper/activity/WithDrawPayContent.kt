/*
 * Builds the withdrawal-method picker: an ALI_PAY item, a WECHAT_PAY item shown only while the
 * list is expanded, and a row that expands or collapses the list. The item flags come from
 * Ref.ObjectRef holders, while openAll is Compose state, so only the toggle drives recomposition
 * here. Both items get the same selectedType.element state, so they share one selection.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.entity.Userinfo
import com.belneno.dywallpaper.enums.PayType
import kotlin.jvm.internal.Ref

@Composable
fun BoxScope.Content(
    withDrawAliOpen: Ref.ObjectRef<Boolean>,
    selectedType: Ref.ObjectRef<MutableState<PayType>>,
    withDrawWechatOpen: Ref.ObjectRef<Boolean>,
    openAll: MutableState<Boolean>,
    aliAccountName: MutableState<String>,
    activity: WithDrawActivity,
    wechatReceiverName: MutableState<String>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // The flag is a plain Ref holder, not Compose state, so a change to element shows only
        // when this content recomposes for another reason; comparing with true also hides the item
        // when the flag is null.
        if (withDrawAliOpen.element == true) {
            WithDrawItem(
                imageRes = Mipmap.icon_pay_zfb,
                title = "提现至支付宝",
                type = PayType.ALI_PAY,
                selectedType = selectedType.element,
                detailContent = {
                    WithDrawAliAccountContent(aliAccountName, activity)(this)
                },
            )
        }

        // The WeChat option is only shown once the list is expanded
        if (openAll.value) {
            VSpacer(18.dp)
            if (withDrawWechatOpen.element == true) {
                WithDrawItem(
                    imageRes = Mipmap.wechat,
                    title = "提现至微信",
                    type = PayType.WECHAT_PAY,
                    selectedType = selectedType.element,
                    detailContent = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The user info is cast to a nullable Userinfo and read with a safe
                            // call, so a missing user does not throw here.
                            Text(
                                "昵称：${(Core.userInfo.value as Userinfo?)?.nickName}",
                                color = Color(0xFF999999),
                                fontSize = 12.sp,
                            )
                            // The receiver-name line is left out while the name is empty.
                            if (wechatReceiverName.value?.isNotEmpty() == true) {
                                Text(
                                    "收款人姓名：${wechatReceiverName.value}",
                                    color = Color(0xFF999999),
                                    fontSize = 12.sp,
                                )
                            }
                        }
                    },
                )
            }
        }
        VSpacer(18.dp)
        VCenterRow(
            modifier = Modifier
                .clickable { openAll.value = !openAll.value }
        ) {
            Text(
                text = if (openAll.value) "收起" else "更多支付方式",
                color = Color(0xFFBABABA),
                fontSize = 12.sp,
            )
            CImage(
                if (openAll.value) Mipmap.up else Mipmap.down,
            )
        }
    }
}
