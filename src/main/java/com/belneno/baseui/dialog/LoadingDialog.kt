/*
 * Builds a loading dialog that shows a circular progress indicator over a small caption, both in
 * one color, centred on the screen. onInit hands the Compose layout to setContent, which this
 * class inherits from CustomBaseDialog.
 */
package com.belneno.baseui.dialog

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.view.CustomBaseDialog

class LoadingDialog(
    context: Context,
    private val tips: String = "加载中...", // 文字
    private val color: Color = Color.Black, // 加载动画颜色
    ) : CustomBaseDialog(context) {

    override fun onInit() {

        setContent {
            // fillMaxSize followed by wrapContentSize(Center) makes this box fill the whole area,
            // while its content keeps its own size and sits in the middle.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(Alignment.Center)
            ) {
                Box(
                    modifier = Modifier
                        .padding(16.dp), //内部四周边距
                    contentAlignment = Alignment.Center
                ) {
                    // The column stacks the spinner, an 8dp gap and the caption from top to
                    // bottom, each centred horizontally.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CircularProgressIndicator(color = color)
                        Spacer(modifier = Modifier.height(8.dp))
                        // The 12sp caption uses the same color as the spinner.
                        Text(text = tips, color = color, fontSize = 12.sp)
                    }

                }
            }
        }
    }
}
