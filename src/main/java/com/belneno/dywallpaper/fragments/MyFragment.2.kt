package com.belneno.dywallpaper.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.belneno.baseui.component.GlideNetworkImage

/**
 * Draws a 65dp white circle and places a 63dp circular image at its centre, so a 1dp white ring
 * shows around the avatar. Tapping anywhere on the circle calls onClick, which does nothing by
 * default.
 */
@Composable
fun userAvatar(
    imageUrl: String,
    onClick: () -> Unit = {}
) {
    //user avatar
    Box(
        modifier = Modifier
            .size(65.dp)
            .clip(CircleShape)
            .background(Color.White)
            .clickable { onClick.invoke() },
        contentAlignment = Alignment.Center,
    ) {
        // The image stays 2dp smaller than the box; if it grew to 65dp, the white ring would
        // disappear.
        GlideNetworkImage(
            url = imageUrl,
            modifier = Modifier
                .align(Alignment.Center)
                .size(63.dp)
                .clip(CircleShape)
        )
    }
}
