/*
 * Shared Compose building blocks for the wallpaper UI: a network image loaded through Coil, a
 * full-width rounded action button, a clickable rounded container, a title bar and a plain text
 * wrapper. Each is a stateless composable that only reads its parameters, except the image, which
 * keeps a remembered painter whose load state drives recomposition. Callers size and place each
 * piece through the modifier they pass in.
 */
package com.belneno.dywallpaper.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.belneno.baseui.component.BackTitle
import com.belneno.dywallpaper.utils.ext.withFontWeight

@Composable
fun CoilNetworkImage(
    url: String,
    modifier: Modifier = Modifier,
) {
    // The painter is remembered across recompositions and fetches the URL asynchronously, so the
    // Image first draws empty and then draws again when the load state changes.
    val painter = rememberAsyncImagePainter(model = url)

    Box(modifier = modifier) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // No extra UI is drawn for the loading, success or error states yet
        when (painter.state) {
            is AsyncImagePainter.State.Loading -> {}
            is AsyncImagePainter.State.Success -> {}
            is AsyncImagePainter.State.Error -> {}
            else -> {}
        }
    }
}

@Composable
fun RoundedActionButton(
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    radis: Dp = 12.dp,
    actionName: String,
    onClick: () -> Unit
) {
    // The clip comes before the background and the clickable, so both the fill colour and the
    // press indication follow the rounded corners set by radis.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(radis))
            .background(Color(0xFF38A4F9)) // TODO 色值
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        val actionNameTextStyle = TextStyle(color = textColor).withFontWeight(FontWeight.Bold)
        Text(
            text = actionName,
            modifier = Modifier
                .wrapContentSize(Alignment.Center, unbounded = false)
                .padding(vertical = 15.dp, horizontal = 0.dp),
            fontSize = 15.sp,
            style = actionNameTextStyle
        )
    }
}

@Composable
fun RoundedBox(
    modifier: Modifier = Modifier,
    vertical: Dp = 8.dp,
    horizontal: Dp = 16.dp,
    backgroundColor: Color = Color.White,
    radis: Dp = 8.dp,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // The background is drawn before the padding, so the colour also fills the inset area. Because
    // clickable comes after the padding, only the inner region, minus the default 16dp horizontal
    // and 8dp vertical insets, reacts to taps.
    val paddingModifier = modifier
        .background(backgroundColor, RoundedCornerShape(radis))
        .padding(horizontal = horizontal, vertical = vertical)
    Box(
        modifier = paddingModifier
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun TopTitle(title: String) {
    BackTitle(title = title)
}

@Composable
fun CommonText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
) {
    // Color.Unspecified and a null fontWeight leave colour and weight to Text's own style
    // defaults.
    Text(text = text, modifier = modifier, fontSize = fontSize, color = color, fontWeight = fontWeight)
}
