/*
 * A Compose-based modal dialog that takes a phone number and a captcha, shows an image captcha,
 * and requests a text-message code of type "CANCEL_ACCOUNT". onInit puts a ComposeView in the
 * dialog. On first composition it loads the captcha image for imageUUID at 52×30, then hands the
 * remembered input states to CustomDialog, along with content, close and submit lambdas built from
 * this instance. TimerButton watches timerViewModel.timeLeft to switch between a request prompt
 * and a countdown. The setters return the dialog so calls can be chained. timerViewModel lives
 * only as long as the dialog's window.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.common.showToast
import com.belneno.dywallpaper.viewmodel.TimerViewModel
import com.belneno.dywallpaper.viewmodel.UserViewModel
import java.util.UUID
import kotlinx.coroutines.flow.asStateFlow

class ZhuxiaoDialog(context: Context, private val canClose: Boolean = true) : CustomBaseDialog(context) {

    /**
     * This is held as Compose state, so setTitleText still updates the heading after the dialog
     * has been shown.
     */
    private val title = mutableStateOf("测试标题")
    private var content: @Composable ColumnScope.() -> Unit = {}
    var onConfirm: (String) -> Unit = {}

    private var onBoundSuccessCallback: () -> Unit = {}

    /**
     * This id is created once per dialog, and both the first load and each tap-to-refresh reuse
     * it.
     */
    var imageUUID: String = UUID.randomUUID().toString()

    /**
     * The dialog creates and owns this view model, and onDetachedFromWindow clears it.
     */
    val timerViewModel = TimerViewModel()
    var userViewModel = UserViewModel()

    @Composable
    fun CodeButton(phone: String, imgCaptchaUid: String, captcha: String) {
        VCenterRow {
            Spacer(
                Modifier
                    .size(1.dp, 12.dp).background(Color(0xFF42AEFF))
            )
            HSpacer(24.dp)
            TimerButton(timerViewModel, phone, imgCaptchaUid, captcha)
        }
    }

    @Composable
    fun ImageCode(with:String,height:String) {
        val imageCode by timerViewModel.codeImage.asStateFlow().collectAsState()
        Box(
            Modifier.wrapContentSize()
                .background(Color.White)
                .clip(RoundedCornerShape(4.dp))
                .size(52.dp, 30.dp)
                .clickable {
                    timerViewModel.getImageCode(imageUUID, with, height)
                },
            contentAlignment = Alignment.Center
        ) {
            imageCode?.let {
                Image(it, "", Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
            }
        }
    }

    @Composable
    fun InputItem(
        title: String,
        hint: String,
        textState: MutableState<String>,
        isFocused: MutableState<Boolean>,
        fetchFocus: Boolean = false,
        rightContent: @Composable RowScope.() -> Unit = {},
    ) {
        val focusRequester = remember { FocusRequester() }
        LaunchedEffect(Unit) {
            inputItemEffect(fetchFocus, focusRequester)
        }
        val cornerShape = RoundedCornerShape(10.dp)
        VCenterRow(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp).height(40.dp)
                .background(Color.White, cornerShape).border(0.1.dp, Color(0x520A5199), cornerShape)
        ) {
            inputItemContent(textState, focusRequester, rightContent, hint)
        }
    }

    /**
     * This runs from the effect, after the focusRequester modifier has been applied in the same
     * composition. Requesting focus before that attachment fails in Compose.
     */
    private fun inputItemEffect(fetchFocus: Boolean, focusRequester: FocusRequester) {
        if (fetchFocus) focusRequester.requestFocus()
    }

    @Composable
    private fun RowScope.inputItemContent(
        textState: MutableState<String>,
        focusRequester: FocusRequester,
        rightContent: @Composable RowScope.() -> Unit,
        hint: String
    ) {
        BasicTextField(
            value = textState.value,
            onValueChange = { textState.value = it },
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
            singleLine = true,
            decorationBox = { innerTextField ->
                if (textState.value.isEmpty()) {
                    Text(text = hint, fontSize = 14.sp, color = Color.Gray)
                }
                innerTextField()
            }
        )
        rightContent()
    }

    @Composable
    fun TimerButton(viewModel: TimerViewModel, phone: String, imgCaptchaUid: String, captcha: String) {
        val timeLeft by viewModel.timeLeft.collectAsState()
        // Shows the prompt while no countdown is running, otherwise the remaining seconds
        Text(
            if (timeLeft == 60 || timeLeft == 0) "获取验证码" else "${timeLeft}s",
            Modifier.clickable {
                if (timeLeft == 60 || timeLeft == 0) {
                    // The callback always shows msg as a toast. The countdown starts only when
                    // state is non-empty, so a failed request leaves the button ready to tap
                    // again.
                    viewModel.getMessageCode(phone, "CANCEL_ACCOUNT", imgCaptchaUid, captcha) { msg, state ->
                        context.showToast(msg)
                        if (state.isNotEmpty()) viewModel.startTimer()
                    }
                }
            },
            color = Color(0xFF42AEFF),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    override fun onDetachedFromWindow() {
        // The view model's lifetime is tied to the window: it is cleared here instead of by a
        // lifecycle owner.
        super.onDetachedFromWindow()
        timerViewModel.clear()
    }

    override fun onInit() {
        val view = ComposeView(context)
        view.setContent {
            // These states are remembered inside setContent, so each opening starts with empty
            // fields.
            val isFocused = remember { mutableStateOf(true) }
            val phone = remember { mutableStateOf("") }
            val imgCaptchaUid = remember { mutableStateOf("") }
            val captcha = remember { mutableStateOf("") }
            LaunchedEffect(Unit) {
                // Keyed on Unit, this loads the first captcha once per composition, using the same
                // size as the ImageCode box.
                timerViewModel.getImageCode(imageUUID, "52", "30")
            }
            CustomDialog(
                title.value, false, canClose, false, ComposableSingletonsZhuxiaoDialogKt.emptyTitle,
                ZhuxiaoDialogContent(this@ZhuxiaoDialog, phone, isFocused, imgCaptchaUid, captcha),
                ZhuxiaoDialogCloseAction(this@ZhuxiaoDialog),
                ZhuxiaoDialogSubmitAction(this@ZhuxiaoDialog, phone)
            )
            // Because these calls sit in composable content, they repeat on every recomposition.
            // Back presses and outside taps never dismiss the dialog, so closing has to go through
            // the close action.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        setContentView(view)
    }

    /**
     * The setters only store values and return this for chaining. Only the title is observable
     * state; the callbacks and content are plain fields that are read when they are invoked.
     */
    fun setConfirmCallback(onConfirm: (String) -> Unit): ZhuxiaoDialog {
        this.onConfirm = onConfirm
        return this
    }

    fun setContent(content: @Composable ColumnScope.() -> Unit): ZhuxiaoDialog {
        this.content = content
        return this
    }

    fun setOnSuccessCallBack(onQs: () -> Unit): ZhuxiaoDialog {
        this.onBoundSuccessCallback = onQs
        return this
    }

    fun setTitleText(title: String): ZhuxiaoDialog {
        this.title.value = title
        return this
    }
}
