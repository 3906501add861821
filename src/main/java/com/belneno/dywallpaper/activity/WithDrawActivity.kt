package com.belneno.dywallpaper.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.BackTitle
import com.belneno.common.startPage
import com.belneno.dywallpaper.preference.SPUtil

/**
 * Withdrawal screen. The limit values are read once, when the screen is set up, so changes to
 * these preferences show only after it is opened again.
 */
class WithDrawActivity : BaseActivity() {
    override fun onInit() {
        // The non-null assertion relies on SPUtil returning the given default when no value is
        // stored; each default is a numeric string.
        val minMoney = SPUtil.getString("min_money", "1")!!
        val aliPayMoney = SPUtil.getString("alipay_money", "1000")!!
        val wechatPayMoney = SPUtil.getString("wechatpay_money", "100")!!
        setThemeContent {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    BackTitle(
                        "佣金提现",
                        Color.Transparent
                    ){
                        Text(
                            text = "提现记录",
                            fontSize = 14.sp,
                            color = Color(0xFF999999),
                            modifier = Modifier.clickable {
                                // Opens the withdrawal history page from the trailing text of the
                                // title bar.
                                startPage(WithDrawHistoryActivity::class.java)
                            }
                        )
                    }
                }
            ) {
                // The Scaffold padding is passed on so the content is laid out below the top bar.
                WithDrawContent(minMoney, this, wechatPayMoney, aliPayMoney, it)
            }
        }
    }
}
