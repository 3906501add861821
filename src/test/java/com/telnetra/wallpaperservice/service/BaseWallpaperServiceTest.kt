/*
 * Builds BaseWallpaperService under Robolectric, attaches its engine by hand and brings it to a
 * visible 540 x 960 surface. It then judges the result by drawing the engine's WallpaperView into
 * a bitmap and reading pixels. Private state is read by reflection through field, and waitFor
 * advances the main looper while loading and drawing go on. The wallpaper shown is the one saved
 * through WallpaperLoader.saveWallpaperRes, whose files are written first into a folder under
 * WallpaperConfig.installDirPath named by the entity id.
 */
package com.telnetra.wallpaperservice.service

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import com.belneno.common.Global
import com.belneno.iwallpaper.BaseWallpaper
import com.belneno.iwallpaper.DynamicWallpaper
import com.telnetra.wallpaperservice.TestPackages
import com.telnetra.wallpaperservice.TestPackages.waitFor
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.WallpaperConfig
import com.telnetra.wallpaperservice.WallpaperLoader
import com.telnetra.wallpaperservice.WallpaperSetting
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.enums.MsgEventType
import com.telnetra.wallpaperservice.event.MsgEvent
import com.telnetra.wallpaperservice.event.TouchEvent
import com.telnetra.wallpaperservice.view.WallpaperView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * NATIVE graphics makes Bitmap and Canvas really draw, so getPixel returns the drawn colours that
 * the assertions compare.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BaseWallpaperServiceTest {
    /**
     * The parallax check takes getLayers()[1] as the hills layer, so reordering these five entries
     * breaks it.
     */
    private val manifest = """{"wallpaperType":"DYNAMIC","res":[
        {"type":"EFFECTS","name":"sky","fileName":"com.belneno.effects.ColorEffects","param":{"color":"#203060"}},
        {"type":"IMAGE","name":"hills","fileName":"hills.png","param":{"offsetRate":4}},
        {"type":"EFFECTS","name":"glow","fileName":"com.belneno.effects.DynamicAlphaEffects","param":{"image":"glow.png"}},
        {"type":"APNG","name":"blink","fileName":"blink.png","param":{}},
        {"type":"EFFECTS","name":"meteor","fileName":"com.belneno.effects.MeteorEffects","param":{"count":8}}]}"""

    /**
     * Looks for a declared field of this name in the object's class and then in each superclass,
     * makes it accessible and returns its value. If no class has the field, error throws
     * IllegalStateException carrying the name. The cast is unchecked, so a wrong T fails only
     * where the value is used.
     */
    private fun <T> Any.field(name: String): T {
        var c: Class<*>? = javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; @Suppress("UNCHECKED_CAST") return it.get(this) as T }
            c = c.superclass
        }
        error(name)
    }

    private fun start(entity: WallpaperEntity): Pair<WallpaperService.Engine, WallpaperView> {
        // native graphics caches its JNI classes on first use; do that here, not on a decoder thread
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsFromBuffer(java.nio.ByteBuffer.allocate(4))
        // Saved before the service is created; the waits below expect the service to load this
        // entity's wallpaper.
        WallpaperLoader.saveWallpaperRes(entity)
        val service = Robolectric.buildService(BaseWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine()
        // The system attaches the engine of the live (not preview) wallpaper; no such system here,
        // so the attachment record is made without its constructor (mIsPreview stays false).
        val wrapper = Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        WallpaperService.Engine::class.java.getDeclaredField("mIWallpaperEngine").apply { isAccessible = true }
            .set(engine, unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, wrapper))
        // The engine is created, its surface is created and sized to 540 x 960, then it is made
        // visible. frame() draws at that same size, so pixel coordinates line up.
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceCreated(engine.surfaceHolder)
        engine.onSurfaceChanged(engine.surfaceHolder, 0, 540, 960)
        engine.onVisibilityChanged(true)
        return engine to engine.field("glview")
    }

    /**
     * Draws the view into a fresh bitmap of the surface size. Each call gives a new frame, so
     * polling it inside waitFor sees later drawing.
     */
    private fun frame(view: WallpaperView): Bitmap =
        Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** The engine draws the saved DYNAMIC wallpaper's IMAGE, APNG and EFFECTS layers through the canvasgl stand-in, moves layers with the rotation sensor, passes touch to the bus, writes the FPS text each second; the frame goes to target/. */
    @Test
    fun rendersTheSavedWallpaper() {
        val app = RuntimeEnvironment.getApplication()
        Global.init(app)
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Added before start(). sendSensorEventToListeners below reaches only listeners registered
        // for this sensor, so the sensor must exist before anything registers for it.
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        shadowOf(sensorManager).addSensor(rotation)
        WallpaperSetting.modifyItem(WallpaperSetting.SettingItem.SETTING_ITEM_FPS, true)
        val dir = File(WallpaperConfig.installDirPath, "r1").apply { mkdirs() }
        File(dir, "ResManifest.json").writeText(manifest)
        // Opaque green below a sawtooth edge at y = 700 + (x / 3) % 120, transparent above it. The
        // edge drops back to 700 every 360 pixels of x, for example 819 at x = 357 and 700 at x =
        // 360.
        File(dir, "hills.png").writeBytes(TestPackages.png(900, 1200, { x, y -> if (y > 700 + (x / 3) % 120) 0xFF2E7D32.toInt() else 0 }))
        // A half-transparent yellow disc of radius 50 (50² = 2500) centred at 100,100.
        File(dir, "glow.png").writeBytes(TestPackages.png(200, 200, { x, y -> if ((x - 100) * (x - 100) + (y - 100) * (y - 100) < 2500) 0x80FFF59D.toInt() else 0 }))
        // Returns a frame that paints the 101 x 101 square with x in 380..480 and y in 80..180 in
        // the given colour.
        val square = { color: Int -> { x: Int, y: Int -> if (x in 380..480 && y in 80..180) color else 0 } }
        File(dir, "blink.png").writeBytes(TestPackages.png(540, 960, square(0xFFFF5252.toInt()), square(0xFFFFEB3B.toInt())))
        val (engine, view) = start(WallpaperEntity(isPermitUse = true).apply { id = "r1" })
        val service = view.iWallpaperService
        // The service sets iWallpaper on its own after start returns, so the test waits instead of
        // reading it at once.
        assertTrue(waitFor { service.field<Any?>("iWallpaper") != null })
        val wallpaper: DynamicWallpaper = service.field("iWallpaper")
        assertTrue(waitFor { wallpaper.getLayers().size == 5 && frame(view).getPixel(270, 100) != 0 })

        // parallax: the rotation sensor turns, the image layer moves
        val hills = wallpaper.getLayers()[1]
        assertEquals(0f, hills.transform.offsetX)
        for (i in 0..10) {
            // Angles run from 0 to 0.30 in steps of 0.03, so the y value sin(a) reaches sin(0.30)
            // ≈ 0.2955. The timestamps are 20 ms apart in nanoseconds.
            val a = i * 0.03f
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(rotation).setValues(floatArrayOf(0f, kotlin.math.sin(a), 0f)).setTimestamp(i * 20_000_000L).build())
        }
        assertTrue(waitFor { hills.transform.offsetX != 0f })

        // touch reaches the bus; the per-second timer writes the FPS text
        var touched: MotionEvent? = null
        wallpaper.wallpaperBus.eventManager.registerEvent(object : TouchEvent { override fun onTouchEvent(event: MotionEvent?) { touched = event } })
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 200f, 0)
        engine.onTouchEvent(down)
        // The same instance arrives, checked without waiting, so the engine hands the touch to the
        // bus on the calling thread.
        assertEquals(down, touched)
        assertTrue(waitFor { wallpaper.field<Any?>("drawFPS")?.field<String>("text")?.startsWith("FPS:") == true })
        var frames = 0
        // This is only a delay. The count passes 20 on the 21st check, after 20 passes of 16 ms,
        // which is 320 ms of looper time.
        waitFor { ++frames > 20 }

        val png = frame(view)
        File("target").mkdirs()
        File("target/live-wallpaper-frame.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // At x = 270 the hills' edge lies at y = 700 + 90 = 790 in the image's own coordinates,
        // and this pixel is expected to be that exact opaque green.
        assertEquals(0xFF2E7D32.toInt(), png.getPixel(270, 850))
        assertTrue(png.getPixel(430, 130) in listOf(0xFFFF5252.toInt(), 0xFFFFEB3B.toInt()))
        engine.onDestroy()
    }

    /** Screen on/off and the app's change broadcast reach the service, which reloads the saved wallpaper; one not permitted shows its preview under the expiry overlay. */
    @Test
    fun reloadsOnTheChangeBroadcastAndGatesAWallpaperNotPermitted() {
        val app = RuntimeEnvironment.getApplication()
        Global.init(app)
        val dir = File(WallpaperConfig.installDirPath, "m1").apply { mkdirs() }
        File(dir, "ResManifest.json").writeText("""{"wallpaperType":"DYNAMIC","res":[{"type":"EFFECTS","name":"sky","fileName":"com.belneno.effects.ColorEffects","param":{"color":"#203060"}}]}""")
        val (_, view) = start(WallpaperEntity(isPermitUse = true).apply { id = "m1" })
        val service = view.iWallpaperService
        assertTrue(waitFor { frame(view).getPixel(10, 10) == 0xFF203060.toInt() })
        val first: Any = service.field("iWallpaper")

        val got = mutableListOf<MsgEventType>()
        first.field<WallpaperBus>("wallpaperBus").eventManager.registerEvent(object : MsgEvent { override fun onMsg(msg: MsgEventType, data: Any?) { got += msg } })
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        // The list must match exactly, so a missing, repeated or reordered message fails.
        assertTrue(waitFor { got == listOf(MsgEventType.MSG_SCREEN_OFF, MsgEventType.MSG_SCREEN_ON) })

        val preview = File(app.cacheDir, "preview.png").apply { writeBytes(TestPackages.png(90, 160, { _, _ -> 0xFF8E24AA.toInt() })) }
        WallpaperLoader.saveWallpaperRes(WallpaperEntity(previewImage = preview.absolutePath, isPermitUse = false).apply { id = "m1" })
        // The action is the enum constant's name, sent through LocalBroadcastManager, not the
        // system broadcast used above.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(MsgEventType.MSG_WALLPAPER_CHANGED.name))
        assertTrue(waitFor { service.field<Any>("iWallpaper") !== first && frame(view).getPixel(10, 10) == 0xFF8E24AA.toInt() })
        // The centre shows neither the preview's purple nor the old sky, so something is drawn
        // over the preview there.
        assertTrue(waitFor { frame(view).getPixel(270, 480) !in listOf(0xFF8E24AA.toInt(), 0xFF203060.toInt()) })
    }
}
