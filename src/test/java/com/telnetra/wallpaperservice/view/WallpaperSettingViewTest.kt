/*
 * Puts WallpaperSettingView into a Robolectric activity and works its Compose UI through semantics
 * nodes. It reads the texts, then moves the zoom slider and flips a switch through their semantics
 * actions. Finally it checks the stored preferences and the zoom a fresh DynamicWallpaper picks
 * up.
 */
package com.telnetra.wallpaperservice.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alibaba.fastjson2.JSON
import com.belneno.common.Global
import com.belneno.iwallpaper.DynamicWallpaper
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.WallpaperSetting
import com.telnetra.wallpaperservice.WallpaperSetting.SettingItem
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallpaperSettingViewTest {
    /**
     * Compose content is walked breadth-first, one level of the unmerged tree per step, until a
     * level has no children; other views recurse through their ViewGroup children. The test picks
     * nodes by position, so this order decides which slider and which switch are hit.
     */
    private fun nodes(v: View): List<SemanticsNode> = when (v) {
        is RootForTest -> generateSequence(listOf(v.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Puts back the two settings this test changes, so later tests do not start with zoom 1.5 and
     * lock FPS on.
     */
    @After
    fun restore() {
        WallpaperSetting.modifyItem(SettingItem.SETTING_ITEM_ZOOM, 1f)
        WallpaperSetting.modifyItem(SettingItem.SETTING_ITEM_LOCK_FPS, false)
    }

    /** The view lists the settings and changes them; the change is stored and the renderer reads it. */
    @Test
    fun changesTheSettingsTheRendererReads() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Global.init(activity.application)
        val view = WallpaperSettingView(activity)
        activity.setContentView(view)
        // Runs pending main-looper work so the UI is composed before its nodes are read.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        listOf(SettingItem.SETTING_ITEM_ZOOM, SettingItem.SETTING_ITEM_SPEED, SettingItem.SETTING_ITEM_4D_STRENGTH, SettingItem.SETTING_ITEM_ASYN_BUFFER,
            SettingItem.SETTING_ITEM_SCREEN_ANIMATION, SettingItem.SETTING_ITEM_LOCK_FPS).forEach { assertTrue(it.title in texts) }
        assertTrue("1.00" in texts)

        // zoom slider to 1.5, the third switch (lock FPS) on
        nodes(view).first { it.config.getOrNull(SemanticsActions.SetProgress) != null }.config[SemanticsActions.SetProgress].action!!(1.5f)
        // The index is zero-based, in the breadth-first order of nodes().
        nodes(view).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[2].config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        // All settings are stored as one JSON string under the key setting in the GLOBAL_CACHE
        // preferences, keyed by enum constant name.
        val saved = JSON.parseObject(activity.getSharedPreferences("GLOBAL_CACHE", 0).getString("setting", null))
        assertEquals(1.5f, saved.getFloatValue(SettingItem.SETTING_ITEM_ZOOM.name))
        assertEquals(true, saved.getBoolean(SettingItem.SETTING_ITEM_LOCK_FPS.name))
        val wallpaper = DynamicWallpaper()
        wallpaper.onInit(WallpaperEntity(), WallpaperBus())
        // A new wallpaper takes zoom from the stored setting during onInit. getDeclaredField looks
        // only at DynamicWallpaper itself, not at its superclasses.
        assertEquals(1.5f, DynamicWallpaper::class.java.getDeclaredField("zoom").apply { isAccessible = true }.get(wallpaper))
    }
}
