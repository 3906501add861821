/*
 * Shows an account-cancellation screen: terms text, an agreement checkbox and a confirm button
 * that sends the request through UserViewModel. onInit builds the Compose tree and then calls
 * observe, so the zhuxiaoResult observer is registered once each time the activity is initialised.
 * The button reads the local checked state and opens a CommonDialog. On confirm, it calls
 * userViewModel.zhuxiao directly when the stored phone is an empty string, and otherwise hands off
 * to ZhuxiaoDialog. A true result, from the zhuxiao callback or from zhuxiaoResult, runs
 * Core.clearUserAboutInfo and replaces the whole task with WxLoginActivity.
 */
package com.belneno.dywallpaper.activity

import android.content.Intent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.common.showToast
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.dialog.CommonDialog
import com.belneno.dywallpaper.dialog.ZhuxiaoDialog
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.utils.ext.withFontWeight
import com.belneno.dywallpaper.viewmodel.UserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZhuxiaoActivity : BaseActivity() {
    /**
     * Created lazily by the viewModels delegate and scoped to this activity, so the observer in
     * observe and the confirm handler in onInit share one instance.
     */
    val userViewModel by viewModels<UserViewModel>()

    @Composable
    fun UserTip() {
        // Builds three pieces in order: an unstyled leading phrase, the agreement title inside a
        // TAG1 annotation with blue 12sp styling, and a trailing space; the grey base style from
        // ClickableText applies wherever the span style does not override it.
        val annotatedString = buildAnnotatedString {
            append("我已详细阅读并同意")

            // 设置样式并添加注释
            pushStringAnnotation(
                tag = "TAG1",
                annotation = "UserAgreementActivity",
            )
            // The blue SpanStyle is nested inside the annotation, so the styled characters and the
            // tappable characters are exactly the same range.
            withStyle(
                style =
                SpanStyle(
                    color = Color(0xFF3E9DFF),
                    fontSize = 12.sp,
                ),
            ) {
                append("《小白壁纸账户注销协议》")
            }
            // Closes the TAG1 annotation; without pop the trailing space appended next would also
            // count as part of the tappable agreement range.
            pop()

            append(" ")
        }

        // 使用ClickableText显示，并处理点击事件
        ClickableText(
            text = annotatedString,
            style =
                TextStyle(
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                ),
            onClick = { offset ->
                // 点击事件处理
                val annotations =
                    annotatedString.getStringAnnotations("TAG1", offset, offset)
                annotations.firstOrNull()?.let {
                    // Reached only when getStringAnnotations, queried with start and end both at
                    // the tapped offset, finds a TAG1 range containing that character, so taps on
                    // the leading phrase or the space open nothing; the agreement is opened with
                    // the activity from ZxActivityTool, not with this@ZhuxiaoActivity.
                    val currentActivity = ZxActivityTool.currentActivity()
                    Tool.openUserLogoutAgreement(currentActivity)
                }
            },
        )
    }

    /**
     * Observes zhuxiaoResult with this activity as lifecycle owner: true clears user data and
     * restarts at WxLoginActivity, false shows a short failure toast. It is called once, at the
     * end of onInit.
     */
    fun observe() {
        userViewModel.zhuxiaoResult.observe(this) { result ->
            if (result) {
                // User data is cleared before the login screen is started, the same order used by
                // the direct zhuxiao callback in the confirm handler.
                Core.clearUserAboutInfo()
                lifecycleScope.launch {
                    // The coroutine runs in lifecycleScope, so it is cancelled if this activity is
                    // destroyed first; withContext(Dispatchers.Main) keeps startActivity and
                    // finish on the main thread.
                    withContext(Dispatchers.Main) {
                        val intent =
                            Intent(
                                this@ZhuxiaoActivity,
                                WxLoginActivity::class.java,
                            )
                        // CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        // finish ends this activity explicitly after the new task is launched, so
                        // it does not remain open behind the login screen.
                        finish()
                    }
                }
            } else {
                // The failure path only informs the user; the screen stays open, and checked keeps
                // its value, so the button can be pressed again.
                Toast.makeText(this, "注销失败，请稍后再试！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onInit() {
        setThemeContent {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { ZhuxiaoTopBar() },
            ) { innerPadding ->
                Box(
                    modifier =
                        Modifier
                            .padding(
                                top = innerPadding.calculateTopPadding(),
                            ),
                ) {
                    // Box stacks its children from the same top-left origin: this 10dp grey strip
                    // sits at the top, and the inner Box's 28dp top padding places the title 18dp
                    // below the strip's bottom edge.
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(10.dp)
                            .background(Color(0xFFF6F6F6)),
                    )
                    // The 100dp bottom padding keeps a gap below the confirm button inside the
                    // scaffold content area.
                    Box(
                        modifier =
                            Modifier.padding(
                                start = 16.dp,
                                top = 28.dp,
                                end = 16.dp,
                                bottom = 100.dp,
                            ),
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // 标题文本
                            Text(
                                text = "小白壁纸提供账号注销功能，请您务必在注销前仔细阅读《小白壁纸账号注销协议》，并知悉以下信息：",
                                color = LocalExtendedColors.current.textColor.copy(alpha = 0.85f),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // 正文条款
                            Text(
                                text =
                                    "1、注销成功后账号将无法找回，使用相同的微信/手机号重新登录，将会注册成为新的账号。\n" +
                                        "2、注销后您所拥有的虚拟资产将全部清空，包括但不限于：未使用的金币、优惠券，未提现的余额，已购买的资源、VIP权益等。\n" +
                                        "3、在完成注销流程后，账号注销将立即生效。",
                                color = LocalExtendedColors.current.textColor.copy(alpha = 0.44f),
                                fontSize = 14.sp,
                            )
                            // 用户协议勾选框
                            var checked by remember { mutableStateOf(false) }
                            // checked is held with remember and starts false; it is not saved
                            // state, so recreating the composition resets it to unchecked. The row
                            // tap writes it and the confirm button reads it.
                            VSpacer(25.dp)
                            // The whole row is clickable, so a tap on the checkbox image or the
                            // spacer toggles checked; taps on the agreement title are handled by
                            // ClickableText's own onClick.
                            VCenterRow(
                                modifier =
                                    Modifier.clickable {
                                        checked = !checked
                                    },
                            ) {
                                // The mipmap is picked from checked on each recomposition, so
                                // toggling the state is enough to swap the icon.
                                Image(
                                    painterResource(
                                        if (checked) {
                                            com.belneno.dywallpaper.Mipmap.box_selected
                                        } else {
                                            com.belneno.dywallpaper.Mipmap.box_unselected
                                        },
                                    ),
                                    contentDescription = "",
                                )
                                HSpacer(5.dp)
                                UserTip()
                            }
                            VSpacer(15.dp)
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .clip(RoundedCornerShape(12.dp)) // 设置圆角矩形
                                        .background(Color(0xFF3CA4FC))
                                        .clickable {
                                            // The dialog opens only when the box is ticked;
                                            // otherwise the user gets a toast and nothing is sent.
                                            if (checked) {
                                                CommonDialog(this@ZhuxiaoActivity)
                                                    .setTitleText("警告")
                                                    .setContentText(
                                                        "您的账号满足注销条件，账户注销后不可恢复，您确定要永久注销账号吗？",
                                                    )
                                                    .setConfirmCallback {
                                                        // The condition is true only when userInfo.value and
                                                        // phone are both non-null and phone is "". For
                                                        // example, a null userInfo or a null phone gives
                                                        // null == true, which is false, so those cases go to
                                                        // ZhuxiaoDialog together with any non-empty phone.
                                                        if (Core.userInfo.value?.phone?.isEmpty() == true) {
                                                            // 未绑定手机号，直接注销
                                                            userViewModel.zhuxiao {
                                                                // Only a true result clears data and navigates; a
                                                                // false result takes no action inside this callback.
                                                                if (it) {
                                                                    // Same sequence as the true branch in observe, but
                                                                    // run directly in the callback rather than through
                                                                    // lifecycleScope.
                                                                    Core.clearUserAboutInfo()
                                                                    val intent =
                                                                        Intent(
                                                                            this@ZhuxiaoActivity,
                                                                            WxLoginActivity::class.java,
                                                                        )
                                                                    // NEW_TASK together with CLEAR_TASK empties the
                                                                    // current task, so Back from WxLoginActivity cannot
                                                                    // return to this screen or anything before it.
                                                                    intent.addFlags(
                                                                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                                                            Intent.FLAG_ACTIVITY_CLEAR_TASK,
                                                                    )
                                                                    startActivity(intent)
                                                                    finish()
                                                                }
                                                            }
                                                        } else {
                                                            // On this path the cancellation is left to
                                                            // ZhuxiaoDialog; this block only constructs it with
                                                            // true and the title, then shows it.
                                                            ZhuxiaoDialog(this@ZhuxiaoActivity, true)
                                                                .setTitleText("账号注销")
                                                                .show()
                                                        }
                                                    }
                                                    .show()
                                            } else {
                                                // Shown when the button is pressed while checked is
                                                // still false, asking the user to read and accept
                                                // the agreement first.
                                                showToast(
                                                    "请先阅读并同意《小白壁纸账号注销协议》",
                                                )
                                            }
                                        },
                                contentAlignment = Alignment.Center,
                            ) {
                                // Button 文字居中
                                Text(
                                    text = "同意，进入下一步",
                                    modifier =
                                        Modifier
                                            .wrapContentSize(Alignment.Center)
                                            .padding(horizontal = 0.dp, vertical = 15.dp),
                                    style =
                                        androidx.compose.ui.text.TextStyle(
                                            color = Color.White,
                                        ).withFontWeight(
                                            androidx.compose.ui.text.font.FontWeight.Bold,
                                        ),
                                )
                            }
                        }
                    }
                }
            }
        }
        // Registered after setThemeContent, so the observer is attached once per onInit, after the
        // UI content has been set.
        observe()
    }
}
