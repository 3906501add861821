/*
 * Shows the wallpaper preview for the id and optional preview image passed in the launching
 * intent. The companion's timer and task are shared by all instances. timing shows a HelperDialog
 * on the main thread two seconds later and ignores calls while a task is pending. onStop cancels
 * whatever task is pending, so the dialog does not appear after the screen stops.
 */
package com.belneno.dywallpaper.activity

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.belneno.baseui.activity.BaseActivity
import com.belneno.common.Global
import com.belneno.common.showToast
import com.belneno.dywallpaper.dialog.HelperDialog
import com.belneno.dywallpaper.ui.page.PreviewWallpaperPage
import java.util.Timer
import java.util.TimerTask

class PreviewActivity : BaseActivity() {

    companion object {
        private val timer = Timer()

        var task: TimerTask? = null
        fun timing(activity: Activity) {
            if (task == null) {
                task = object : TimerTask() {
                    override fun run() {
                        Global.exeMain {
                            HelperDialog(activity).show()
                        }
                        // Clearing task after it fires lets a later timing call schedule a new
                        // one.
                        task = null
                    }
                }
                timer.schedule(task, 2000)
            }
        }
    }

    override fun finish() {
        super.finish()

    }

    override fun onInit() {
        val wallpaperId = intent.getStringExtra("wallpaperId")
        val previewImage = intent.getStringExtra("previewImage")
        // Without an id no page is set and no back callback is registered; only a toast appears.
        if (null == wallpaperId) {
            showToast("wallpaperId === null"); return
        }

        setThemeContent {
            PreviewWallpaperPage(wallpaperId, previewImage)
        }

        // 拦却其他的事件
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // Back press always just finishes this activity.
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onStop() {
        super.onStop()
        task?.cancel()
        task = null
    }
}
