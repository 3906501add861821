/*
 * Shows a full-size scaffold whose title bar and page body come from prebuilt composable
 * singletons, set as themed content on init.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import com.belneno.baseui.activity.BaseActivity

class ImportActivity : BaseActivity() {
    override fun onInit() {
        setThemeContent {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = ComposableSingletonsImportActivity.titleBar,
                content = ComposableSingletonsImportActivity.page,
            )
        }
    }
}
