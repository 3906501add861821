/*
 * Wraps AnimatedDialog in a ComposeView as a dialog whose title and message live in Compose state,
 * so the chained setters update the shown text. The first callback runs the stored confirm action
 * and then dismisses, while the other two only dismiss.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.dywallpaper.common.AnimatedDialog

class CommonDialog(context: Context) : CustomBaseDialog(context) {
    private val title = mutableStateOf("测试标题")

    private val content = mutableStateOf("内容！！！！")
    private var onConfirm: () -> Unit = {}
    override fun onInit() {
        val view = ComposeView(context)
        view.setContent {
            AnimatedDialog(false, title.value, content.value,{
                // The confirm action runs before dismiss, so the caller's code executes while the
                // dialog is still showing.
                onConfirm()
                dismiss()
            },{dismiss()},{dismiss()})
        }
        setContentView(view)
    }

    fun setConfirmCallback(onConfirm: () -> Unit): CommonDialog {
        this.onConfirm = onConfirm
        return this
    }

    fun setContentText(content: String): CommonDialog {
        this.content.value = content
        return this
    }

    fun setTitleText(title: String): CommonDialog {
        this.title.value = title
        return this
    }

}
