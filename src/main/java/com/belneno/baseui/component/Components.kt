/*
 * Layout and image shortcuts for Compose screens. They are thin wrappers over Row, Column, Spacer,
 * Image, Icon and Coil's AsyncImage that fix alignment, spacing or scaling, so callers pass fewer
 * arguments. None holds state; each call forwards to the wrapped composable with its chosen
 * defaults. Every image and icon here passes a null content description, so accessibility services
 * treat them as decorative.
 */
package com.belneno.baseui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** Vertical gap of [height]. */
@Composable
fun VSpacer(height: Dp) {
    Spacer(Modifier.height(height))
}

/** Horizontal gap of [width]. */
@Composable
fun HSpacer(width: Dp) {
    Spacer(Modifier.width(width))
}

/** Row with its children centred vertically; a non-zero [spaceBy] replaces [horizontalArrangement] with that gap. */
@Composable
fun VCenterRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    spaceBy: Dp = 0.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // With spaceBy = 8.dp the caller's horizontalArrangement is dropped, and
    // Arrangement.spacedBy(8.dp) packs the children from the start with 8 dp gaps. Only at exactly
    // 0.dp is horizontalArrangement used.
    Row(
        modifier = modifier,
        horizontalArrangement = if (spaceBy == 0.dp) horizontalArrangement else Arrangement.spacedBy(spaceBy),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/** Row with its children centred horizontally, [spaceBy] apart. */
@Composable
fun HCenterRow(
    modifier: Modifier = Modifier,
    spaceBy: Dp = 0.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // spacedBy with an alignment both separates the children and centres them as one group; at the
    // default 0.dp the children sit together in the middle.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spaceBy, Alignment.CenterHorizontally),
        content = content
    )
}

/** Column with its children centred vertically, [spaceBy] apart. */
@Composable
fun VCenterColumn(
    modifier: Modifier = Modifier,
    spaceBy: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The same rule as HCenterRow on the vertical axis: the gap goes between children, and the
    // stacked group is centred in the column's height.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spaceBy, Alignment.CenterVertically),
        content = content
    )
}

/** Column with its children centred horizontally unless [hAlignment] says otherwise. */
@Composable
fun HCenterColumns(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    hAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = hAlignment,
        content = content
    )
}

/** Full-width divider line. */
@Composable
fun HLine() {
    HorizontalDivider()
}

/** Image of the resource [res]. */
@Composable
fun CImage(res: Int, modifier: Modifier = Modifier) {
    // Forwards to MImage, so the image keeps ContentScale.Fit; CommonImage does the same under a
    // different parameter name.
    MImage(res, modifier)
}

/** Image of the resource [res], scaled by [contentScale]. */
@Composable
fun MImage(res: Int, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    // painterResource accepts raster images and vector drawables; other XML drawable types make it
    // throw.
    Image(painter = painterResource(res), contentDescription = null, modifier = modifier, contentScale = contentScale)
}

/** Image of the resource [id]. */
@Composable
fun CommonImage(id: Int, modifier: Modifier = Modifier) {
    MImage(id, modifier)
}

/** The resource [icon] drawn as an icon tinted with [contentColor]. */
@Composable
fun CommonIcon(icon: Int, modifier: Modifier = Modifier, contentColor: Color = LocalContentColor.current) {
    // The tint defaults to the ambient content colour at the call site; passing Color.Unspecified
    // draws the icon in its own colours.
    Icon(painter = painterResource(icon), contentDescription = null, modifier = modifier, tint = contentColor)
}

/** [CommonIcon] that runs [onClick] when tapped. */
@Composable
fun ClickableIcon(icon: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // clickable follows the caller's modifiers, so padding passed in lies outside the tap area,
    // while size modifiers set its extent.
    CommonIcon(icon, modifier.clickable(onClick = onClick))
}

/** Image loaded from [url], cropped to fill its bounds. */
@Composable
fun GlideNetworkImage(url: String, modifier: Modifier = Modifier) {
    // Coil loads the URL off the main thread; Crop scales the image to cover the bounds and clips
    // what overflows.
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}

/**
 * [modifier] when [visible]; otherwise it also reports a zero size and places nothing, so the
 * modifiers after this one and the element's content are neither drawn nor tapped.
 */
fun visibility(modifier: Modifier, visible: Boolean): Modifier =
    if (visible) modifier else modifier.layout { measurable, constraints ->
        measurable.measure(constraints)
        // The content stays in composition, so its remembered state survives being hidden, unlike
        // wrapping it in an if. Modifiers in the passed modifier still lay out around the zero
        // size: visibility(Modifier.padding(8.dp), false) still takes 16 by 16 dp.
        layout(0, 0) {}
    }
