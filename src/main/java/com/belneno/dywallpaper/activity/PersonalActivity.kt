/*
 * Builds a personal-info screen with Jetpack Compose. onInit sets the themed content to a
 * full-size Scaffold on a light grey background, with its top bar and body supplied by separate
 * composable values. The body receives the Scaffold's inner padding. The row helpers give each
 * settings line the same vertical padding, and the avatar helpers draw a circular network image,
 * one of them inside a white ring.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.GlideNetworkImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.theme.LocalExtendedColors

class PersonalActivity : BaseActivity() {
    @Composable
    fun ItemWithText(leftDes: String, rightContent: String) {
        // The label has weight 1f, so it fills the free width and pushes the grey value text to
        // the row's right end.
        VCenterRow(
            modifier = Modifier.padding(top = 22.dp, bottom = 22.dp),
        ) {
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
            // Row content is delegated to ItemWithTextIconContent, which takes clickAction between
            // the two strings, and its result is invoked inside the row's scope through with.
            with(ItemWithTextIconContent(leftDes, clickAction, rightDes)) { invoke() }
        }
    }

    @Composable
    fun WeixinItem(leftDes: String, wxBound: Boolean) {
        VCenterRow(modifier = Modifier.padding(top = 24.dp, bottom = 24.dp)) {
            // The activity itself is handed over together with the bound flag, and the content is
            // invoked in the row's scope.
            with(WeixinItemContent(leftDes, wxBound, this@PersonalActivity)) { invoke() }
        }
    }

    override fun onInit() {
        setThemeContent {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = ComposableSingletonsPersonalActivity.titleBar,
                containerColor = Color(0xFFF2F2F2),
            ) {
                // it holds the Scaffold's inner padding, which is passed to the content built from
                // this activity.
                PersonalActivityInitContent(this)(it)
            }
        }
    }

    @Composable
    fun userAvatar(imageUrl: String) {
        // A 35dp white circle behind a centered 33dp image leaves a white ring (35 − 33) / 2 = 1dp
        // wide on every side.
        Box(
            modifier = Modifier
                .size(35.dp)
                .clip(CircleShape)
                .background(Color.White),
        ) {
            GlideNetworkImage(
                url = imageUrl,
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
        // Unlike userAvatar, there is no white ring here: the image is clipped straight to a
        // circle of the given size.
        GlideNetworkImage(
            url = imageUrl,
            modifier =
                Modifier
                    .size(size)
                    .clip(CircleShape),
        )
    }
}
