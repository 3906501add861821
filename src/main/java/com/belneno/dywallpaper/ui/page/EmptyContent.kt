/*
 * Renders an empty-state screen with a retry action: an image centred in the given area, with a
 * bordered button below it. The button calls the caller's onClick. Nothing is kept in state, and
 * the default onClick does nothing, so callers pass their reload logic.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.dywallpaper.Color2
import com.belneno.dywallpaper.Mipmap

@Composable
fun EmptyContent(modifier: Modifier = Modifier, onClick: () -> Unit = {}){
    // The caller's modifier comes first, then fillMaxSize, so centring uses all the space the
    // parent allows.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ){
        Column(verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.CenterHorizontally) {
            // A null contentDescription makes accessibility services treat the image as
            // decorative.
            Image(painter =  painterResource(id = Mipmap.empty),contentDescription = null)
            Spacer(modifier = Modifier.size(10.dp))
            Button(
                onClick = onClick,
                shape = RoundedCornerShape(10),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = Color2.background)),
                border = BorderStroke(
                    width = 1.dp,
                    color = colorResource(id = Color2.theme)
                ),
            ) {
                // SpaceAround only spreads the label and icon if this Row gets spare width;
                // otherwise they sit side by side.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceAround) {
                    Text(text = "刷新看看", fontSize = 14.sp)
                    Image(imageVector = Icons.Filled.Refresh,contentDescription = null, modifier = Modifier.size(14.dp))
                }
            }
        }
    }

}
