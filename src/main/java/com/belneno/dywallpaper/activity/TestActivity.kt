/*
 * Shows a looping light-sweep effect in Compose and builds a VIP button that carries the same kind
 * of sweep. When the activity starts, it lays out a black band with a half-transparent light image
 * moving across it. The VIP button stacks three layers: a background image, a row holding two
 * icons and a centred label, and a narrow light strip drawn on top. Each sweep comes from its own
 * infinite transition that runs linearly for 1000 ms and then jumps back to its start. A private
 * helper chooses the tab mode of a TabLayout from its tab count.
 */
package com.belneno.dywallpaper.activity

import androidx.activity.compose.setContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.material.tabs.TabLayout
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.CImage
import com.belneno.dywallpaper.Mipmap

class TestActivity : BaseActivity() {
	override fun onInit() {
		// The Box takes the Scaffold's content padding, so the effect sits inside the area the
		// Scaffold leaves free.
		setContent { Scaffold { Box(Modifier.padding(paddingValues = it)) {
			MovingLightEffect()
		} } }
	}
	
	@Composable
	fun MovingLightEffect() {
		val infiniteTransition = rememberInfiniteTransition("")
		// The value moves from -200 to 400 in 1000 ms. At 500 ms it is -200 + 0.5 × 600 = 100, so
		// the image is shifted 100 dp to the right. Restart then snaps it back to -200.
		val xOffset by infiniteTransition.animateFloat(
			initialValue = -200f,
			targetValue = 400f,
			animationSpec = infiniteRepeatable(
				animation = tween(1000, easing = LinearEasing),
				repeatMode = RepeatMode.Restart
			)
		,label = "")
		
		Box(
			Modifier
				.fillMaxWidth()
				.height(200.dp)
				.padding(16.dp)
				.background(Color.Black)
		) {
			// 光影效果
			Image(
				painter = painterResource(Mipmap.light), // 替换为你的光影资源
				contentDescription = null,
				modifier = Modifier
					.offset(x = xOffset.dp, y = 0.dp)
					.fillMaxHeight()
					.alpha(0.5f),
				contentScale = ContentScale.FillBounds
			)
		}
	}
	
	/**
	 * VIP按钮组件
	 */
	@Preview
	@Composable
	fun PreviewVIPButton() {
		// Renders the button alone so it shows in the preview pane.
		VIPButton()
	}
	@Composable
	fun VIPButton() {
		// Box draws its children in declaration order, so the light strip added last appears over
		// the background, icons and text.
		Box(
			modifier = Modifier.height(60.dp).padding(horizontal = 16.dp)
		) {
			// 背景
			CImage(Mipmap.bg_home_btn, Modifier.fillMaxSize())
			
			// 内容层
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.height(60.dp),
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.SpaceBetween
			) {
				// 左侧关闭图标
				Image(
					painter = painterResource(id = Mipmap.close_home_btn),
					contentDescription = null,
					modifier = Modifier.size(30.dp),
					contentScale = ContentScale.Fit
				)
				
				// VIP特权文字
				Text(
					text = "获取VIP特权",
					modifier = Modifier.weight(1f).wrapContentWidth(Alignment.CenterHorizontally),
					color = Color.Black,
					fontSize = 20.sp,
					fontWeight = FontWeight.Bold
				)
				
				// 右侧跳转图标
				Image(
					painter = painterResource(id = Mipmap.into_home),
					contentDescription = null,
					modifier = Modifier.size(30.dp),
					contentScale = ContentScale.Fit
				)
			}
			// This transition is separate from the one in MovingLightEffect, so the two sweeps
			// keep their own timing.
			val infiniteTransition = rememberInfiniteTransition("")
			// The range starts at -60, the strip's own width, so the strip begins just left of the
			// edge. At 250 ms the offset is -60 + 0.25 × 360 = 30 dp.
			val xOffset by infiniteTransition.animateFloat(
				initialValue = -60f,
				targetValue = 300f,
				animationSpec = infiniteRepeatable(
					animation = tween(1000, easing = LinearEasing),
					repeatMode = RepeatMode.Restart
				)
			,label = "")
			// Size is set before offset, so the strip keeps its 60 dp place in the layout and is
			// only moved when placed. FillHeight scales the image to the full height and keeps its
			// aspect ratio.
			Image(
				painter = painterResource(Mipmap.light), // 替换为你的光影资源
				contentDescription = null,
				modifier = Modifier
					.fillMaxHeight()  // 高度填满，宽度固定
					.width(60.dp)
					.offset(x = xOffset.dp, y = 0.dp)
					.alpha(0.5f),
				contentScale = ContentScale.FillHeight
			)
		}
	}
	
	/**
	 * Three or fewer tabs share the width in fixed mode, and four or more scroll. For example, a
	 * count of 3 gives MODE_FIXED and 4 gives MODE_SCROLLABLE. A count of zero or less also gives
	 * fixed mode.
	 */
	private fun adjustTabLayoutMode(tabLayout: TabLayout, tabCount: Int) {
		tabLayout.tabMode = if (tabCount <= 3) {
			TabLayout.MODE_FIXED
		} else {
			TabLayout.MODE_SCROLLABLE
		}
	}
}
