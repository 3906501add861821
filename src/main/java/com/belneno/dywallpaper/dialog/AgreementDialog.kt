package com.belneno.dywallpaper.dialog

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView

import com.belneno.baseui.view.CustomBaseDialog

/**
 * @Description 用户协议页面
 */
class AgreementDialog(
    context: Context,
    private val onComplete: (AgreementDialog, Boolean) -> Unit,
) : CustomBaseDialog(context) {

    /**
     * Not cancelable by back press or an outside touch, so onComplete is the only way out.
     */
    override fun onInit() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val composeView = ComposeView(context)
        composeView.setContent {
            var showRefused by remember {
                mutableStateOf(false)
            }
            if (!showRefused) {
                // Accepting finishes at once; refusing shows Refused first and does not call
                // onComplete.
                Layout(onResult = {
                    if (it) onComplete(this, it) else showRefused = true
                })
            } else {
                // onReview returns to the agreement; the refused screen's own result goes to
                // onComplete.
                Refused(onReview = { showRefused = false }) { onComplete(this, it) }
            }
        }
        setContentView(composeView)
    }

}
