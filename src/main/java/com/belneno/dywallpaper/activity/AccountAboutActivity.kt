/*
 * Shows an account screen with two rounded rows on a light grey background: one opens
 * ZhuxiaoActivity, and the other asks for confirmation in a CommonDialog before calling
 * userViewModel.logout(). The outcome arrives through the logoutResult LiveData, which onObserve
 * subscribes to right after onInit sets the content. On success, stored user info is cleared
 * through Core and the app restarts at WxLoginActivity in a fresh task. On failure, a short toast
 * is shown and the screen stays open.
 */
package com.belneno.dywallpaper.activity

import android.content.Intent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.VSpacer
import com.belneno.common.log.debugLog
import com.belneno.common.startPage
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.dialog.CommonDialog
import com.belneno.dywallpaper.viewmodel.UserViewModel

class AccountAboutActivity : BaseActivity() {

    /**
     * Scoped to this activity by viewModels(), so the dialog's logout call and the observer in
     * onObserve use the same instance and the same logoutResult.
     */
    val userViewModel: UserViewModel by viewModels()

    override fun onInit() {
        setThemeContent {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = ComposableSingletonsAccountAboutActivityKt.titleBar,
                content = { innerPadding ->
                    Surface(
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxSize(),
                        color = Color(0xffF2F2F2),
                    ) {
                        // Padding is applied to start, top and end only, leaving the bottom edge
                        // flush.
                        Box(
                            modifier = Modifier
                                .padding(start = 15.dp, top = 15.dp, end = 15.dp),
                        ) {
                            Column(
                                content = {
                                    RoundedCornerItem(
                                        modifier = Modifier.clickable {
                                            // This row's own modifier click only writes a debug
                                            // log; navigation comes from the ChildItem onClick
                                            // inside it.
                                            debugLog("----to logout---")
                                        },

                                        content = {
                                            ChildItem(
                                                title = "账号注销",
                                                onClick = {
                                                    this@AccountAboutActivity.startPage(ZhuxiaoActivity::class.java)
                                                }
                                            )
                                        }
                                    )
                                    VSpacer(height = 36.dp)
                                    RoundedCornerItem(
                                        modifier = Modifier.clickable {
                                            // The whole row is the tap target for logging out.
                                            debugLog("----to logout---")
                                            // Logout is requested only from the confirm callback,
                                            // and its result is handled in onObserve rather than
                                            // here.
                                            CommonDialog(this@AccountAboutActivity)
                                                .setTitleText("提示")
                                                .setContentText("确定要退出登录吗？")
                                                .setConfirmCallback {
                                                    userViewModel.logout()
                                                }
                                                .show()
                                        },
                                        content = ComposableSingletonsAccountAboutActivityKt.logoutLabel
                                    )
                                }
                            )
                        }

                    }

                }
            )

        }

        // The observer is registered with this activity as lifecycle owner, so updates stop being
        // delivered once the activity is destroyed.
        onObserve()
    }

    fun onObserve() {
        userViewModel.logoutResult.observe(this) {
            // True marks a successful logout; false takes the toast branch, whose message blames
            // the network.
            if (it) {
                // User data is cleared only on the success branch, before the login screen is
                // started.
                Core.clearUserAboutInfo()
                val intent = Intent(this, WxLoginActivity::class.java)
                // NEW_TASK combined with CLEAR_TASK empties the existing task, so pressing back on
                // the login screen cannot return to this or any earlier screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else {
                // The user stays on this screen and can tap the logout row again to retry.
                Toast.makeText(this, "退出登录失败，请检查网络", Toast.LENGTH_SHORT).show()
            }
        }

    }
}
