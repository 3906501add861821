/*
 * Builds a membership screen in Jetpack Compose on top of BaseActivity, with rows of plan and
 * pay-type choices, prices, short descriptions and the user's current VIP level label. Selection
 * is held in MutableState objects that callers pass in, so one piece of state is shared by every
 * item of a group. Clicking an item runs a handler made from that state and the item's own key.
 * onInit sets the whole screen as themed content inside a Scaffold.
 */
package com.belneno.dywallpaper.activity

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.entity.Userinfo
import com.belneno.dywallpaper.enums.PayType
import com.belneno.dywallpaper.ui.B8BCC7_13

class MemberShipActivity : BaseActivity() {

    /**
     * Takes its color from LocalExtendedColors, so the text follows whichever extended palette the
     * nearest provider supplies.
     */
    @Composable
    internal fun CText(text: String) {
        Text(
            text = text,
            color = LocalExtendedColors.current.textColor,
            fontSize = 16.sp
        )
    }

    @Composable
    internal fun ItemLayout(
        modifier: Modifier = Modifier,
        @DrawableRes
        icon: Int,
        type: PayType,
        state: MutableState<PayType>,
        onSelected: (Boolean) -> Unit = {},
        contentLayout: @Composable () -> Unit,
    ) {
        VCenterRow(
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = remember(state, type) { SelectPayTypeAction(state, type) }),
            content = {
                ItemSelectionRow(state, type, icon, 0, contentLayout)(this)
            })
    }

    /**
     * @param topDes 上方文字
     * @param bottomDes 下方文字
     * @param withIcon 是否在下方文字左侧显示图标
     */
    @Composable
    fun Introduce(
        topDes: String,
        bottomDes: String,
        withIcon: Boolean = false,
    ) {
        VCenterRow {
            // The returned content function is run in the VCenterRow's scope, like the item row
            // above.
            VCenterRowContent(topDes, 0, withIcon, bottomDes)(this)
        }
    }

    @Composable
    fun MemberIntroduce(
        modifier: Modifier = Modifier,
        name: String,
        nowPrice: String,
        originPrice: String,
        vipLabel: String,
        pos: Int,
        seletedPos: MutableState<Int>,
    ) {
        Box(
            modifier = modifier.clickable(onClick = remember(seletedPos, pos) { SelectMemberPosAction(seletedPos, pos) })
        ) {
            MemberIntroduceBox(pos, seletedPos, vipLabel, name, nowPrice, originPrice)
        }
    }

    @Composable
    fun RightIntroduce(
        modifier: Modifier = Modifier,
        rightDes: String,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CImage(res = Mipmap.zan)
            HSpacer(width = 4.dp)
            Text(text = rightDes, style = B8BCC7_13)
        }
    }

    fun getVipLevel(): String {
        // A null user or null level falls to the empty-string branch, for example vipLevel 2 gives
        // the quarterly label and 0 gives "". A non-null value of another type makes the cast
        // throw.
        return when ((Core.userInfo.value as Userinfo?)?.vipLevel) {
            1 -> "月度会员"
            2 -> "季度会员"
            3 -> "半年会员"
            4 -> "年度会员"
            else -> ""
        }
    }

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onInit() {
        setThemeContent {
            // The content draws its background image under the transparent top bar.
            Scaffold(modifier = Modifier.fillMaxSize(), topBar = ComposableSingletonsMemberShipActivity.titleBar) {
                // The Scaffold's padding values are passed on to the content function here.
                MemberShipActivityContent(this)(it)
            }
        }
    }

}
