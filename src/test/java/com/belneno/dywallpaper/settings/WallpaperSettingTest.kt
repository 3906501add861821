/*
 * Opens WallpaperSettingActivity and finds the first Compose node carrying a ToggleableState. It
 * turns that node on through its OnClick semantics action, then checks that WallpaperSetting
 * stores true for the async buffer item. Finally it checks that a freshly opened activity shows
 * the switch on. open idles after the start so the composition exists before any nodes are read.
 */
package com.belneno.dywallpaper.settings

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.belneno.dywallpaper.AppHost
import com.belneno.dywallpaper.activity.WallpaperSettingActivity
import com.telnetra.wallpaperservice.WallpaperSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AppHost.App::class)
class WallpaperSettingTest {
    private fun open() = AppHost.start(Intent(RuntimeEnvironment.getApplication(), WallpaperSettingActivity::class.java)).also { AppHost.idle() }
    /**
     * first throws when no node has a toggle state. The test relies on the first such node being
     * the async buffer switch.
     */
    private fun firstSwitch(a: android.app.Activity) = AppHost.nodes(a).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

    /** The first switch (async buffer) is turned on, kept, and read back on the next open. */
    @Test
    fun changedItemKeptAndReadBack() {
        val a = open()
        assertTrue(AppHost.texts(a).contains(WallpaperSetting.SettingItem.SETTING_ITEM_ASYN_BUFFER.title))
        assertEquals(ToggleableState.Off, firstSwitch(a).config[SemanticsProperties.ToggleableState])
        // Invoking the semantics action clicks the switch without any touch coordinates.
        firstSwitch(a).config[SemanticsActions.OnClick].action!!.invoke()
        AppHost.idle()
        // The first screen is finished before the read-back, so the second open gets its state
        // from storage.
        a.finish()
        assertEquals(true, WallpaperSetting.getItem<Boolean>(WallpaperSetting.SettingItem.SETTING_ITEM_ASYN_BUFFER))
        assertEquals(ToggleableState.On, firstSwitch(open()).config[SemanticsProperties.ToggleableState])
    }
}
