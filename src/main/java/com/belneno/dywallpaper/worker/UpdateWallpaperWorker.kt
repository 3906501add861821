/*
 * Keeps the saved wallpaper current by re-fetching its details on a schedule. Each run loads the
 * saved wallpaper and asks WallpaperDetailModel for its detail in the background. If the detail
 * arrives, it goes through WallpaperLoader.preHandleRes with a FileResManager; on success it is
 * saved and announced through a local MSG_WALLPAPER_CHANGED broadcast. The companion's exe
 * registers the worker as unique periodic work under TAG.
 */
package com.belneno.dywallpaper.worker

import android.content.Context
import android.content.Intent
import androidx.annotation.IntRange
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telnetra.wallpaperservice.WallpaperLoader
import com.telnetra.wallpaperservice.enums.MsgEventType
import com.telnetra.wallpaperservice.res.FileResManager
import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.viewmodel.WallpaperDetailModel
import java.util.concurrent.TimeUnit

class UpdateWallpaperWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    private val model = WallpaperDetailModel()
    override fun doWork(): Result {
        debugLog("doWork=============>执行")
        // With no saved wallpaper there is no id to look up, so the run ends as a failure; this is
        // the only path that returns failure.
        val basis = WallpaperLoader.loadWallpaperRes() ?: return Result.failure()
        model.getAsyncWallpaperDetail(basis.id, {
            if (it === null) return@getAsyncWallpaperDetail
            // A resource is saved and broadcast only when pre-handling succeeds; otherwise nothing
            // is written or announced.
            WallpaperLoader.preHandleRes(it, FileResManager()) { success, message ->
                if (!success) return@preHandleRes
                WallpaperLoader.saveWallpaperRes(it)
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent(MsgEventType.MSG_WALLPAPER_CHANGED.name))
            }
        }, { code, message ->
        })
        return Result.success()
    }

    companion object {
        const val TAG = "UpdateWallpaperWorker"
        /**
         * repeatInterval is in minutes: 15 is WorkManager's minimum periodic interval and 10080
         * minutes is one week.
         */
        fun exe(context: Context, @IntRange(15, 10080) repeatInterval: Long = 15) {
            val request =
                PeriodicWorkRequest.Builder(
                    UpdateWallpaperWorker::class.java,
                    repeatInterval,
                    TimeUnit.MINUTES
                ).build()
            // KEEP leaves work already enqueued under TAG untouched, so calling exe again, even
            // with another interval, does not reschedule it.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
