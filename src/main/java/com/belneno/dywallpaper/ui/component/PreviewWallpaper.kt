/*
 * Shows a wallpaper preview by hosting one remembered WallpaperGLTextureView inside Compose. The
 * view is placed through AndroidView and tied to the host lifecycle: start resumes it, stop pauses
 * it, destroy releases it. Once the view reports init done, the caller's onComplete runs after a
 * delay.
 */
package com.belneno.dywallpaper.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.view.WallpaperGLTextureView
import com.belneno.common.Global

/**
 * 预览壁纸容器
 */
@Composable
fun PreviewWallpaper(
    modifier: Modifier = Modifier,
    wallpaperEntity: WallpaperEntity,
    onComplete: () -> Unit = {}
) {
    val context = LocalContext.current
    // 用于保证只创建一次
    val preview = remember {
        object : WallpaperGLTextureView(context) {
            override val wallpaper: WallpaperEntity
                get() = wallpaperEntity

            override fun onInitComplete() {
                super.onInitComplete()
                // 初始化完成，延迟600ms后回调
                Global.exeMain(
                    600L,
                    { onComplete() }
                )
            }
        }
    }

    // 保证跟随页面进行onPause onResume
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so the same observer instance that is added here is the one removed on dispose; a
    // new lambda per recomposition would not match.
    val observer = remember {
        LifecycleEventObserver { lifecycleOwner, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    //前台
                    preview.onResume()
                }
                Lifecycle.Event.ON_STOP -> {
                    //后台
                    preview.onPause()
                }
                // ON_DESTROY destroys the view; leaving composition earlier removes the observer
                // and destroys the view there.
                Lifecycle.Event.ON_DESTROY -> {
                    preview.destroy()
                }
                else -> {}
            }
        }
    }

    // Keyed on Unit, so the observer is registered once when entering composition, not on every
    // recomposition.
    DisposableEffect(Unit) {
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Skipped when already DESTROYED because the ON_DESTROY branch has released the view,
            // so it is not destroyed twice.
            if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                preview.destroy()
            }
        }
    }

    //启动预览
    Box(modifier = modifier) {
        // The factory returns the remembered view, so the same instance is attached instead of
        // building a new one.
        AndroidView(
            factory = { preview },
        )
    }
}
