package com.belneno.dywallpaper.activity

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.GlideNetworkImage
import com.belneno.baseui.component.HCenterRow
import com.belneno.baseui.component.VCenterColumn
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.manager.UserInfoManager

class PersonalActivity : BaseActivity() {
    @Composable
    fun ItemWithText(leftDes: String, rightContent: String) {
        VCenterRow(
            modifier = Modifier.padding(top = 22.dp, bottom = 22.dp),
        ) {
            // A filling weight makes the label take all spare width, pushing the value text to the
            // right edge of the row.
            Text(
                text = leftDes,
                fontSize = 15.sp,
                color = LocalExtendedColors.current.textColor,
                modifier = Modifier.weight(1f),
            )

            Text(
                text = rightContent,
                fontSize = 14.sp,
                color = Color(0xFF999999),
            )
        }
    }

    @Composable
    fun ItemWithTextIcon(
        leftDes: String,
        rightDes: String,
        clickAction: (String) -> Unit,
    ) {

        VCenterRow(
            modifier = Modifier.padding(top = 22.dp, bottom = 22.dp),
        ) {
            // Weight with fill set to false lets the label shrink to make room for the right side
            // but never stretch, so the right group sits right after the label instead of at the
            // far edge.
            Text(
                text = leftDes,
                fontSize = 15.sp,
                color = LocalExtendedColors.current.textColor,
                modifier = Modifier.weight(1f, false),
            )

            // Only this group is clickable; the label area outside it does not react to taps.
            HCenterRow(
                spaceBy = 3.dp,
                modifier = Modifier.clickable(onClick = {
                    clickAction(rightDes)
                }),
            ) {
                Text(
                    text = rightDes,
                    fontSize = 14.sp,
                    color = Color.Blue,
                )

                // A null content description makes accessibility services skip the arrow, since
                // the text beside it already carries the meaning.
                Icon(
                    painter = painterResource(R.drawable.ic_text_icon_arrow_right),
                    contentDescription = null,
                )
            }
        }
    }

    @Composable
    fun WeixinItem(leftDes: String, wxBound: Boolean) {
        VCenterRow(modifier = Modifier.padding(top = 24.dp, bottom = 24.dp)) {
            Text(
                text = leftDes,
                fontSize = 15.sp,
                color = LocalExtendedColors.current.textColor,
                modifier = Modifier.weight(1f, false),
            )
            // The whole status group is one click target, so tapping either the text or the arrow
            // shows the same toast; the toast is the only action taken on tap.
            HCenterRow(modifier = Modifier.clickable(onClick = {
                Toast.makeText(this@PersonalActivity, "点击微信", Toast.LENGTH_SHORT).show()
            }), spaceBy = 5.dp) {
                // Both branches draw the same arrow and differ only in the label, so the row keeps
                // the same width whether or not the account is bound.
                if (wxBound) {
                    // 已绑定状态
                    Text(
                        text = "已绑定",
                        fontSize = 14.sp,
                        color = Color.Blue,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_text_icon_arrow_right),
                        contentDescription = null,
                    )
                } else {
                    // 未绑定状态
                    Text(
                        text = "去绑定",
                        fontSize = 14.sp,
                        color = Color.Blue,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_text_icon_arrow_right),
                        contentDescription = null,
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onInit() {
        setThemeContent {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    CenterAlignedTopAppBar(title = { Text(text = "个人信息") })
                },
                containerColor = Color(0xFFF2F2F2),
            ) {
                // The user info is read once per composition lifetime and never rewritten here, so
                // changes made elsewhere after the screen opens are not shown until the activity
                // is recreated.
                val userInfo by remember { mutableStateOf(UserInfoManager.getUserInfo()) }
                // The inner padding from the scaffold keeps the content below the top app bar.
                VCenterColumn(
                    spaceBy = 8.dp,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it),
                ) {
                    VCenterRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(horizontal = 20.dp, vertical = 15.dp),
                        spaceBy = 20.dp,
                    ) {
                        userAvatarWithSize(userInfo.avatarUrl, 60.dp)
                        Text(
                            text = userInfo.nickName,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Black,
                            color = LocalExtendedColors.current.textColor,
                        )
                    }

                    HorizontalDivider()

                    // This row stacks items and dividers horizontally with 20 dp gaps between
                    // each, so five children share one line.
                    VCenterRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(horizontal = 20.dp),
                        spaceBy = 20.dp,
                    ) {
                        ItemWithText("个人ID", userInfo.id)
                        HorizontalDivider()
                        // The click handler is empty, so tapping the phone number does nothing
                        // beyond the click ripple.
                        ItemWithTextIcon("登录手机", userInfo.phone) { }
                        HorizontalDivider()
                        // The bound flag is passed as a constant, so this row always shows the
                        // bound label whatever the user info holds.
                        WeixinItem("微信", true)
                    }
                }
            }
        }
    }

    @Composable
    fun userAvatar(imageUrl: String) {
        // The white 35 dp circle behind a 33 dp image leaves a 1 dp white ring on every side.
        Box(
            modifier = Modifier
                .size(35.dp)
                .clip(CircleShape)
                .background(Color.White),
        ) {
            GlideNetworkImage(
                imageUrl = imageUrl,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .size(33.dp)
                        .clip(CircleShape),
            )
        }
    }

    @Composable
    fun userAvatarWithSize(imageUrl: String, size: Dp) {
        // The caller sets the diameter; unlike the other avatar there is no border ring.
        GlideNetworkImage(
            imageUrl = imageUrl,
            modifier =
                Modifier
                    .size(size)
                    .clip(CircleShape),
        )
    }
}
