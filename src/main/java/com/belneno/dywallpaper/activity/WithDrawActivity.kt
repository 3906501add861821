/*
 * Withdrawal screen: reads the minimum and per-channel withdrawal amounts from preferences, shows
 * a scaffold with a back title and a link to the withdrawal history, and hands the amounts to
 * WithDrawContent for the body. WithDrawItem renders one selectable payment-method row; rows that
 * share one selectedType state show the check only on the row whose type matches, so tapping one
 * row deselects the others.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.BackTitle
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VSpacer
import com.belneno.common.startPage
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.preference.SPUtil
import com.belneno.dywallpaper.ui.content_16
import kotlin.jvm.internal.Ref

class WithDrawActivity : BaseActivity() {
    override fun onInit() {
        // Each amount is read once per onInit and kept as a string in a mutable holder; the
        // defaults are 1, 1000 and 100, and the !! throws if SPUtil returns null.
        val minMoney = Ref.ObjectRef<String>().apply { element = SPUtil.getString("min_money", "1")!! }
        val aliPayMoney = Ref.ObjectRef<String>().apply { element = SPUtil.getString("alipay_money", "1000")!! }
        val wechatPayMoney = Ref.ObjectRef<String>().apply { element = SPUtil.getString("wechatpay_money", "100")!! }
        setThemeContent {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    BackTitle(
                        "佣金提现",
                        Color.Transparent
                    ){
                        // Trailing slot of the back title: grey text that opens the withdrawal
                        // history screen when tapped.
                        Text(
                            text = "提现记录",
                            fontSize = 14.sp,
                            color = Color(0xFF999999),
                            modifier = Modifier.clickable {
                                startPage(WithDrawHistoryActivity::class.java)
                            }
                        )
                    }
                }
            ) {
                // WithDrawContent returns a function that is invoked at once with the scaffold's
                // inner padding; the activity itself is passed as this.
                WithDrawContent(minMoney, this, wechatPayMoney, aliPayMoney)(it)
            }
        }
    }
}


@Composable
fun WithDrawItem(
    modifier: Modifier = Modifier,
    imageRes: Int,
    title: String,
    type: PayType,
    selectedType: MutableState<PayType>,
    onClick: () -> Unit = {},
    detailContent: @Composable ColumnScope.() -> Unit
) {
    //用于展示体现方式的选择，左侧是体现的方式title 右侧是选择后的勾
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // The selection is written before onClick runs, so onClick already sees the new
                // type.
                selectedType.value = type
                onClick()
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        CImage(
            imageRes,
            Modifier
                .align(Alignment.Top)
                .size(26.dp)
        )
        HSpacer(10.dp)
        Column(
            modifier = Modifier
                .padding(top = 4.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = title,
                style = content_16
            )
            VSpacer(10.dp)
            // Caller-supplied details render below the title inside the weighted column.
            detailContent()
        }
        CImage(
            if (type == selectedType.value) {
                Mipmap.selected_withdraw
            } else {
                Mipmap.unselected_withdraw
            },
            Modifier
                .padding(top = 13.dp)
                .size(20.dp)
        )
    }
}
