package com.belneno.dywallpaper.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Empty column slot, composed as nothing; being a top-level val, one lambda instance is shared
 * across recompositions.
 */
private val lambda1:@Composable ColumnScope.()->Unit={}
private val lambda2:@Composable RowScope.()->Unit={}
/**
 * Button label for the bind action: white 14sp text placed in a BoxScope slot.
 */
private val lambda3:@Composable BoxScope.()->Unit={
    Text("绑定", color = Color.White, fontSize = 14.sp)
}
private val lambda4:@Composable RowScope.()->Unit={}
