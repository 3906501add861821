/*
 * Renders an empty-state view: an image centred in all available space, with a small grey caption
 * drawn over the image's bottom edge.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.CImage
import com.belneno.dywallpaper.Mipmap

//空白页
@Composable
fun emptyView(){
    Box(modifier = Modifier.fillMaxSize().background(Color.Transparent),contentAlignment = Alignment.Center){
        // This Box sizes itself to the image, so the BottomCenter caption overlaps the image
        // instead of stacking beneath it.
        Box(modifier = Modifier.wrapContentSize().align(Alignment.Center)) {
            CImage(res = Mipmap.empty)
            Text(text = "空空如也~~", modifier = Modifier.align(Alignment.BottomCenter), color = Color(0xFF858A95), fontSize = 12.sp)
        }
    }
}
