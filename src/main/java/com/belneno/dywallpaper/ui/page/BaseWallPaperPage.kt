/*
 * Header rows and a pager tab indicator built from Compose primitives. CommonLRTitle and
 * DrawerHomeTitle arrange either caller-supplied slots or two clickable icons around a title.
 * PagerTabIndicator reads the page and scroll fraction from a PagerState and the tab geometry from
 * the TabPosition list. It then draws a gradient bar that slides between tabs as the pager
 * scrolls.
 */
package com.belneno.dywallpaper.ui.page

import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

/**
 * Only the left slot sits in a weighted Row. It takes all width the centre and right slots leave
 * over and centres its content there, while those two slots keep their natural width.
 */
@Composable
fun CommonLRTitle(
    leftContent: @Composable RowScope.() -> Unit,
    centerContent: @Composable RowScope.() -> Unit,
    rightContent: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            leftContent()
        }

        centerContent()
        rightContent()
    }
}

/**
 * Each of the three children has weight 1f, so both icons and the title share the row width
 * equally. Each icon's click area spans its whole third.
 */
@Composable
fun DrawerHomeTitle(
    @DrawableRes leftIconRes: Int,
    @DrawableRes rightIconRes: Int,
    title: String,
    onDrawerClick: () -> Unit,
    onRightIconClick: () -> Unit,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(leftIconRes),
            contentDescription = "",
            modifier = Modifier
                .weight(1f)
                .clickable { onDrawerClick() },
            tint = LocalContentColor.current
        )
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
        )
        Icon(
            painter = painterResource(rightIconRes),
            contentDescription = "",
            modifier = Modifier
                .weight(1f)
                .clickable { onRightIconClick() },
            tint = LocalContentColor.current
        )

    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerTabIndicator(
    tabPositions: List<TabPosition>,
    pagerState: PagerState,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    @FloatRange(0.0, 1.0) percent: Float = 0.4f,
    height: Dp = 5.dp,
) {
    val currentPage by rememberUpdatedState(pagerState.currentPage)
    val currentPageOffset by rememberUpdatedState(pagerState.currentPageOffsetFraction)
    // Indexing throws if tabPositions has fewer entries than the pager's current page needs. The
    // neighbours use getOrNull, so the first and last pages simply have no previous or next tab.
    val currentTabPosition = tabPositions[currentPage]
    val previousTabPosition = tabPositions.getOrNull(currentPage - 1)
    val nextTabPosition = tabPositions.getOrNull(currentPage + 1)
    Canvas(modifier = Modifier.fillMaxSize()) {

        val currentTabWidth = currentTabPosition.width.toPx() * percent

        // Slide the indicator toward the neighbouring tab while the pager is scrolling
        val indicatorOffset: Float
        // A positive fraction moves toward the next tab and a negative one toward the previous
        // tab. For example, with the current left at 0dp, the next left at 100dp and an offset of
        // 0.3, the bar starts at 30dp. On the first page with a negative offset, the previous tab
        // is null, so the else branch pins the bar to the current tab.
        when {
            currentPageOffset > 0f && nextTabPosition != null -> {
                indicatorOffset =
                    lerp(currentTabPosition.left, nextTabPosition.left, currentPageOffset).toPx()
            }

            currentPageOffset < 0f && previousTabPosition != null -> {
                indicatorOffset = lerp(
                    currentTabPosition.left,
                    previousTabPosition.left,
                    -currentPageOffset
                ).toPx()
            }

            else -> {
                indicatorOffset = currentTabPosition.left.toPx()
            }
        }
        // The bar is anchored to the canvas bottom, and its top sits height above it.
        val canvasHeight = size.height
        val cornerRadius = 1.5.dp.toPx()
        // The width comes from the current tab even mid-slide, so tabs of differing widths don't
        // morph the bar. The left inset is (1 - percent) / 2 of the tab width. With a 100px tab
        // and percent 0.4, the inset is 30px, and the 40px bar spans 30 to 70px past
        // indicatorOffset, centred in the tab.
        val drawnTabWidth = currentTabPosition.width.toPx()
        drawContext.canvas.drawRoundRect(
            left = indicatorOffset + (drawnTabWidth * (1 - percent)) / 2,
            top = canvasHeight - height.toPx(),
            right = indicatorOffset + (drawnTabWidth * (1 - percent)) / 2 + currentTabWidth,
            bottom = canvasHeight,
            radiusX = cornerRadius,
            radiusY = cornerRadius,
            paint = Paint().apply {
                // The gradient runs diagonally from the bar's top-left to its bottom-right corner,
                // using the same rectangle as the drawn shape.
                this.shader = LinearGradientShader(
                    from = Offset(
                        x = indicatorOffset + (drawnTabWidth * (1 - percent)) / 2,
                        y = canvasHeight - height.toPx()
                    ),
                    to = Offset(
                        x = indicatorOffset + (drawnTabWidth * (1 - percent)) / 2 + currentTabWidth,
                        y = canvasHeight
                    ),
                    colors = listOf(Color(0xFF63FDD7), Color(0xFF3296FF))
                )
            }
        )
    }
}
