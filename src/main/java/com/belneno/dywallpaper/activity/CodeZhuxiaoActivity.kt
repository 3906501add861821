/*
 * A screen of bordered input rows. onInit shows a themed full-screen Scaffold whose body comes
 * from CodeZhuxiaoActivityOnInitLambda given this activity. InputItem draws one row with a title
 * and an editable field, coloured from the extended theme colours.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.theme.LocalExtendedColors

class CodeZhuxiaoActivity : BaseActivity() {
    override fun onInit() {
        setThemeContent {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = ComposableSingletonsCodeZhuxiaoActivity.titleBar,
            ) {
                // The body factory gets the activity, then runs with the scaffold's inner padding.
                CodeZhuxiaoActivityOnInitLambda(this).invoke(it)
            }
        }
    }

    @Composable
    fun InputItem(title: String, hint: String, state: MutableState<String>, oneLine: Boolean = false) {
        // Colours are read from the extended theme during composition, so the row follows theme
        // changes.
        val custom = LocalExtendedColors.current
        // Every row is a fixed 40 dp tall, with a 1 dp rounded border and 16 dp side margins
        // outside that border.
        VCenterRow(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(40.dp)
                .border(1.dp, Color(0xFFD5D8EC), shape = RoundedCornerShape(6.dp)),
        ) {
            HSpacer(11.dp)
            Text(title, style = TextStyle(color = custom.colorScheme.onBackground, fontSize = 13.sp))
            // The field takes the width the title leaves; singleLine defaults to false, so input
            // may wrap onto more lines even though the row stays 40 dp.
            BasicTextField(
                state.value,
                onValueChange = { state.value = it },
                modifier = Modifier
                    .weight(1f)
                    .background(custom.colorScheme.background)
                    .padding(horizontal = 10.dp, vertical = 10.dp),
                textStyle = TextStyle(color = custom.colorScheme.onBackground, fontSize = 14.sp),
                singleLine = oneLine,
                decorationBox = { innerTextField ->
                    if (state.value.isNotEmpty()) innerTextField()
                    else Text(hint, style = TextStyle(color = custom.colorScheme.onBackground.copy(alpha = 0.4f), fontSize = 14.sp))
                },
            )
        }
    }
}
