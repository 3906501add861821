/*
 * A Compose screen that loads one wallpaper by id, shows a network preview image until the full
 * preview reports it is ready, and offers apply and purchase buttons over it. All screen state
 * lives in remembered MutableState holders, which are handed to the callback objects for detail
 * loading, CDK fetching and purchasing so that they can change it. Placing an order leads to a
 * nonzero executeCount, which starts a 2-second CDK polling loop; a fetched code raises
 * showGetLoading, which shows the CDK dialog. The smaller composables below build the payment
 * option rows in the purchase sheet.
 */
package com.belneno.dywallpaper.ui.page

import android.content.Context
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.BackTitle
import com.belneno.baseui.component.CommonImage
import com.belneno.baseui.component.GlideNetworkImage
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.LoadingDialog
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.activity.PreviewActivity
import com.belneno.dywallpaper.dialog.SendFCDKDialog
import com.belneno.dywallpaper.entity.WallPaperBean
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.preference.SPUtil
import com.belneno.dywallpaper.tool.BoundPhoneTool
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.toCompleteUrl
import com.belneno.dywallpaper.ui.component.PreviewWallpaper
import com.belneno.dywallpaper.viewmodel.CdKeyViewModel
import com.belneno.dywallpaper.viewmodel.WallpaperDetailModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun PreviewWallpaperPage(
    wallpaperId: String? = "cdd16e78e4a24cb0ba0d212efa25146b",
    previewImage: String? = null
) {
    // The model, the state holders and the trade number survive recomposition through remember, so
    // the callbacks given to them keep writing to the same instances.
    val model = remember { WallpaperDetailModel() }
    val context = LocalContext.current
    val selected = remember { mutableStateOf(PayType.WECHAT_PAY) }
    val showLoading = remember { mutableStateOf(true) }
    val showGetLoading = remember { mutableStateOf(false) }
    val showBottomSheet = remember { mutableStateOf(false) }
    val wallpaper = remember { mutableStateOf<WallPaperBean?>(null) }
    val loadingCompleted = remember { mutableStateOf(false) }
    val initCompleted = remember { mutableStateOf(false) }

    val cdkCode = remember { mutableStateOf<String?>(null) }
    val mTradeNo = remember { mutableStateOf("") }
    // Stays 0 until an order is placed; each change of its value is the key that restarts the CDK
    // polling effect.
    val executeCount = remember { mutableIntStateOf(0) }

    // Both payment channel switches are read from preferences on every recomposition, so the sheet
    // follows their current values.
    val payAliOpen = SPUtil.getBoolean("pay_ali", false)
    val payWechatOpen = SPUtil.getBoolean("pay_wechat", false)

    // With both online payment channels closed only gold coins remain
    if (payWechatOpen == false && payAliOpen == false) {
        // This runs during composition, so the selection is set back to GOLD_COIN on every
        // recomposition in which both channel flags are false.
        selected.value = PayType.GOLD_COIN
    }

    // Keyed on the bean, so the default payment type is chosen again only when a different
    // wallpaper object arrives.
    LaunchedEffect(wallpaper.value) {
        wallpaper.value?.let {
            // The cash price takes priority over gold coins; for example, price 0 and
            // goldCoinPrice 30 selects GOLD_COIN, and both prices 0 selects EXPERIENCE_COUPON.
            if (it.price.toFloat() > 0) {
                selected.value = PayType.WECHAT_PAY
            } else if (it.goldCoinPrice.toFloat() > 0) {
                selected.value = PayType.GOLD_COIN
            } else {
                selected.value = PayType.EXPERIENCE_COUPON
            }
        }
    }

    // Runs once per composition; the loading dialog goes once the resources are ready, or on a
    // failure.
    LaunchedEffect(Unit) {
        // A null id is sent as an empty string. The success callback fills the wallpaper and sets
        // loadingCompleted; both callbacks receive showLoading.
        model.getAsyncWallpaperDetail(
            wallpaperId ?: "",
            PreviewWallpaperLoadWallpaper(wallpaper, loadingCompleted, showLoading, context),
            PreviewWallpaperLoadError(showLoading, context)
        )
    }

    // After an order is placed, poll for its CDK code every 2 seconds until it arrives
    LaunchedEffect(executeCount.intValue) {
        debugLog("----executeCount is ${executeCount.intValue}")
        // A value of 0 means no order has been placed yet, so nothing is polled on first
        // composition.
        if (executeCount.intValue != 0) {
            // Clearing the previous code makes a new order wait for its own CDK instead of reusing
            // the last one.
            cdkCode.value = null
            if (cdkCode.value.isNullOrEmpty()) {
                // The first request is sent only after a 2-second wait.
                delay(2000)
                while (true) {
                    debugLog("----toFetchData")
                    mTradeNo.value?.let {
                        // A fresh view model is created for each request. The success callback
                        // receives cdkCode and showGetLoading and can set them.
                        CdKeyViewModel().getCdkey(
                            it,
                            PreviewWallpaperCdKeyCallback(showLoading, cdkCode, showGetLoading),
                            PreviewWallpaperCdKeyErrorCallback(showLoading)
                        )
                    }
                    // The loop ends as soon as a code has been stored; a change to executeCount or
                    // leaving the screen cancels this effect and ends it too.
                    if (!cdkCode.value.isNullOrEmpty() || !isActive) {
                        debugLog("-----break isActive is ${isActive} cdkCode is ${cdkCode.value}")
                        break
                    }
                    if (cdkCode.value.isNullOrEmpty()) {
                        delay(2000)
                    } else {
                        break
                    }
                }

            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The full preview is composed only when the bean exists and loading has completed; its
        // callback sets initCompleted, which removes the placeholder below.
        if (wallpaper.value != null && loadingCompleted.value) {
            PreviewWallpaper(Modifier.fillMaxSize(), wallpaper.value!!) {
                initCompleted.value = true
            }
        }
        previewImage?.let {
            // Drawn after the full preview in the same Box, so the static image covers it until
            // initCompleted turns true.
            if (!initCompleted.value) {
                GlideNetworkImage(
                    url = previewImage.toCompleteUrl(),
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        if (wallpaper.value != null) {
            Row(
                modifier = Modifier
                    .padding(15.dp)
                    .align(Alignment.BottomEnd)
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .offset(y = (-25).dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {

                // The apply button is hidden only when the wallpaper is neither permitted nor
                // bought and the user's vipLevel is exactly 0. With no user info, the comparison
                // is false, so the button shows.
                val hideApp =
                    !wallpaper.value!!.isPermitUse && !wallpaper.value!!.isBuy && Core.userInfo.value?.vipLevel == 0
                if (!hideApp) {
                    Column(
                        modifier = Modifier
                            .weight(2f)
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The members-free label shows when vipLevel is unknown or nonzero.
                        if (Core.userInfo.value?.vipLevel == null || Core.userInfo.value?.vipLevel != 0) {
                            Text(
                                text = "会员免费应用",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(Color(0x660A0C19))
                                .border(
                                    BorderStroke(1.dp, Color.White),
                                    RoundedCornerShape(5.dp)
                                )
                                .height(50.dp)
                                .fillMaxWidth()
                                .clickable {
                                    // Nothing happens unless the bound-phone check returns true.
                                    if (!BoundPhoneTool.controlBoundPhone(context, true)) {
                                        return@clickable
                                    }
                                    wallpaper.value?.let {
                                        if (context is PreviewActivity) {
                                            // The timing call runs only when the screen is hosted
                                            // by PreviewActivity; Tool.startWallpaper runs for any
                                            // context.
                                            PreviewActivity.timing(context)
                                        }
                                        Tool.startWallpaper(context, it)
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "应用壁纸",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }

                HSpacer(10.dp)

                // The buy button is omitted only when both the cash and gold-coin prices are zero.
                if (!(wallpaper.value!!.price.toFloat() == 0f && wallpaper.value!!.goldCoinPrice.toFloat() == 0f)) {
                    Box(
                        modifier = Modifier
                            .weight(3f)
                            .height(50.dp)
                            .background(
                                brush = Brush.linearGradient(
                                    listOf(
                                        Color(0xFF3D97FF),
                                        Color(0xFF64FED7)
                                    )
                                ), shape = RoundedCornerShape(8.dp)
                            )
                            .clickable {
                                if (!BoundPhoneTool.controlBoundPhone(context, true)) {
                                    return@clickable
                                }
                                wallpaper.value?.let {
                                    showBottomSheet.value = true
                                }
                            }
                    ) {
                        // A zero cash price shows the gold-coin amount, for example goldCoinPrice
                        // 50 shows the coin price; otherwise the cash price is shown.
                        Text(
                            text = (if (wallpaper.value!!.price.toFloat() == 0f) "购买（" + wallpaper.value!!.goldCoinPrice + "金币）" else "购买（" + wallpaper.value!!.price + "元）"),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }

        // Composed after the content so that the transparent back bar sits on top of the preview.
        BackTitle(
            backgroundColor = Color.Transparent,
            contentColor = Color.White,
            title = "",
            rightContent = {
            }
        )

        // Starts visible and stays up until one of the callbacks that receive showLoading clears
        // it.
        if (showLoading.value) {
            LoadingDialog(color = Color.White) {}
        }

        // show() is called once each time showGetLoading turns true; the dialog is dismissed
        // through the confirm callback that clears the flag.
        if (showGetLoading.value) {
            // This effect enters composition only when the flag becomes true, so it shows the
            // dialog once per true transition. It reads the CDK code at that moment.
            LaunchedEffect(Unit) {
                SendFCDKDialog(context, cdkCode.value).setConfirmCallback {
                    showGetLoading.value = false
                }.show()
            }
        }

        if (showBottomSheet.value) {
            // Dismissing the sheet clears the flag, which removes it from composition.
            ModalBottomSheet(
                onDismissRequest = {
                    showBottomSheet.value = false
                },
                containerColor = Color.White,
                scrimColor = Color.Transparent
            ) {
                HCenterColumns(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp)
                        .systemBarsPadding(),
                ) {
                    // The helper returns a content lambda that is invoked here with the column
                    // scope. It receives executeCount and mTradeNo, so an increment it makes
                    // restarts the polling effect for that trade number.
                    PreviewWallpaperPurchaseContent(
                        wallpaper, payWechatOpen, selected, payAliOpen, showBottomSheet, wallpaperId ?: "",
                        mTradeNo, context, showLoading, model, executeCount
                    )(this)

                    Text(
                        text = "请详细确认后再付款，以上商品非支持无理由退换货，请知悉",
                        color = Color(0xFFA6A6A6),
                        fontSize = 12.sp,
                        modifier = Modifier.offset(y = (-10).dp)
                    )
                }
            }
        }
    }
}

/**
 * Payment row that, when its channel or a gift type is selected, expands with the gift WeChat and
 * Alipay rows, showing only the channels enabled in preferences.
 */
@Composable
internal fun GiftItemLayout(
    @DrawableRes icon: Int,
    id: PayType,
    selected: MutableState<PayType>,
    payWechatOpen: Boolean?,
    payAliOpen: Boolean?,
    onSelected: (Boolean) -> Unit = GiftItemOnSelectedNoOp,
    contentLayout: @Composable () -> Unit,
) {
    HCenterColumns {
        VCenterRow(Modifier
            .fillMaxWidth()
            .clickable(onClick = GiftItemSelectAction(selected, id, onSelected)),
            content = GiftItemRowWithCheck(selected, id, icon, contentLayout))
        // The gift options stay expanded while either gift channel is selected. That keeps the
        // sub-rows visible after the user picks one of them instead of this row's own id.
        if (selected.value == id || selected.value == PayType.GIFT_WECHAT || selected.value == PayType.GIFT_ALI_PAY) {
            // Which gift channel rows appear is decided by GiftItemPayTypeRows from the two
            // channel flags.
            HCenterColumns(content = GiftItemPayTypeRows(payWechatOpen, selected, payAliOpen))
        }
    }
}

/**
 * A payment option row with the caller's icon and content filling the free width and a check box
 * at the end. A click stores this row's id as the shared selection.
 */
@Composable
internal fun ItemLayout(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    id: PayType,
    selected: MutableState<PayType>,
    onSelected: (Boolean) -> Unit = ItemLayoutNoOp,
    contentLayout: @Composable () -> Unit,
) {
    VCenterRow(modifier
        .fillMaxWidth()
        .clickable {
            selected.value = id
        }) {
        VCenterRow(Modifier.weight(1f), content = ItemLayoutRowContent(icon, contentLayout))
        // The check box is ticked only when the shared selection equals this row's id, so exactly
        // one row sharing the state appears checked.
        CommonImage(if (selected.value == id) Mipmap.check_box_selected else Mipmap.check_box_unselected)
    }
}

/**
 * Main row text at 16sp in the theme's extended text color.
 */
@Composable
internal fun CText(text: String) {
    Text(
        text = text,
        color = LocalExtendedColors.current.textColor,
        fontSize = 16.sp
    )
}

/**
 * Secondary text at 13sp in the same theme color as CText.
 */
@Composable
internal fun SText(text: String) {
    Text(
        text = text,
        color = LocalExtendedColors.current.textColor,
        fontSize = 13.sp
    )
}
