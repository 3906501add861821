/*
 * Builds the personal-account screen as a scrolling column of three white rounded cards: nickname,
 * phone, and one holding the WeChat and Alipay rows. The screen's states are remembered once and
 * handed to AccountBindingEffect, which runs inside a DisposableEffect keyed on the current
 * lifecycle owner. That effect writes the states and the cards read them, so the rows recompose
 * when it updates them. The invoke operator lets the holder be called like a composable with the
 * scaffold's inner padding.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.ui.component.RoundedBox
import com.belneno.dywallpaper.viewmodel.UserViewModel

/**
 * [PersonalActivity] 内容区块；生命周期副作用见 [AccountBindingEffect]。
 */
internal class PersonalActivityInitContent(
    private val activity: PersonalActivity,
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Phone bound: written by the lifecycle effect, read by the phone row in the second box.
        val shouldShowDeleteDialog = remember { mutableStateOf(false) }
        // 加载是否绑定微信
        val wxBound = remember { mutableStateOf(false) }
        // fetchUserSuccess is only handed to the effect; nothing in this layout reads it.
        val fetchUserSuccess = remember { mutableStateOf(false) }
        // The Alipay row shows "未绑定" until the effect or the row's action replaces this text.
        val aliAccount = remember { mutableStateOf("未绑定") }
        val viewModel: UserViewModel = viewModel()
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keying on lifecycleOwner disposes and re-runs the effect when the owner changes. The
        // block's result, the value returned by AccountBindingEffect(...)(this), is the
        // DisposableEffectResult Compose calls on dispose.
        DisposableEffect(lifecycleOwner) {
            AccountBindingEffect(
                lifecycleOwner,
                viewModel,
                wxBound,
                fetchUserSuccess,
                shouldShowDeleteDialog,
                aliAccount,
            )(this)
        }

        val scrollState = rememberScrollState()

        // Top padding is 17 dp plus the scaffold's top inset, so content starts below the top bar;
        // no bottom padding is added.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .background(Color(0xFFF2F2F2))
                .verticalScroll(scrollState)
                .fillMaxHeight()
                .padding(start = 17.dp, top = 17.dp + innerPadding.calculateTopPadding(), end = 17.dp),
        ) {
            // The card's own click is an empty lambda.
            RoundedBox(
                backgroundColor = Color.White,
                onClick = {},
            ) {
                PersonalActivityNicknameBox(this@PersonalActivityInitContent.activity)
            }

            VSpacer(14.dp)
            RoundedBox(
                backgroundColor = Color.White,
                onClick = {},
            ) {
                PersonalActivityPhoneBox(this@PersonalActivityInitContent.activity, shouldShowDeleteDialog)
            }
            VSpacer(14.dp)

            RoundedBox(
                backgroundColor = Color.White,
                onClick = {},
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    this@PersonalActivityInitContent.activity.WeixinItem(
                        "微信",
                        wxBound.value,
                    )

                    // 支付宝
                    this@PersonalActivityInitContent.activity.ItemWithTextIcon(
                        "支付宝",
                        aliAccount.value,
                        remember(aliAccount, this@PersonalActivityInitContent.activity) {
                            // Keyed on the aliAccount state object rather than its value, so the
                            // same action is kept across recompositions when only the Alipay text
                            // changes.
                            PersonalActivityAliAccountAction(this@PersonalActivityInitContent.activity, aliAccount)
                        },
                    )
                }
            }
        }
    }
}
