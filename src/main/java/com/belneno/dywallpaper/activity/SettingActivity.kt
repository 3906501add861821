/*
 * Builds the settings screen in Compose. A clickable row with a title, optional right-hand text
 * and an arrow, and a tinted container with rounded corners, are combined by SettingActivity into
 * two grouped cards inside a scrolling column. Each row's click opens another page, starts the
 * update loader, or opens the agreement or privacy page through Tool. A blank strip under the last
 * row counts taps to reach the console view. After the content is set, onInit subscribes to the
 * view model's logout result, which either clears user data and restarts at the login screen or
 * shows a failure toast.
 */
package com.belneno.dywallpaper.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.activity.ContainerActivity
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.theme.LocalExtendedColors
import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.common.showToast
import com.belneno.common.startPage
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.loaddex.UpdateLoader
import com.belneno.dywallpaper.manager.CacheManager
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.ui.androidView.ConsoleView
import com.belneno.dywallpaper.viewmodel.UserViewModel

/**
 * Because clickable comes before padding in the modifier chain, the touch and ripple area includes
 * the 16dp and 24dp padding. The title's weight(1f) takes all the width left over by the optional
 * text and the arrow.
 */
@Composable
fun ChildItem(
    modifier: Modifier = Modifier,
    title: String,
    rightDes: String = "",
    onClick: () -> Unit
) {
    val scheme = LocalExtendedColors.current
    VCenterRow(
        modifier = modifier
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 24.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            fontSize = 15.sp,
            color = scheme.textColor,
        )
        // An empty rightDes, which is the default, drops this text entirely, so the arrow then
        // sits right after the title's flexible area.
        if (rightDes.isNotEmpty()) {
            Text(
                text = rightDes,
                modifier = Modifier.padding(end = 13.dp),
                fontSize = 14.sp,
                color = scheme.contentDes,
            )
        }
        CImage(R.mipmap.into_arrow)
    }
}

/**
 * Clip is applied before background, so the settingItemBg fill is drawn inside the 10dp rounded
 * shape and not as a square.
 */
@Composable
fun RoundedCornerItem(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    val scheme = LocalExtendedColors.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(scheme.settingItemBg)
    ) { content() }
}


class SettingActivity : BaseActivity() {
    /**
     * The viewModels delegate creates this lazily on first access and scopes it to this activity,
     * so it outlives configuration changes; onObserve is its first use here.
     */
    val userViewModel by viewModels<UserViewModel>()
    private val cacheManager = CacheManager()
    private fun deleteCache() {
        cacheManager.deleteWebCache()
        cacheManager.deleteCache()
    }

    private fun getCacheSize(): String {
        val size = cacheManager.getCacheSize()
        return size
    }
    /**
     * Looks up this app's own PackageInfo. A null versionName and any exception from the lookup
     * both give "N/A", so the caller always gets a non-null label: the update row shows "V1.4.0"
     * for version 1.4.0, or "VN/A" on failure.
     */
    internal fun getVersionName(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName ?: "N/A"
        } catch (e: Exception) {
            e.printStackTrace()
            "N/A"
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onInit() {
        setThemeContent {
            // remember runs getCacheSize only on the first composition, so later recompositions
            // reuse the stored value and do not query the cache again.
            var cache = remember { mutableStateOf(getCacheSize()) }

            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { SettingTopBar() }
            ) { innerPadding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = innerPadding.calculateTopPadding())
                        .background(Color(0xFFF2F2F2))
                ) {
                    // The outer box applies only the Scaffold's top inset; this inner box adds
                    // 16dp side margins and an 18dp top gap inside the grey background.
                    Box(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 18.dp)
                            .fillMaxSize()
                    ) {
                        // verticalScroll lets the cards scroll when they are taller than the
                        // screen.
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Top
                        ) {
                            RoundedCornerItem {
                                Column(
                                    verticalArrangement = Arrangement.Top
                                ) {
                                    ChildItem(title = "壁纸设置", onClick = {
                                        this@SettingActivity.startPage(WallpaperSettingActivity::class.java)
                                    })
                                }
                            }
                            VSpacer(18.dp)
                            RoundedCornerItem {
                                Column(
                                    verticalArrangement = Arrangement.Top
                                ) {
                                    ChildItem(title = "账号安全", onClick = {
                                        this@SettingActivity.startPage(AccountAboutActivity::class.java)
                                    })
                                    // Launches from ZxActivityTool.currentActivity(), not from
                                    // this@SettingActivity as the other rows do.
                                    ChildItem(title = "缓存管理", onClick = {
                                        val ctx = ZxActivityTool.currentActivity()
                                        ctx.startPage(CacheManagerActivity::class.java)
                                    })
                                    // The label is read from getVersionName each time this row is
                                    // composed. The "already latest version" toast appears only if
                                    // UpdateLoader calls onComplete.
                                    ChildItem(
                                        title = "更新检查",
                                        rightDes = "V${getVersionName(this@SettingActivity)}",
                                        onClick = {
                                            UpdateLoader.start(
                                                this@SettingActivity,
                                                onComplete = {
                                                    this@SettingActivity.showToast("已是最新版本")
                                                })
                                        }
                                    )
                                    ChildItem(title = "用户协议", onClick = {
                                        Tool.openUserAgreement(this@SettingActivity)
                                    })
                                    ChildItem(title = "隐私政策", onClick = {
                                        Tool.openPrivacyPolicy(this@SettingActivity)
                                    })

                                    // Hidden entry: after ten taps the console view opens
                                    val clickCounter = remember { mutableIntStateOf(0) }
                                    // The strip is a blank 50dp area. The remembered counter is
                                    // never reset, so every tap from the tenth onward launches
                                    // ConsoleView again.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(50.dp)
                                            .clickable {
                                                clickCounter.intValue++
                                                if (clickCounter.intValue >= 10) {
                                                    ContainerActivity.start(this@SettingActivity, ConsoleView::class.java)
                                                }
                                            }
                                    )
                                }
                            }
                            // Leaves bottom space so the last card does not sit flush with the end
                            // of the scrolled content.
                            VSpacer(44.dp)
                        }
                    }
                }
            }
        }
        // Registered after setThemeContent; onInit is the only caller shown, so the observer is
        // attached once for each activity instance.
        onObserve()
    }

    /**
     * Observes logoutResult with this activity as the lifecycle owner.
     */
    fun onObserve() {
        userViewModel.logoutResult.observe(this) {
            if (it) {
                // Stored user info is cleared before the login screen is started, and finish()
                // then removes this page.
                Core.clearUserAboutInfo()
                val intent = Intent(this, WxLoginActivity::class.java)
                // These flags clear the existing task, so that Back from the login
                // screen does not return to this settings page.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else {
                // A false result keeps the user on this page and only shows a short toast that
                // asks them to check the network.
                Toast.makeText(this, "退出登录失败，请检查网络", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
