/*
 * Builds a phone-binding dialog whose whole UI is a ComposeView set as the dialog's content in
 * onInit, with a form fed by an image captcha and an SMS countdown button. A TimerViewModel owned
 * by the dialog supplies the captcha bitmap and the countdown value, and the dialog's composables
 * read both as Compose state. Callers configure the dialog through chained setters that return the
 * dialog itself. imageUUID ties the image request to the later SMS request. The view model is
 * cleared when the dialog leaves the window.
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
import kotlinx.coroutines.flow.asStateFlow
import java.util.UUID
import androidx.compose.foundation.layout.BoxScope

/**
 * canClose is passed to CustomDialog as hasClose; cancelling by back press or outside touch is
 * switched off regardless of it.
 */
class BoundPhoneDialog(context: Context, private val canClose: Boolean = true) :
    CustomBaseDialog(context) {
    /**
     * Held as Compose state so a setTitleText call made after the dialog is shown still recomposes
     * the visible title.
     */
    private val title = mutableStateOf("测试标题")
    private var content: @Composable (ColumnScope.() -> Unit) = {}

    //点击绑定按钮后的回调，参数为输入的手机号
    internal var onConfirm: (String) -> Unit = {}

    // 绑定成功后的回调
    internal var onBoundSuccessCallback: () -> Unit = {}

    /**
     * Random per dialog instance. It is sent with every image-captcha fetch and read when the form
     * builds the SMS request, so both requests share one identifier unless setImageUUID replaces
     * it.
     */
    internal var imageUUID = UUID.randomUUID().toString()
    fun getImageUUID() = imageUUID

    /**
     * Constructed directly rather than obtained from a lifecycle owner, so nothing clears it
     * automatically; onDetachedFromWindow does that.
     */
    internal val timerViewModel = TimerViewModel()

    fun setImageUUID(uuid: String) {
        imageUUID = uuid
    }

    /**
     * The setters below all return this so calls can be chained before show().
     */
    fun setTitleText(text: String): BoundPhoneDialog {
        title.value = text
        return this
    }

    /**
     *点击绑定后的验证提示词回调，也可以说成dialog中的输入数据
     */
    fun setConfirmCallback(onConfirm: (String) -> Unit): BoundPhoneDialog {
        this.onConfirm = onConfirm
        return this
    }

    fun setContent(content: @Composable ColumnScope.() -> Unit): BoundPhoneDialog {
        this.content = content
        return this
    }

    fun setOnSuccessCallBack(onQs: () -> Unit): BoundPhoneDialog {
        this.onBoundSuccessCallback = onQs
        return this
    }

    /**
     * The UI is built here as one ComposeView. Values set through the setters are read when
     * composition runs, so they should be set before the dialog is shown.
     */
    override fun onInit() {
        val composeView = ComposeView(context)

        composeView.setContent {
            // These four states are remembered inside the composition and handed to
            // BoundPhoneFormContent. They are lost if the ComposeView is recreated.
            val isShowing = remember { mutableStateOf(true) }
            val phone = remember { mutableStateOf("") }
            val imageCaptchaState = remember { mutableStateOf("") }
            val captchaState = remember { mutableStateOf("") }
            // Runs once on first composition with the imageUUID current at that moment; a later
            // setImageUUID only affects refreshes made by tapping the image.
            LaunchedEffect(Unit) {
                timerViewModel.getImageCode(imageUUID, "52", "30")
            }
            CustomDialog(
                title = title.value,
                showBottom = false,
                hasClose = canClose,
                titleContent = lambda2,
                content = BoundPhoneFormContent(this@BoundPhoneDialog, phone, isShowing, imageCaptchaState, captchaState),
                onDismissRequest = DismissClick(this@BoundPhoneDialog),
                onConfirm = ConfirmPhoneClick(this@BoundPhoneDialog, phone)
            )
            // With both set to false, back presses and touches outside never dismiss the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        setContentView(composeView)
    }

    /**
     * Draws one rounded single-line input row that writes every edit straight into textState. Any
     * trailing widget is placed after the field, which takes the remaining width through
     * weight(1f).
     */
    @Composable
    fun InputItem(
        title: String,
        hint: String,
        textState: MutableState<String>,
        isFocused: MutableState<Boolean>,
        fetchFocus: Boolean = false,
        rightContent: @Composable RowScope.() -> Unit = {}
    ) {
        val focusRequester = remember { FocusRequester() }
        // Keyed on Unit, so focus is requested at most once, on the first composition of this row,
        // and only when fetchFocus is true.
        LaunchedEffect(Unit) {
            if (fetchFocus) focusRequester.requestFocus()
        }
        val modifier = Modifier
            .padding(16.dp, 6.dp)
            .height(40.dp)
        VCenterRow(
            modifier
                .background(Color.White, RoundedCornerShape(10.dp))
                .border(0.1.dp, Color(0x520A5199), RoundedCornerShape(10.dp))
        ) {
            BasicTextField(
                value = textState.value,
                onValueChange = { textState.value = it },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                singleLine = true,
                decorationBox = { innerTextField ->
                    // 输入为空时显示提示文字
                    if (textState.value.isEmpty()) {
                        Text(text = hint, fontSize = 14.sp, color = Color.Gray)
                    }
                    innerTextField()
                }
            )
            rightContent()
        }
    }

    /**
     * Shows the captcha bitmap collected from the view model. The box stays empty while no image
     * has arrived, and tapping it fetches a new image with the same imageUUID and the given with
     * and height strings.
     */
    @Composable
    fun ImageCode(
        with: String,
        height: String
    ) {
        val image by timerViewModel.codeImage.asStateFlow().collectAsState()
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(Color(0xFFD2EDFF))
                .clip(RoundedCornerShape(10.dp))
                .size(52.dp, 30.dp)
                .clickable {
                    timerViewModel.getImageCode(imageUUID, with, height)
                },
            contentAlignment = Alignment.Center
        ) {
            if (image != null) {
                Image(
                    bitmap = image!!,
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }

    /**
     * Puts a thin blue divider and a 24dp gap before the countdown button, forwarding the form
     * values unchanged.
     */
    @Composable
    fun CodeButton(
        phone: String,
        imgCaptchaUid: String,
        captcha: String
    ) {
        VCenterRow {
            Spacer(
                Modifier
                    .size(1.dp, 12.dp)
                    .background(Color(0xFF42AEFF))
            )
            HSpacer(24.dp)
            TimerButton(timerViewModel, phone, imgCaptchaUid, captcha)
        }
    }

    @Composable
    fun TimerButton(
        viewModel: TimerViewModel,
        phone: String,
        imgCaptchaUid: String,
        captcha: String
    ) {
        val timeLeft by viewModel.timeLeft.collectAsState()// 监听 ViewModel 的倒计时  // 按钮显示逻辑
        // Both 60 and 0 count as idle and show the request label; any other value is shown as
        // seconds, e.g. timeLeft 45 gives "45s".
        val buttonText = when {
            timeLeft == 60 || timeLeft == 0 -> {
                "获取验证码"
            }

            else -> {
                "${timeLeft}s"
            }
        }
        Text(
            text = buttonText,
            modifier = Modifier.clickable {
                // 倒计时进行中不重复获取
                if (timeLeft == 60 || timeLeft == 0) {
                    // Taps are ignored while counting; for example, at 45 nothing is sent. The
                    // result message is always toasted, but the countdown starts only when the
                    // returned state string is non-empty.
                    viewModel.getMessageCode(phone, "BIND_PHONE", imgCaptchaUid, captcha) { msg, state ->
                        context.showToast(msg)
                        if (state.isNotEmpty()) viewModel.startTimer()
                    }
                }
            },
            color = Color(0xFF42AEFF),
            fontWeight = FontWeight.Bold,
            fontSize = 12.sp
        )
    }

    /**
     * Releases the dialog-owned view model once the window is gone, since no lifecycle owner does
     * it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理
        timerViewModel.clear()
    }
}

private val lambda1:@Composable ColumnScope.()->Unit={}
/**
 * Empty title slot content passed as titleContent, so no extra widget is drawn beside the title.
 */
private val lambda2:@Composable RowScope.()->Unit={}
private val lambda3:@Composable BoxScope.()->Unit={
    Text("绑定", color = Color.White, fontSize = 14.sp)
}
private val lambda4:@Composable RowScope.()->Unit={}
