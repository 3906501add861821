/*
 * Shows a dismissible dialog with a title and a message, drawn with Compose inside a custom base
 * dialog. The setters write into MutableState fields that the layout reads, so changing the text
 * recomposes the view even once it is shown. onInit hands those same state objects and a close
 * callback to the private layout, whose close image calls dismiss.
 */
package com.belneno.baseui.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.R
import com.belneno.baseui.component.CommonImage
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.view.CustomBaseDialog

class InfoDialog(context:Context):CustomBaseDialog(context){
    private val title:MutableState<String> = mutableStateOf("提示")
    private val content:MutableState<String> = mutableStateOf("")
    /**
     * Returns this so setters can be chained, e.g.
     * InfoDialog(ctx).setTitleText(t).setContentText(c).
     */
    fun setContentText(content:String):InfoDialog{
        this.content.value = content
        return this
    }
    fun setTitleText(title:String):InfoDialog{
        this.title.value = title
        return this
    }
    override fun onInit() {
        val context = getContext()
        val view = ComposeView(context).apply {
            setContent {
                // Passing the state objects rather than their values lets Layout read value during
                // composition and redraw whenever a setter changes it.
                Layout(title=title,content = content, onClickClose = {dismiss()})
            }
        }
        setContentView(view)
    }
}

/**
 * The default arguments let Preview render it alone, with the default title and empty content.
 */
@Composable
@Preview
private fun Layout(title:MutableState<String> = mutableStateOf("提示"),content:MutableState<String> = mutableStateOf(""),onClickClose:()->Unit={}){
    HCenterColumns(modifier = Modifier.fillMaxWidth().padding(15.dp)){
        // The white rounded card holds only the text; the close image sits below it, outside the
        // card, 15dp apart.
        HCenterColumns(modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(15.dp))
            .padding(15.dp)){
            Text(title.value, color = Color.Black,fontSize = 16.sp, fontWeight = FontWeight.Bold)
            VSpacer(15.dp)
            Text(content.value, color = Color.Black,fontSize = 12.sp)
        }
        VSpacer(15.dp)
        CommonImage(R.mipmap.icon_close, modifier = Modifier.clickable {
            onClickClose()
        })
    }
}
