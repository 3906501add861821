/*
 * Shows a Compose dialog inside a CustomBaseDialog: onInit builds a ComposeView that renders
 * CustomDialog from the title, content and confirm callback, and each setter returns the dialog so
 * calls chain before showing.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.belneno.baseui.view.CustomBaseDialog

class ExChangeRuleDialog(
    context: Context,
) : CustomBaseDialog(context) {

    /**
     * Compose state, so a later setTitleText recomposes an already shown dialog.
     */
    private val title = mutableStateOf("测试标题")
    /**
     * Plain field read during composition; replacing it afterwards does not by itself cause
     * recomposition.
     */
    private var content: @Composable ColumnScope.() -> Unit = ComposableSingletonsExChangeRuleDialog.ruleText
    private var onConfirm: (String) -> Unit = {}

    override fun onInit() {
        val composeView = ComposeView(context).apply {
            setContent {
                // Its value at the moment of confirming is what onConfirm receives.
                var text = remember {
                    mutableStateOf("")
                }
                // Confirm calls the stored callback, then dismisses; a dismiss request closes
                // without calling it.
                CustomDialog(
                    content = this@ExChangeRuleDialog.content,
                    titleContent = { },
                    title = title.value,
                    onDismissRequest = { dismiss() },
                    onConfirm = {
                        onConfirm(text.value)
                        dismiss()
                    },
                )
            }
        }
        setContentView(composeView)
    }

    fun setTitleText(title: String): ExChangeRuleDialog {
        this.title.value = title
        return this
    }

    fun setContent(content: @Composable ColumnScope.() -> Unit): ExChangeRuleDialog {
        this.content = content
        return this
    }

    fun setConfirmCallback(onConfirm: (String) -> Unit): ExChangeRuleDialog {
        this.onConfirm = onConfirm
        return this
    }
}
