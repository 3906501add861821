/*
 * Singleton composable slots: a BackTitle header and a page body that hosts ImportPage.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belneno.baseui.component.BackTitle
import com.belneno.dywallpaper.ui.page.ImportPage

internal object ComposableSingletonsImportActivity {
    internal val titleBar: @Composable () -> Unit = {
            BackTitle(
                title = "资源构建",
            )
        }

    /**
     * Applies the PaddingValues the caller supplies before fillMaxSize, so ImportPage fills only
     * the space left inside that padding.
     */
    internal val page: @Composable (PaddingValues) -> Unit = { it: PaddingValues ->
            ImportPage(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
            )
        }
}
