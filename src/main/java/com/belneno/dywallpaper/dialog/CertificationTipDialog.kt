/*
 * Shows a dialog whose body is a Compose tree: a white surface holding a close icon, a centred
 * title and a caller-supplied column slot. The chained setters keep the title in observable state
 * and the slot in a plain field. onInit builds the ComposeView from them and installs it as the
 * dialog's content view. Tapping the close icon dismisses the dialog.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.ui.titleStyle

class CertificationTipDialog(context: Context) : CustomBaseDialog(context) {
    /**
     * Kept in Compose state, so calling setTitleText even after the view is composed recomposes
     * the title Text.
     */
    private val title = mutableStateOf("测试标题")
    /**
     * Plain field, not state: the composition reads it when it runs, so a later call to this
     * dialog's setContent is not picked up by itself and should come before the view is composed.
     */
    private var content: @Composable() ColumnScope.() -> Unit = {}
    private var onConfirm: (String) -> Unit = {}
    override fun onInit() {
        val view = ComposeView(context)
        view.setContent {
            Surface(shape = MaterialTheme.shapes.medium, color = Color.White) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Aligned to the column's end so the close icon sits at the right edge, even
                    // though the column centres its other children.
                    CImage(Mipmap.close, modifier = Modifier
                        .align(Alignment.End)
                        .clickable { dismiss() }
                    )
                    VSpacer(5.dp)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            title.value,
                            modifier = Modifier.padding(bottom = 8.dp),
                            style = titleStyle
                        )
                    }
                    // Invoked inside the Column, so the caller's ColumnScope lambda lays out below
                    // the title with the same padding and centring.
                    content()
                }
            }
        }
        setContentView(view)
    }

    fun setConfirmCallback(onConfirm: (String) -> Unit): CertificationTipDialog {
        this.onConfirm = onConfirm
        return this
    }

    /**
     * Like the other setters, returns this so calls can be chained.
     */
    fun setContent(content: @Composable() ColumnScope.() -> Unit): CertificationTipDialog {
        this.content = content
        return this
    }

    fun setTitleText(title:String): CertificationTipDialog {
        this.title.value = title
        return this
    }

}

private val lambda1:@Composable ColumnScope.()->Unit={}
