/*
 * Builds a Compose dialog in which the user requests and enters a verification code, with the
 * purpose "CANCEL_ACCOUNT". It sits in a ComposeView on top of CustomBaseDialog. onInit keeps the
 * phone, captcha and code text as remembered state and passes them, along with the dialog, to
 * ZhuxiaoCodeContent. A single TimerViewModel per dialog serves both the image captcha and the
 * send button: ImageCode fetches the picture under this dialog's imageUUID, and TimerButton sends
 * that same id with the typed captcha when it asks for the SMS code. The view model is cleared by
 * hand when the window detaches.
 */
package com.belneno.dywallpaper.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.ToastUtils
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.utils.StringUtil
import com.belneno.baseui.utils.StringUtil.isValidPhoneNumber
import com.belneno.baseui.view.CustomBaseDialog
import com.belneno.common.showToast
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.ui.component.CommonText
import com.belneno.dywallpaper.ui.component.RoundedBox
import com.belneno.dywallpaper.viewmodel.TimerViewModel
import com.belneno.dywallpaper.viewmodel.UserViewModel
import java.util.UUID
import kotlinx.coroutines.flow.asStateFlow

/**
 * canClose only controls whether CustomDialog shows a close control; back presses and outside taps
 * are turned off either way.
 */
class ZhuxiaoCodeDialog(context: Context, private val canClose: Boolean = true) :
    CustomBaseDialog(context) {
    private val title = mutableStateOf("测试标题")
    private var content: @Composable ColumnScope.() -> Unit = {}
    private var onConfirm: (Boolean) -> Unit = {}
    private var onBoundSuccessCallback: () -> Unit = {}
    /**
     * Generated once per dialog instance, so every image refresh and the SMS request from this
     * dialog share one captcha id.
     */
    var imageUUID = UUID.randomUUID().toString()
    /**
     * Created directly rather than through a ViewModelProvider, so no store owner clears it;
     * onDetachedFromWindow does that instead.
     */
    internal val timerViewModel = TimerViewModel()
    var userViewModel = UserViewModel()

    override fun onInit() {
        // 设置自定义内容
        val contentView = ComposeView(context).apply {
            setContent {
                // These states are remembered inside setContent, so they survive recomposition but
                // live only as long as this composition; ZhuxiaoCodeContent reads and writes all
                // four.
                val phoneNumber = remember { mutableStateOf(true) }
                val phone = remember { mutableStateOf("") }
                val captcha = remember { mutableStateOf("") }
                val code = remember { mutableStateOf("") }

                // Keyed on Unit, so it runs once on first composition and receives both the dialog
                // and this effect's coroutine scope.
                LaunchedEffect(Unit) {
                    ImageCodeRefresh(this@ZhuxiaoCodeDialog)(this)
                }
                CustomDialog(
                    title = title.value,
                    false,
                    hasClose = canClose,
                    titleContent = {},
                    content = {
                        with(ZhuxiaoCodeContent(phone, phoneNumber, this@ZhuxiaoCodeDialog, captcha, code)) { Content() }
                    },
                    onConfirm = {
                        onConfirm(true)
                    },
                    onDismissRequest = { OnDismissRequest(this@ZhuxiaoCodeDialog)() }
                )
                // These calls run on every recomposition of the content and keep back presses and
                // outside taps from dismissing the dialog, whatever canClose is.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
        setContentView(contentView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs after the base class has handled detachment, so the timer and image state are
        // released only once the dialog is off screen.
        timerViewModel.clear()
    }

    /**
     * Each setter stores its value and returns the dialog so calls can be chained.
     */
    fun setOnSuccessCallBack(onQs: () -> Unit): ZhuxiaoCodeDialog {
        onBoundSuccessCallback = onQs
        return this
    }

    fun setTitleText(title: String): ZhuxiaoCodeDialog {
        // The title is Compose state, so changing it on a dialog that is already showing
        // recomposes the header.
        this.title.value = title
        return this
    }

    fun setContent(content: @Composable ColumnScope.() -> Unit): ZhuxiaoCodeDialog {
        this.content = content
        return this
    }

    /**
     * The confirm action always passes true, and it reads this field when clicked, so a callback
     * set after show still takes effect.
     */
    fun setConfirmCallback(onConfirm: (Boolean) -> Unit): ZhuxiaoCodeDialog {
        this.onConfirm = onConfirm
        return this
    }

    @Composable
    fun CodeButton(phone: String, imgCaptchaUid: String, captcha: String) {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.wrapContentSize()) {
            TimerButton(timerViewModel, phone, imgCaptchaUid, captcha)
        }
    }


    /**
     * with and height go unchanged to getImageCode. The box stays 52 by 30 dp and remains empty
     * until codeImage holds a bitmap; a tap fetches a new image under the same imageUUID.
     */
    @Composable
    fun ImageCode(with: String, height: String) {
        val codeImage by timerViewModel.codeImage.asStateFlow().collectAsState()
        Box(
            modifier = Modifier.wrapContentSize()
                .background(Color(0xFF2C2D37)).clip(RoundedCornerShape(4.dp))
                .size(52.dp, 30.dp).clickable {
                    timerViewModel.getImageCode(imageUUID, with, height)
                }, contentAlignment = Alignment.Center
        ) {

            codeImage?.let {
                Image(
                    bitmap = it,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds// 可选：设置内容缩放方式
                )
            }
        }
    }

    /**
     * On every edit the new text is written to textState. If isFillPhone is not null, it is also
     * set to whether the whole text is a valid phone number; pass null to skip that check. The
     * default state is created fresh on each call and is not remembered, so nothing outside reads
     * what is written to it.
     */
    @Composable
    fun InputItem(
        title: String,
        hint: String,
        textState: MutableState<String>,
        isFocused: MutableState<Boolean>,
        isFillPhone: MutableState<Boolean>? = mutableStateOf<Boolean>(false),
        fetchFocus: Boolean = false,
        rightContent: @Composable (RowScope.() -> Unit)? = {},
    ) {
        val focusRequester = remember { FocusRequester() }
        // 控制输入框聚焦
        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so fetchFocus only matters on first composition;
            // turning it on later does not request focus.
            if (fetchFocus) {
                focusRequester.requestFocus()
            }
        }
        VCenterRow(modifier = Modifier
            .padding(horizontal = 6.dp, vertical = 5.dp)
            .height(40.dp)
            .border(
                1.dp,
                Color(0xFF5B5C67),
                RoundedCornerShape(6.dp)
            ), content = {
            Text(
                text = title,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600
            )
            BasicTextField(
                value = textState.value,
                modifier = Modifier.weight(1F).focusRequester(focusRequester),
                onValueChange = {
                    textState.value = it
                    isFillPhone?.value = StringUtil.isValidPhoneNumber(it)
                },
                cursorBrush = SolidColor(Color(0xffffffff)),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600
                ),
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The hint shows only while the text is empty. The Box stacks its
                        // children, so the hint or the Spacer overlaps the field rather than
                        // pushing it aside.
                        if (textState.value.isEmpty()) {
                            Text(
                                hint,
                                color = Color.Black.copy(0.3f),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W600
                            )
                        } else {
                            Spacer(modifier = Modifier.width(40.dp))
                        }
                        Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                            innerTextField()
                        }
                    }

                })
            rightContent?.invoke(this)
        })
    }

    /**
     * A click checks the phone number first and then checks that the captcha is not empty; each
     * failed check shows its own toast and stops there. Only when both pass is the request sent.
     */
    @Composable
    fun TimerButton(
        viewModel: TimerViewModel, phone: String, imgCaptchaUid: String, captcha: String
    ) {
        val timeLeft by viewModel.timeLeft.collectAsState()

        RoundedBox(
            backgroundColor = Color(0xFF30313C),
            radis = 4.dp,
            onClick = {
                if (isValidPhoneNumber(phone).not()) {
                    ToastUtils.make()
                        .setBgColor(context.getColor(R.color.secondary_color))
                        .setDurationIsLong(false)
                        .show("请输入手机号")
                } else if (captcha.isEmpty()) {
                    ToastUtils.make()
                        .setBgColor(context.getColor(R.color.secondary_color))
                        .setDurationIsLong(false)
                        .show("请输入右侧图形验证码")
                } else {
                    // The callback starts the countdown only when state is non-empty and otherwise
                    // shows msg. The "sent" toast below is shown as soon as the request is issued,
                    // before this callback has run.
                    viewModel.getMessageCode(phone, "CANCEL_ACCOUNT", imgCaptchaUid, captcha) { msg, state ->
                        if (state.isNotEmpty()) viewModel.startTimer() else context.showToast(msg)
                    }
                    ToastUtils.make()
                        .setBgColor(context.getColor(R.color.secondary_color))
                        .setDurationIsLong(false)
                        .show("已发送验证码")
                }

            },
        ) {
            Box(
                modifier = Modifier.height(30.dp).background(Color.Transparent),
                contentAlignment = Alignment.Center
            ) {
                // For example, timeLeft 42 shows "42s". At 0 or below, the label goes back to the
                // request prompt.
                CommonText(text = if (timeLeft > 0) "${timeLeft}s" else "获取验证码",
                    fontSize = 12.sp,
                    color = Color.White,
                    fontWeight = FontWeight.W600,
                    modifier = Modifier.padding(top = 8.dp, end = 8.dp, start = 8.dp))
            }
        }
    }

}
