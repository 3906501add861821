/*
 * Builds the membership purchase screen as a composable lambda that takes the scaffold padding. It
 * loads the VIP plans once into a state list and lays a white card of plans over a background
 * image. A payment-method bottom sheet opens over the screen on demand. All state holders are
 * created here, and the same instances go to both MemberShipColumnContent and BottomSheetColumn.
 * Changes made in the card or the sheet are therefore seen by the other and by the loading dialog.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.LoadingDialog
import com.belneno.baseui.component.MImage
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.entity.Vip
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.preference.SPUtil
import com.belneno.dywallpaper.viewmodel.MemberShipViewModel

@OptIn(ExperimentalMaterial3Api::class)
internal class MemberShipActivityContent(private val activity: MemberShipActivity):
    @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Wrapped in lazy so the factory runs only when the value is first read; it is not
        // remembered, so every recomposition creates a new Lazy.
        val memberShipViewModel = lazy<MemberShipViewModel>{
            MemberShipViewModelFactory()
        }
        // A snapshot list, so adding plans recomposes the card and the sheet that both receive it.
        val memShipList = remember {
            mutableStateListOf<Vip>()
        }
        // Keyed on Unit, the effect starts once when this composable enters composition and is not
        // restarted by recompositions; leaving composition cancels it.
        LaunchedEffect(Unit){
            loadMembershipVips(memberShipViewModel, memShipList)
        }

        // True when user info is missing or vipLevel is nonzero, false only for a loaded user with
        // vipLevel 0; e.g. vipLevel 2 gives true, vipLevel 0 gives false. It is computed once when
        // first remembered, so later changes to Core.userInfo do not update it here.
        val isMemb = remember {
            mutableStateOf(Core.userInfo.value?.run {
                    vipLevel!=0
            }?:true)
        }

        //整个面板允许滚动
        val scrollState = rememberScrollState()
        //选择开通会员
        val checkedMemberShip = remember {
            // Index of the chosen plan in memShipList; 0 selects the first entry by default.
            mutableIntStateOf(0)
        }
        //选择支付方式面板是否显示
        val isPayWayBottomSheetOpen = remember {
            mutableStateOf(false)
        }
        //默认选择微信支付
        val checkedPayType = remember {
            mutableStateOf(PayType.WECHAT_PAY)
        }

        //显示支付加载弹窗
        val showMemberShipLoading = remember {
            mutableStateOf(false)
        }
        // Both payment switches are read from preferences on every recomposition, default to false
        // when unset, and are passed to the card and the sheet alike.
        val payAli = SPUtil.getBoolean("pay_ali", false)
        val payWx = SPUtil.getBoolean("pay_wechat", false)
        if(showMemberShipLoading.value){
            // Shown while the flag is true; dismissing calls MemberShipEmptyAction, so the dialog
            // only goes away when showMemberShipLoading is set back to false.
            LoadingDialog(color = Color.White, onDismissRequest = MemberShipEmptyAction)
        }

        // The image and the card share one scrolling Box, so they scroll together.
        Box(
            modifier = Modifier
                .verticalScroll(scrollState)
        ) {
            MImage(
                Mipmap.bg_memb, Modifier
                    .fillMaxWidth()
                    .height(476.dp)
            )

            // The 340 dp top padding starts the card inside the 476 dp background, so the card
            // covers the image's lower 136 dp.
            HCenterColumns(modifier = Modifier
                .wrapContentHeight()
                .padding(start = 22.dp, end = 22.dp, top = 340.dp, bottom = 40.dp)
                .fillMaxWidth()
                .background(Color.White)
                .clip(RoundedCornerShape(17.dp, 17.dp, 0.dp, 0.dp))) {
                // MemberShipColumnContent yields a column-scoped lambda that is invoked at once
                // with this column's scope.
                MemberShipColumnContent(
                    activity,
                    memShipList,
                    isMemb,
                    checkedMemberShip,
                    payAli,
                    payWx,
                    isPayWayBottomSheetOpen)(this)
            }
        }

        if(isPayWayBottomSheetOpen.value){
            ModalBottomSheet(
                onDismissRequest = remember(isPayWayBottomSheetOpen) {
                    // Remembered per state object, so the sheet keeps the same dismiss callback
                    // across recompositions.
                    MemberShipDismissAction(isPayWayBottomSheetOpen)
                },
                containerColor = Color.White,
                scrimColor = Color.Transparent
            ){
                // The sheet gets the same state holders as the card, including the loading flag
                // and plan selection, so a choice made on the card is the one the sheet sees.
                with(BottomSheetColumn(
                    payWx,
                    activity,
                    checkedPayType,
                    payAli,
                    isPayWayBottomSheetOpen,
                    showMemberShipLoading,
                    memShipList,
                    checkedMemberShip,
                    isMemb
                )) { invoke() }
            }
        }
    }

}
