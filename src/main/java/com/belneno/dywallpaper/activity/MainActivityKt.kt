@file:JvmName("MainActivityKt")

package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.belneno.baseui.component.CommonTitleBar

/**
 * 页面顶部标题栏
 */
@Composable
private fun TitleBar() {
    // Private to this file; the icon slots render their paths as plain Text, not images.
    CommonTitleBar(
        centerContent = { Text("title") },
        leftContent = { Text("assets/src/arrow_left_1.png") },
        rightContent = { Text("assets/src/penetrate.webp") }
    )
}

/**
 * The page MainActivity shows: the title bar over the scaffold content slot.
 */
@Composable
fun MainPage() {
    Scaffold(topBar = { TitleBar() }, content = ComposableSingletonsMainActivity.topPaddedBox)
}

/**
 * The contact, setting and rule labels in one row.
 */
@Composable
internal fun addressBook() {
    Row {
        ComposableSingletonsMainActivity.contactLabel()
        ComposableSingletonsMainActivity.settingLabel(this)
        ComposableSingletonsMainActivity.ruleLabel(this)
    }
}
