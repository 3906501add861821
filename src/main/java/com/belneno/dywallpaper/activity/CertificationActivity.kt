/*
 * Real-name certification screen. onInit shows a themed Scaffold whose body comes from
 * CertificationOnInitLambda given this activity. InfoItem draws one labelled, editable row over a
 * caller-held MutableState. certificationConfirmClick turns two such states into a submit action
 * through VerifyViewModel.verifyId. certificationTipClick turns taps on an annotated string into
 * opening CertificationTipDialog.
 */
package com.belneno.dywallpaper.activity

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.VCenterRow
import com.belneno.common.showToast
import com.belneno.dywallpaper.dialog.CertificationTipDialog
import com.belneno.dywallpaper.viewmodel.UserViewModel
import com.belneno.dywallpaper.viewmodel.VerifyViewModel

/**
 * Real-name certification, asked for before the first withdrawal.
 */
class CertificationActivity : BaseActivity() {
    /**
     * The top-level click builders reach this from outside the class; viewModels scopes it to this
     * activity.
     */
    val verifyViewModel by viewModels<VerifyViewModel>()

    override fun onInit() {
        setThemeContent {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = ComposableSingletonsCertificationActivityKt.titleBar,
            ) {
                CertificationOnInitLambda(this)(it)
            }
        }
    }

    /**
     * Same row layout as the Alipay screen's, but with a 120 dp label, and the field is always
     * editable.
     */
    @Composable
    fun InfoItem(label: String, hint: String, value: MutableState<String>) {
        VCenterRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 15.dp, vertical = 16.dp),
        ) {
            Text(label, modifier = Modifier.width(120.dp), color = Color(0xFF333333), fontSize = 14.sp)
            // Edits go straight into the caller's state; the hint shows only while that state is
            // empty.
            BasicTextField(
                value.value,
                onValueChange = { value.value = it },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(color = Color(0xFF333333), fontSize = 14.sp),
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (value.value.isNotEmpty()) innerTextField()
                    else Text(hint, color = Color(0xFFB8BCC7), fontSize = 14.sp)
                },
            )
        }
    }
}

/**
 * Checks the name and the 18-character ID number, then sends them; on success the user info is
 * fetched again (it then holds the certified name) and the page closes.
 */
internal fun certificationConfirmClick(
    idcardName: MutableState<String>,
    activity: CertificationActivity,
    idcardNo: MutableState<String>,
): () -> Unit = {
    val name = idcardName.value.trim()
    val no = idcardNo.value.trim()
    if (name.isEmpty()) {
        // Checks run in order and stop at the first failure: the name comes first, so an empty
        // name with a valid number still asks for the name.
        activity.showToast("请输入收款人姓名")
    } else if (no.length != 18) {
        // Only the trimmed length is checked: 17 or 19 characters get this toast, while any 18
        // characters go on to the server.
        activity.showToast("请输入收款人18位身份证号")
    } else {
        // The trimmed values are sent; the failure lambda shows the message it is given.
        activity.verifyViewModel.verifyId(name, no, {
            // verifyId calls onSuccess off the main thread.
            activity.runOnUiThread {
                activity.showToast("认证成功")
                UserViewModel().getUserInfo()
                activity.finish()
            }
        }, { activity.showToast(it) })
    }
}

/**
 * Opens the explanation dialog when the tapped offset lies in the "tip" span.
 */
internal fun certificationTipClick(annotatedString: AnnotatedString, activity: CertificationActivity): (Int) -> Unit =
    { offset ->
        annotatedString.getStringAnnotations("tip", offset, offset).firstOrNull()?.let {
            // Passing the offset as both start and end returns the annotations covering that one
            // character. Only the first is used, and a new dialog is built for every tap.
            CertificationTipDialog(activity)
                .setTitleText("实名认证说明")
                .setContent(ComposableSingletonsCertificationActivity.noticeText)
                .show()
        }
    }
