/*
 * A Compose login screen. A phone field and a masked password field bind to state remembered in
 * Root. Tapping the gradient button checks that the agreement box is ticked and that both trimmed
 * values are non-empty, then calls LoginViewModel.login. On success it opens MainHomeActivity and
 * finishes the current activity; on failure it toasts the message passed to the error callback.
 * InputItem is the reusable bordered row with a label, a hint shown while the value is empty, an
 * optional focus request and optional trailing content. toMD5 returns an uppercase hex MD5 digest
 * of a string.
 */
package com.belneno.dywallpaper.activity

import android.app.Activity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.CommonImage
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.baseui.theme.LightCustomColors
import com.belneno.common.log.debugLog
import com.belneno.common.showToast
import com.belneno.common.startPage
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.ui.page.UserTip
import com.belneno.dywallpaper.viewmodel.LoginViewModel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlinx.coroutines.delay

class AccountLoginActivity : BaseActivity() {

    /**
     * Hosts the Root composable as this activity's entire content.
     */
    override fun onInit() {
        setContent {
            Root()
        }
    }

}

@Composable
@Preview
fun Root() {
    val custom = LocalExtendedColors.current
    // Field and checkbox state survive recomposition through remember but are not saved across
    // configuration changes, since plain remember is used rather than rememberSaveable.
    val phoneState = remember { mutableStateOf("") }
    val passwordState = remember { mutableStateOf("") }
    val verificationCodeState = remember { mutableIntStateOf(0) }
    val agreeState = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // viewModel() scopes LoginViewModel to the nearest ViewModelStoreOwner, here the activity, so
    // recomposition gets back the same instance.
    val loginViewModel: LoginViewModel = viewModel()


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(custom.colorScheme.background)
    ) {
        HCenterColumns(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize(0.8f),
            Arrangement.Center,
        ) {
            CommonImage(Mipmap.logo, modifier = Modifier.size(82.dp))
            VSpacer(15.dp)
            Text(
                "小白壁纸",
                color = LightCustomColors.textColor,
                fontSize = 18.sp,
            )
            VSpacer(5.dp)
            Text(
                "海量壁纸登录获取",
                color = Color(0xFF777777).copy(alpha = 0.7f),
                fontSize = 14.sp,
            )
            VSpacer(25.dp)
            InputItem(
                "手机号",
                "请输入手机号",
                phoneState,
            )
            VSpacer(20.dp)
            InputItem(
                "密码",
                "请输入密码",
                passwordState,
                PasswordVisualTransformation()
            )
            VSpacer(35.dp)





            VCenterRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0xFF3D97FF),
                                Color(0xFF64FED7),
                            )
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        debugLog("--login--")
                        // Values are trimmed before the checks, so input made only of spaces
                        // counts as empty.
                        val phone = phoneState.value.trim()
                        val pwd = passwordState.value.trim()
                        // The agreement check runs first, so while the box is unticked the
                        // empty-field toast never appears.
                        if( !agreeState.value ){
                            context.showToast("请阅读并同意用户协议！")
                            return@clickable
                        }
                        if (phone.isEmpty() || pwd.isEmpty()) {
                            context.showToast("请输入用户号和密码！")
                            return@clickable
                        }
                        debugLog("--login code: ${verificationCodeState.intValue}--")
                        // The third argument is passed as null; the first lambda runs on success,
                        // and the second receives a message that is shown as a toast, its first
                        // parameter ignored.
                        loginViewModel.login(phone, pwd, null, {
                            context.startPage(MainHomeActivity::class.java)
                            (context as Activity).finish()
                        }, { _, msg -> context.showToast(msg) })
                    },
                Arrangement.Center,
            ) {
                Text("登录", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 16.sp)
            }
        }


        VCenterRow(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(y = (-25).dp)
                .clickable {
                    // The whole row, icon and tip text, toggles the flag; the icon below reads it
                    // to pick the selected or unselected box image.
                    agreeState.value = !agreeState.value
                }
        ) {

            Image(
                painterResource(if (agreeState.value) Mipmap.box_selected else Mipmap.box_unselected),
                "",
            )
            HSpacer(5.dp)
            UserTip()
        }
    }

}

