/*
 * Shows a redeem-code entry form inside a CustomBaseDialog. onInit builds a ComposeView from
 * CustomDialog and sets it as the dialog's content. The typed text lives in a MutableState created
 * once in onInit and wrapped in a Ref.ObjectRef. The text field writes to that state, and the same
 * reference is passed, together with the dialog, to DuihuanConfirmAction as the confirm handler.
 * The title is also state, so setTitleText updates the shown title through recomposition, and
 * every setter returns the dialog so calls can be chained.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.ClickableIcon
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.dywallpaper.Mipmap
import kotlin.jvm.internal.Ref

private val lambda1:@Composable ColumnScope.()->Unit={
}

/**
 * Asks for a CD key; confirm hands the typed code to the confirm callback, the "?" icon runs the
 * rule callback.
 */
class DuihuanDialog(context: Context) : CustomBaseDialog(context) {

    /**
     * Held as state rather than a plain string, so a title set after the view has composed still
     * reaches the screen through recomposition.
     */
    private val title = mutableStateOf("")
    var onConfirm: (String) -> Unit = {}
    /**
     * Plain field, not state. It is read when the title row composes, so replacing it takes effect
     * at that row's next recomposition, not immediately.
     */
    private var onQsClick: () -> Unit = DuihuanQSClickAction

    override fun onInit() {
        // The state is created once per onInit call, outside composition, so it survives
        // recompositions without remember. The ObjectRef handed to DuihuanConfirmAction points at
        // the same state object the text field writes to.
        val textState = Ref.ObjectRef<MutableState<String>>()
        textState.element = mutableStateOf("")
        val composeView = ComposeView(context).apply {
            setContent {
                CustomDialog(
                    title = title.value,
                    titleContent = {
                        ClickableIcon(Mipmap.qs, Modifier.padding(start = 4.dp), onClick = onQsClick)
                    },
                    content = {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 30.dp, vertical = 20.dp)
                                .fillMaxWidth()
                                .height(44.dp)
                                .background(Color(0xFFF5F5F5), RoundedCornerShape(6.dp))
                                .padding(horizontal = 12.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The placeholder is drawn first and the text field on top of it
                            // inside the Box. Because this line reads the state, the placeholder
                            // disappears when the first character is typed and comes back when the
                            // text is cleared.
                            if (textState.element.value.isEmpty()) {
                                Text("请输入兑换码", color = Color.Black.copy(0.3f), fontSize = 14.sp)
                            }
                            BasicTextField(
                                value = textState.element.value,
                                onValueChange = { textState.element.value = it },
                                singleLine = true,
                                textStyle = TextStyle(color = Color.Black, fontSize = 14.sp),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    },
                    onDismissRequest = { dismiss() },
                    onConfirm = DuihuanConfirmAction(this@DuihuanDialog, textState)
                )
            }
        }
        // Makes the Compose tree the dialog's whole content view; the layout above is shown only
        // through this call.
        setContentView(composeView)
    }

    fun setTitleText(title: String): DuihuanDialog {
        this.title.value = title
        return this
    }

    /**
     * Stores the callback in the public onConfirm field. The confirm button itself is wired to
     * DuihuanConfirmAction, which receives this dialog instance.
     */
    fun setConfirmCallback(onConfirm: (String) -> Unit): DuihuanDialog {
        this.onConfirm = onConfirm
        return this
    }

    fun setQsClickCallback(onQsClick: () -> Unit): DuihuanDialog {
        this.onQsClick = onQsClick
        return this
    }
}
