/*
 * Syncs bundled wallpaper assets into local storage when the page first appears, then loads the
 * stored wallpapers into a state list shown as a scrollable column of name cards. Loading the
 * local list is started from the sync's completion callback, so it only runs after a successful
 * sync. One showDialog flag drives a loading dialog: starting the sync or tapping a card sets it,
 * and every completion or error callback clears it. Tapping a card prepares that wallpaper's
 * resources, then opens its preview or shows the failure reason as a toast.
 */
package com.belneno.dywallpaper.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.telnetra.wallpaperservice.WallpaperLoader
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.res.FileResManager
import com.belneno.baseui.component.LoadingDialog
import com.belneno.baseui.theme.DyWallpaperTheme
import com.belneno.common.showToast
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.viewmodel.WallpaperModel

@Composable
fun HomePage(modifier: Modifier) {
    var showDialog by remember { mutableStateOf(false) }
    // Initial dialog text, replaced by the first progress callback with index/total counts such as
    // 3/10.
    var tips by remember { mutableStateOf("正在同步资源...") }
    // Remembered so the model survives recomposition, but each new HomePage instance gets its own.
    val model = remember { WallpaperModel() }
    // A snapshot state list, so clearing or adding items recomposes the LazyColumn.
    val wallpapers = remember { mutableStateListOf<WallpaperEntity>() }
    val context = LocalContext.current
    // The constant key makes the sync start once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        showDialog = true
        model.copyAssetsWallpaperToDir(
            onProgress = { index, total, _ ->
                tips = "资源同步中：$index/$total"
            },
            onComp = {
                model.getLocalWallpapers({ data ->
                    wallpapers.clear()
                    // The list is replaced rather than appended; null data leaves it empty but
                    // still closes the dialog.
                    data?.let { wallpapers.addAll(it) }
                    showDialog = false
                }, { _, _ -> showDialog = false })
            }, onError = { _, _ ->
                showDialog = false
            }
        )
    }

    Box(modifier = modifier.background(MaterialTheme.colorScheme.primary)) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(15.dp),
        ) {
            // Items are keyed by id, so ids must be unique, since Compose rejects duplicate keys.
            items(wallpapers.size, key = { index ->
                wallpapers[index].id
            }) { index ->
                val item = wallpapers[index]
                Text(
                    text = item.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(5)
                        )
                        .padding(horizontal = 8.dp, vertical = 15.dp)
                        .clickable {
                            showDialog = true
                            WallpaperLoader.preHandleRes(
                                item,
                                FileResManager()
                            ) { loaded, reason ->
                                if (loaded) {
                                    Tool.startPreviewWallpaper(context, item.id, "")
                                } else {
                                    context.showToast(reason)
                                }
                                // Runs for both outcomes, so the dialog closes whether loading
                                // succeeded or failed.
                                showDialog = false

                            }
                        },
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(15.dp))
            }
        }
        if (showDialog) {
            // Dismissing only hides the dialog; the running sync or resource load keeps going and
            // its callbacks still fire.
            LoadingDialog(tips) {
                showDialog = false
            }
        }
    }
}

/**
 * Renders the page inside DyWallpaperTheme for the IDE preview.
 */
@Preview
@Composable
fun HomePagePreview() {
    DyWallpaperTheme(false, false) {
        HomePage(Modifier)
    }
}