/**
 * Draws one bordered input row bound to the caller's MutableState; every keystroke writes straight
 * into that state.
 */
@Composable
private fun InputItem(
    title: String,
    hint: String,
    state: MutableState<String>,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    fetchFocus: Boolean = false,
    rightContent: @Composable RowScope.() -> Unit = {}
) {
    val custom = LocalExtendedColors.current
    val focusRequester = remember { FocusRequester() }

    // Runs once each time this row enters composition. The 100 ms delay gives the text field time
    // to be laid out with its focusRequester before requestFocus is called. Both callers leave
    // fetchFocus false, so only the log line runs.
    LaunchedEffect(Unit) {
        delay(100)
        debugLog("----toRequest Fouces")

        if (fetchFocus) {
            focusRequester.requestFocus()
        }
    }
    VCenterRow(
        modifier = Modifier
            .height(40.dp)
            .border(1.dp, Color(0xFFD5D8EC), shape = RoundedCornerShape(6.dp)),
    ) {

        HSpacer(11.dp)
        Text(
            title,
            style = TextStyle(
                color = custom.colorScheme.onBackground,
                fontSize = 13.sp,
            )
        )
        // The keyboard type is Password when the transformation is PasswordVisualTransformation
        // and Number otherwise, so the phone field gets a numeric keypad.
        BasicTextField(
            state.value,
            onValueChange = {
                state.value = it
            },
            modifier = Modifier
                .focusRequester(focusRequester)
                .weight(1f)
                .onFocusChanged {
                    debugLog("---focus state: ${it}---")
                }
                .background(custom.colorScheme.background)
                .padding(horizontal = 10.dp, vertical = 10.dp),
            textStyle = TextStyle(
                color = custom.colorScheme.onBackground,
                fontSize = 14.sp,
            ),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = if (visualTransformation is PasswordVisualTransformation) KeyboardType.Password else KeyboardType.Number),
            singleLine = true,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(custom.colorScheme.onBackground),
            decorationBox = { innerTextField ->
                if (state.value.isNotEmpty()) {
                    // Calling innerTextField is what draws the editable text; the else branch
                    // shows the hint in its place whenever the value is empty.
                    innerTextField()
                } else {
                    Text(
                        hint,
                        style = TextStyle(
                            color = LocalExtendedColors.current.colorScheme.onBackground.copy(alpha = 0.4f),
                            fontSize = 14.sp,
                        )
                    )
                }
            },
        )
        rightContent()
        HSpacer(10.dp)
    }
}

/**
 * Hashes the UTF-8 bytes of the string and renders the 16-byte digest as 32 uppercase hex
 * characters.
 */
fun String.toMD5(): String {

    try {
        val digest = MessageDigest.getInstance("MD5")

        val messageDigest = digest.digest(this.toByteArray())


        val hexString = StringBuilder()
        for (aByte in messageDigest) {
            // Masking with 0xFF turns a negative byte into 0..255, so toHexString yields at most
            // two digits instead of a sign-extended int; a value below 16, such as 0x0A, gives one
            // digit and gets a leading zero.
            var shaHex = Integer.toHexString(aByte.toInt() and 0xFF)
            if (shaHex.length == 1) {
                hexString.append('0')
            }
            hexString.append(shaHex)
        }

        // Locale.ROOT keeps the uppercase conversion independent of the device locale.
        return hexString.toString().uppercase(Locale.ROOT)
    } catch (nsae: NoSuchAlgorithmException) {
        // The checked exception is rethrown unchecked, so callers need no handling for it.
        throw RuntimeException(nsae)
    }
}
