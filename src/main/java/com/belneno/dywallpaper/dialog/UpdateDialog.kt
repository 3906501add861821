package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.dywallpaper.entity.UpdateEntity

class UpdateDialog(
    context: Context,
    private val updateEntity: UpdateEntity,
    private val comp: () -> Unit
) : CustomBaseDialog(context) {

    override fun onInit() {

        val composeView = ComposeView(context).apply {
            setContent {
                // The lambda passed to Root runs when the update flow finishes; the dialog closes
                // first, then the caller's comp callback runs.
                Root(updateEntity, this@UpdateDialog) {
                    dismiss()  // 关闭弹窗
                    comp()
                }
            }
        }
        setContentView(composeView)
    }

    companion object {
        /**
         * Names used for the downloaded APK location; any code building that path must use these
         * same values.
         */
        const val APK_DOWNLOAD_DIR = "download_apk"
        const val APK_FILE_NAME = "app.apk"
    }
}
