/*
 * Builds the withdrawal screen as a composable: an amount card, a channel card and a submit button
 * inside a vertically scrolling column on a grey background. Shared UI state is kept in remember
 * slots, and the same instances are handed to every part. Because of this, the amount typed and
 * the channel picked in the cards are exactly what WithDrawActionOnClick reads on a tap. Account
 * name, receiver name and balance start from Core and are passed to WithDrawDisposableEffect,
 * which can overwrite them.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.preference.SPUtil
import com.belneno.dywallpaper.ui.component.RoundedActionButton
import com.belneno.dywallpaper.ui.component.RoundedBox
import kotlin.jvm.internal.Ref

class WithDrawContent(
    private val minMoney: Ref.ObjectRef<String>,
    private val activity: WithDrawActivity,
    private val wechatPayMoney: Ref.ObjectRef<String>,
    private val aliPayMoney: Ref.ObjectRef<String>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        innerPadding: PaddingValues
    ) {
        // A new Ref box is created on each recomposition, but its element is the remembered state,
        // so the selection survives recomposition; Alipay is the default.
        val selectedType = Ref.ObjectRef<MutableState<PayType>>()
        selectedType.element = remember { mutableStateOf(PayType.ALI_PAY) }
        // remember computes these seeds only on first composition, so later changes in Core do not
        // reach these states through this line; they are updated only through the effect below.
        val aliAccountName = remember { mutableStateOf(Core.userInfo.value?.aliPayAccount.orEmpty()) }
        val wechatReceiverName = remember { mutableStateOf(Core.userInfo.value?.realName.orEmpty()) }
        // The balance falls back to 0f when Core has no asset data.
        val yue = remember { mutableStateOf(Core.asset.value?.promotionCoinNum ?: 0f) }
        val openAll = remember { mutableStateOf(false) }
        val textState = remember { mutableStateOf("") }
        var withDrawWechatOpen = Ref.ObjectRef<Boolean>()
        val spUtil = SPUtil
        // The channel switches are not remembered: they are read again from SPUtil on every
        // recomposition, and a missing key counts as closed (false).
        withDrawWechatOpen.element = spUtil.getBoolean("withdraw_wechat", false)
        var withDrawAliOpen = Ref.ObjectRef<Boolean>()
        withDrawAliOpen.element = spUtil.getBoolean("withdraw_ali", false)

        // The effect restarts whenever the lifecycle owner changes. It receives the states it may
        // update: account, receiver name and balance.
        val instance = LocalLifecycleOwner.current
        DisposableEffect(instance, effect = WithDrawDisposableEffect(
            instance,
            aliAccountName,
            wechatReceiverName,
            yue
        ))

        val scrollState = rememberScrollState()

        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxHeight()
                .background(Color(0xFFF2F2F2))
                .padding(horizontal = 15.dp, vertical = 12.dp)
        ) {
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                // This card passes a no-op click; WithDrawAmountColumnContent is built with the
                // shared textState, minMoney and balance, then invoked with the card's content
                // receiver.
                RoundedBox(
                    backgroundColor = Color.White,
                    onClick = {},
                    content = { WithDrawAmountColumnContent(textState, minMoney, yue)(this) }
                )

                VSpacer(14.dp)

                // The channel card receives both open flags, the selected type and openAll along
                // with the names, so a pick made there lands in the same selectedType the button
                // reads.
                RoundedBox(
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = Color.White,
                    onClick = {},
                    content = {
                        Content(
                            withDrawAliOpen,
                            selectedType,
                            withDrawWechatOpen,
                            openAll,
                            aliAccountName,
                            activity,
                            wechatReceiverName
                        )
                    }
                )

                VSpacer(28.dp)
                // A new handler is built on every recomposition from this pass's boxes and states,
                // but it reads them only when the button is tapped.
                RoundedActionButton(
                    actionName = "立即提现",
                    onClick = WithDrawActionOnClick(
                        activity,
                        withDrawAliOpen,
                        withDrawWechatOpen,
                        selectedType,
                        minMoney,
                        wechatPayMoney,
                        aliPayMoney,
                        textState
                    )
                )
                VSpacer(height = 25.dp)
                // The footer text is fixed and does not reflect minMoney or the per-channel caps.
                Text(
                    "提现提醒： \n1、推广佣金提现免手续费。 \n2、单次提现金额3000元以内。 \n3、24小时内到账，每天可提现一次。 \n4、若提现失败",
                    color = Color(0xFFA9AAAA),
                    fontSize = 12.sp
                )
            }

        }
    }
}
