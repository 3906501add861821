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
import androidx.compose.material.Card
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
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

/**
 * Draws the withdrawal page. The limit refs are shared from the activity and read as strings at
 * draw time.
 */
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
        // The Ref is rebuilt on every composition, but the remembered state it wraps survives. The
        // click handler therefore mutates the same selection the icons read.
        val selectedType = Ref.ObjectRef<MutableState<PayType>>()
        // Alipay is preselected whichever channels are open.
        selectedType.element = remember { mutableStateOf(PayType.ALI_PAY) }
        // These start from the current user info. Later updates are pushed in by the effect below.
        var aliPayAccount = remember {
            mutableStateOf(
                Core.userInfo.value?.aliPayAccount
            )
        }

        val openInitResult =
            remember { mutableStateOf<Boolean>(false) }
        var userRealName = remember { mutableStateOf(Core.userInfo.value?.realName) }
        val textState = remember { mutableStateOf("") }
        // These are not remembered, so preferences are read again on every recomposition. They are
        // wrapped in Refs only to hand them to the click handler.
        var withDrawWechatOpen = Ref.ObjectRef<Boolean>()
        val spUtil = SPUtil
        withDrawWechatOpen.element = spUtil.getBoolean("withdraw_wechat", false)
        var withDrawAliOpen = Ref.ObjectRef<Boolean>()
        withDrawAliOpen.element = spUtil.getBoolean("withdraw_ali", false)

        val promotionCoin: MutableState<Float?> =
            remember { mutableStateOf(Core.asset.value?.promotionCoinNum) }
        // The effect restarts whenever the lifecycle owner changes. It receives the states it may
        // update: account, name and coin balance.
        val instance = LocalLifecycleOwner.current
        // The three states passed here are the same instances the UI reads below, so updates made
        // through them show up on screen.
        DisposableEffect(instance, effect = WithDrawEffect(
            instance,
            aliPayAccount,
            userRealName,
            promotionCoin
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
                RoundedBox(
                    radius = 22.dp,
                    horizontalPadding = 10.dp,
                    backgroundColor = Color.White,
                    onClick = {},
                    content = {
                        Column() {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(42.dp)
                                    .padding(horizontal = 15.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "可提现额",
                                    color = Color(0xFF555252),
                                    fontSize = 12.sp
                                )
                                Spacer(modifier = Modifier.weight(1f))

                                // Shows the balance captured when the state was first remembered,
                                // unless the effect replaces it.
                                Text(
                                    text = promotionCoin.value.toString() + "元",
                                    color = Color(0xFFFF1212),
                                    fontSize = 14.sp
                                )
                            }

                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 10.dp)
                                    .fillMaxWidth()
                            ) {
                                Spacer(Modifier.weight(1f))
                                // Echoes the raw input text, so it shows exactly what will be
                                // parsed on submit.
                                Text(
                                    text = "提现额 " + textState.value + " 元",
                                    modifier = Modifier,
                                    color = Color(0xFFC9C9C9),
                                    fontSize = 13.sp
                                )
                            }
                            Row(
                                modifier = Modifier.padding(horizontal = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Any text is accepted while typing. Checks for empty,
                                // non-positive, minimum and per-channel maximum run only on
                                // submit.
                                TextField(
                                    modifier = Modifier.weight(weight = 1f),
                                    value = textState.value,

                                    onValueChange = {
                                        textState.value = it
                                    },
                                    textStyle = TextStyle(
                                        fontSize = 22.sp,
                                        fontWeight = FontWeight.W700
                                    ),
                                    colors = TextFieldDefaults.textFieldColors(
                                        backgroundColor = Color.Transparent
                                    )
                                )

                                Text(
                                    text = "元",
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold
                                )

                                // The preset amounts replace the input text outright rather than
                                // adding to it.
                                Text(
                                    modifier = Modifier.clickable { textState.value = "100" },
                                    text = "100",
                                    color = Color(0xFF000000),
                                    fontSize = 13.sp
                                )
                                HSpacer(width = 12.dp)
                                Text(
                                    modifier = Modifier.clickable { textState.value = "200" },
                                    text = "200",
                                    fontSize = 13.sp
                                )
                                HSpacer(width = 12.dp)
                                Text(
                                    modifier = Modifier.clickable { textState.value = "500" },
                                    text = "500",
                                    color = Color(0xFF000000),
                                    fontSize = 13.sp
                                )
                                HSpacer(width = 5.dp)

                            }

                            Row(
                                modifier = Modifier
                                    .height(30.dp)
                                    .padding(horizontal = 10.dp)
                                    .padding(bottom = 8.dp)
                            ) {
                                Box(
                                    modifier = Modifier.background(
                                        color = Color(0xFFFFEECF),
                                        shape = RoundedCornerShape(2.dp)
                                    ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // This uses the same minMoney value the click handler
                                    // enforces, so the hint and the check agree.
                                    Text(
                                        modifier = Modifier.padding(horizontal = 5.dp),
                                        text = "单次提现不能低于" + minMoney.element + "元",
                                        color = Color(0xFFB05D05),
                                        fontSize = 12.sp
                                    )
                                }
                            }
                        }
                    }
                )

                VSpacer(14.dp)

                RoundedBox(
                    modifier = Modifier.fillMaxWidth(),
                    radius = 16.dp,
                    horizontalPadding = 10.dp,
                    backgroundColor = Color.White,
                    onClick = {},
                    content = {
                        Column() {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    modifier = Modifier.padding(start = 10.dp),
                                    text = "选择体现方式",
                                    color = Color.Black,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }

                            //支付宝提现已开通时，显示支付宝账号
                            if (withDrawAliOpen.element) {
                                // The Alipay option is drawn only when the withdraw_ali preference
                                // is true.
                                Card(
                                    modifier = Modifier.padding(10.dp),
                                    backgroundColor = Color(0xfff0f0f0),
                                    elevation = 0.dp
                                ) {
                                    Row(
                                        modifier = Modifier.padding(
                                            horizontal = 10.dp,
                                            vertical = 12.dp
                                        ),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.drawable.round_grey_bg),
                                            contentDescription = null,
                                            colorFilter = ColorFilter.tint(Color(0x80F83939))
                                        )

                                        Spacer(
                                            modifier = Modifier
                                                .height(12.dp)
                                                .width(10.dp)
                                        )

                                        // The account is shown as read, so an unbound account
                                        // shows whatever that value is.
                                        Text(
                                            text = "提现至支付宝：" + aliPayAccount.value,
                                            color = Color(0xFF000000),
                                            fontSize = 14.sp
                                        )

                                        Spacer(
                                            modifier = Modifier
                                                .height(12.dp)
                                                .width(10.dp)
                                        )

                                        // The selection icon is chosen from the shared state, so
                                        // tapping either option recomposes both rows.
                                        val res =
                                            if (selectedType.element.value == PayType.ALI_PAY) R.drawable.ic_selected else R.drawable.ic_no_selected
                                        Image(
                                            painter = painterResource(id = res),
                                            contentDescription = null,
                                            modifier = Modifier.clickable {
                                                selectedType.element.value = PayType.ALI_PAY
                                            }
                                        )
                                    }
                                }
                            }

                            // The WeChat option is drawn only when the withdraw_wechat preference
                            // is true.
                            if (withDrawWechatOpen.element) {
                                Card(
                                    modifier = Modifier.padding(10.dp),
                                    elevation = 0.dp,
                                    backgroundColor = Color(0xfff0f0f0)
                                ) {
                                    Row(
                                        modifier = Modifier.padding(
                                            horizontal = 10.dp,
                                            vertical = 12.dp
                                        ),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_wechat),
                                            contentDescription = null
                                        )
                                        Spacer(
                                            modifier = Modifier
                                                .height(12.dp)
                                                .width(10.dp)
                                        )

                                        // The WeChat row shows the user's real name, not an
                                        // account, since WeChat is paid by openId.
                                        Text(
                                            text = "提现至微信：" + userRealName.value,
                                            color = Color(0xFF000000),
                                            fontSize = 14.sp
                                        )
                                        val res =
                                            if (selectedType.element.value == PayType.WECHAT_PAY) R.drawable.ic_selected else R.drawable.ic_no_selected
                                        Image(
                                            painter = painterResource(id = res),
                                            contentDescription = null,
                                            modifier = Modifier.clickable {
                                                selectedType.element.value = PayType.WECHAT_PAY
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                )

                VSpacer(28.dp)
                // The handler is rebuilt on each composition with the current Refs. It reads
                // textState when clicked, not when built.
                RoundedActionButton(
                    text = "立即提现",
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
                // These notes are static text. The per-channel limits are enforced from
                // wechatPayMoney and aliPayMoney, not from this text.
                Text(
                    "提现提醒： \n1、推广佣金提现免手续费。 \n2、单次提现金额3000元以内。 \n3、24小时内到账，每天可提现一次。 \n4、若提现失败",
                    color = Color(0xFFA9AAAA),
                    fontSize = 12.sp
                )
            }

        }
    }
}
