/*
 * Context extensions that show dialogs: an info dialog that is skipped for a null message, a
 * loading dialog handed back to the caller, and a two-button confirm dialog.
 */
package com.belneno.baseui.utils

import android.app.AlertDialog
import android.content.Context
import androidx.compose.ui.graphics.Color
import com.belneno.baseui.dialog.InfoDialog
import com.belneno.baseui.dialog.LoadingDialog

fun Context.showInfoDialog(msg: String?, title: String = "提示") {
    if (msg != null) {
        InfoDialog(this)
            .setContentText(msg)
            .setTitleText(title)
            .show()
    }
}

fun Context.showLoading(tips: String = "加载中...", color: Color = Color.Black): LoadingDialog {
    // The dialog is already showing when returned, and the caller must dismiss it.
    return LoadingDialog(this, tips, color).apply { show() }
}

/**
 * onOK gets false from the cancel button and true from the confirm button, before dismissal;
 * closing the dialog by back press or an outside touch calls neither.
 */
fun Context.showSureDialog(msg: String, title: String = "提示", onOK: (isOK: Boolean) -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(msg)
        .setNegativeButton("取消") { di, _ ->
            onOK(false)
            di?.dismiss()
        }
        .setPositiveButton("确定") { di, _ ->
            onOK(true)
            di?.dismiss()
        }
        .show()
}
