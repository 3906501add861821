package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.runtime.remember
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.common.Tool

class HelperDialog(context: Context) : CustomBaseDialog(context) {
    override fun onInit() {
        setContent {
            // Remembered on the dialog so the same lambda survives recomposition; confirming opens
            // settings but leaves the dialog showing.
            HelperUI(remember(this) {
                { isConfirm: Boolean ->
                    if (isConfirm) Tool.startSetting(context)
                    else dismiss()
                }
            })
        }
    }
}
