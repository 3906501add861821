/*
 * Lays out the membership purchase column: a title, introduction rows, a status banner for current
 * members, a two-column grid of plans, an agreement toggle and a subscribe button. The caller owns
 * the state holders passed in. This class reads isVip and vipList to decide what to show, hands
 * selectedPos to VipGridContent, and gives the subscribe click a SubscribeAction that holds the
 * remaining states. Only the agreement flag is created here, and it is remembered within this
 * composition.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.entity.Userinfo
import com.belneno.dywallpaper.entity.Vip
import com.belneno.dywallpaper.ui.C7A7D85_12
import com.belneno.dywallpaper.ui.CF6CAA8_12
import com.belneno.dywallpaper.ui.white_18
import com.belneno.dywallpaper.utils.ext.withFontWeight

/**
 * Holds shared state objects rather than plain values, so changes the caller makes to them
 * recompose this content. The two nullable pay flags are not read here and are only passed on to
 * SubscribeAction.
 */
class MemberShipColumnContent(
    private val activity: MemberShipActivity,
    private val vipList: SnapshotStateList<Vip>,
    private val isVip: MutableState<Boolean>,
    private val selectedPos: MutableIntState,
    private val payAliOpen: Boolean?,
    private val payWechatOpen: Boolean?,
    private val showBottomSheet: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        p1.apply {
            Text(
                text = "小白壁纸超级会员",
                style = TextStyle(color = Color(0xFF1A1A1A), fontSize = 18.sp)
                    .withFontWeight(FontWeight.Bold)
            )
            VSpacer(25.dp)
            VCenterRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                MemberIntroduceRowLeft(activity)
            }

            VSpacer(27.dp)
            VCenterRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                MemberIntroduceRowRight(activity)
            }
            VSpacer(15.dp)
            // Aligned to Start with horizontal padding, unlike the centered title above.
            activity.RightIntroduce(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(horizontal = 20.dp),
                rightDes = "100%纯净无广告"
            )
            VSpacer(12.dp)

            // Reading isVip.value here subscribes this composition, so the banner appears or
            // disappears when the flag changes.
            if (isVip.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFFFCEFE6),
                                    Color(0xFFFEF8EB)
                                )
                            ),
                            shape = RoundedCornerShape(5.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = Color(0xFFF9E0C0),
                            shape = RoundedCornerShape(5.dp)
                        )
                        .clickable(onClick = MemberShipEmptyAction),
                    contentAlignment = Alignment.Center
                ) {
                    // substringBefore keeps only the text before the first space, so a value with
                    // a date and a time keeps just the date. With no space, the whole string is
                    // kept.
                    val vipEndTime =
                        (Core.userInfo.value as Userinfo?)?.vipEndTime?.substringBefore(" ")
                    val text = "您当前会员等级:${activity.getVipLevel()},会员到期时间:$vipEndTime"
                    Text(
                        text = text,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
                        style = TextStyle(
                            color = Color(0xFF8F5626),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            VSpacer(12.dp)
            // The grid is skipped entirely when there are no plans.
            if (vipList.size > 0) {
                val gap = 11.dp
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .height(((vipList.size + 1) / 2 * 105).dp),
                    verticalArrangement = Arrangement.spacedBy(gap),
                    horizontalArrangement = Arrangement.spacedBy(gap)
                ) {
                    VipGridContent(
                        vipList = vipList,
                        selectedPos = Ref.ObjectRef<MutableIntState>().apply { element = selectedPos },
                        activity = activity
                    ).invoke(this@LazyVerticalGrid)
                }
            }

            VSpacer(26.dp)

            // Starts unchecked and lives only as long as this composition, so the agreement resets
            // when the content leaves and returns.
            val isAgree = remember { mutableStateOf(false) }
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 18.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon reflects the agreement flag, which the click action below is given.
                val res = if (isAgree.value) Mipmap.agree_mem else Mipmap.un_agree
                CImage(
                    res,
                    Modifier.clickable(onClick = remember(isAgree) { ToggleAgreeAction(isAgree) })
                )
                HSpacer(6.dp)
                Text("已阅读并同意", style = C7A7D85_12)
                HSpacer(5.dp)
                Text(
                    text = "《会员服务协议》",
                    modifier = Modifier.clickable(onClick = OpenVipPolicyAction),
                    style = CF6CAA8_12
                )
            }
            VSpacer(12.dp)
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The purchase action is rebuilt whenever any of the captured states changes
                val buyAction = remember(
                    activity, isVip, isAgree, vipList, payAliOpen, payWechatOpen, showBottomSheet
                ) {
                    // Receives the state holders themselves rather than their current values, so
                    // the built action can read their values when clicked.
                    SubscribeAction(
                        activity = activity,
                        vipList = vipList,
                        payAliOpen = payAliOpen,
                        payWechatOpen = payWechatOpen,
                        showBottomSheetState = showBottomSheet,
                        isAgreeState = isAgree,
                        isVipState = isVip
                    )
                }
                // Only the image is clickable. The label below is drawn centered over it inside
                // the Box.
                CImage(
                    Mipmap.bg_sub,
                    Modifier.clickable(onClick = buyAction)
                )
                Text(text = "立即订阅", style = white_18)
            }

            VSpacer(14.dp)
            Text(
                text = "温馨提示：开通会员后不可退费，请确认后开通",
                style = C7A7D85_12
            )
        }
    }
}
