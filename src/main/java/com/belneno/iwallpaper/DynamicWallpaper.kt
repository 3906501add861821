/*
 * Draws a layered wallpaper in which each layer slides against the device tilt, fades and rescales
 * by how far it has moved, and optionally zooms in after resume. On each frame, onDrawFrame starts
 * any pending zoom animation and advances it. drawLayer then finds the largest layer offset rate
 * and hands each layer bitmap to drawFrameBitmap. drawFrameBitmap reads the Parallax angles,
 * limits the offset per axis, derives alpha and scale, feeds any depth filter and draws. The
 * per-axis tilt bookkeeping in degMove and moveAllowed lasts across frames; restore clears the
 * tilt sums and the layer transforms on pause. onResume starts the sensors and arms the zoom
 * animation, and onPause stops the sensors and shrinks zoom.
 */
package com.belneno.iwallpaper

import android.graphics.Bitmap
import com.chillingvan.canvasgl.ICanvasGL
import com.telnetra.wallpaperservice.WallpaperBus
import com.telnetra.wallpaperservice.WallpaperSetting
import com.telnetra.wallpaperservice.easing.CubicBezierEasing
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.telnetra.wallpaperservice.enums.LayerType
import com.telnetra.wallpaperservice.filter.DepthBlendFilter
import com.telnetra.wallpaperservice.parallax.Parallax
import com.telnetra.wallpaperservice.utils.CanvasTool
import com.belneno.common.Global
import com.belneno.common.log.debugLog
import com.belneno.common.utils.areOnePositiveOneNegative
import com.belneno.common.utils.clamp
import com.belneno.iwallpaper.anim.TransformAnim
import com.belneno.iwallpaper.canvas.DrawUtils
import com.belneno.iwallpaper.layer.Layer
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs

/**
 * Per-layer motion lives in each Layer's transform and filter; this class keeps only the shared
 * tilt bookkeeping and the zoom used to scale every layer.
 */
open class DynamicWallpaper : BaseWallpaper() {
    /**
     * 位移，缩放动画
     */
    private var transformAnim: TransformAnim? = null

    /**
     * true 播放动画 false 不播放
     */
    private var isPlayAnim: Boolean = false

    /**
     * 传感器管理类
     */
    private val parallax = Parallax(Global.applicationContext)

    /**
     * 是否是竖屏
     */
    private var displayPortrait: Boolean = CanvasTool.displayPortrait()// 是否处于竖屏

    /*
     * 记录图层中最大的偏移率，用来计算各图层的偏移上限
     */
    private var maxOffsetRate: Float = 0f

    /**
     * Tilt summed per axis (index 0 horizontal, 1 vertical) while that axis is held at its limit;
     * set back to zero when areOnePositiveOneNegative fires or in restore.
     */
    private val degMove = arrayOf(0.0, 0.0)

    /**
     * Per-axis gate, index 0 horizontal and 1 vertical: once false, even moves inside the limit
     * are refused until the accumulated tilt in degMove releases it.
     */
    private val moveAllowed = arrayOf(true, true)

    /**
     * 初始的缩放值为1.0，表示不缩放。
     */
    private var zoom: Float = 1f

    /**
     *  缩放动画起始值相对于设置缩放值的比例
     */
    private val animStartZoom = 0.75f

    /**
     * 根据偏移比例计算图层透明度
     * @param layer Layer
     * @param deltaDegx Float
     * @param deltaDegY Float
     * @param alphaRateX Int
     * @param alphaRateY Int
     */
    private fun calculateAlpha(
        layer: Layer,
        deltaDegx: Float,
        deltaDegY: Float,
        alphaRateX: Int,
        alphaRateY: Int
    ) {
        // Example: a ratio of 0.5 with alphaRateX 40 gives 1 - 0.2 = 0.8; a negative ratio pushes
        // the value above 1, which the clamp caps.
        val alpha = 1f - (deltaDegx * alphaRateX * 0.01).toFloat() -
                (deltaDegY * alphaRateY * 0.01).toFloat()
        layer.transform.alpha = alpha.clamp(0f, 1f)
    }

    /**
     * 根据偏移比例计算图层缩放
     * @param layer Layer
     * @param deltaDegx Float
     * @param deltaDegY Float
     * @param scaleRateX Int
     * @param scaleRateY Int
     */
    private fun calculateScale(
        layer: Layer,
        deltaDegx: Float,
        deltaDegY: Float,
        scaleRateX: Int,
        scaleRateY: Int
    ) {
        // Example: a ratio of 1 with scaleRateX 100 gives 1.5, and -0.5 with the same rate gives
        // 0.75, so rates of 100 reach both clamp bounds.
        val scale = (deltaDegx * scaleRateX * 0.005).toFloat() + 1f +
                (deltaDegY * scaleRateY * 0.005).toFloat()
        layer.transform.scale = scale.clamp(0.75f, 1.5f)
    }

    /**
     * 绘制，抖动，4D画面，alpha缩放
     * @param canvas ICanvasGL
     * @param bitmap Bitmap
     * @param layer Layer
     * @param scale Float
     */
    private fun drawFrameBitmap(canvas: ICanvasGL, bitmap: Bitmap, layer: Layer, scale: Float) {
        var offsetX = layer.transform.offsetX
        var offsetY = layer.transform.offsetY
        // A missing parameter counts as 0, so a layer without offsetRate gets zero movement per
        // frame.
        val layerOffsetRate = layer.param?.getIntValue("offsetRate") ?: 0
        val globalOffsetSpeed =
            (WallpaperSetting.getItem(WallpaperSetting.SettingItem.SETTING_ITEM_SPEED) as Number).toFloat()
        val offsetRate = globalOffsetSpeed * layerOffsetRate
        val alphaRateX = layer.param?.getIntValue("alphaRateX") ?: 0
        val alphaRateY = layer.param?.getIntValue("alphaRateY") ?: 0
        val scaleRateX = layer.param?.getIntValue("scaleRateX") ?: 0
        val scaleRateY = layer.param?.getIntValue("scaleRateY") ?: 0
        val currentMills = wallpaperBus.timer.delta
        // The negative factor moves the layer against the tilt, and the step grows with
        // timer.delta.
        val rate = currentMills * -0.006f
        // In landscape the two parallax angles are swapped; displayPortrait is refreshed in
        // onSurfaceChanged.
        val degX = if (displayPortrait) parallax.degX else parallax.degY
        val deltaDegX = (degX * offsetRate).toFloat() * rate
        val degY = if (displayPortrait) parallax.degY else parallax.degX
        val deltaDegY = (degY * offsetRate).toFloat() * rate
        val movedX = offsetX + deltaDegX
        val movedY = offsetY + deltaDegY
        // 偏移上限按图层偏移率占最大偏移率的比例缩放
        val left = bitmap.width * scale - canvas.width
        val leftRate = abs(offsetRate) / maxOffsetRate
        // Example: a 1200 px bitmap at scale 1 on a 1080 canvas leaves 120; with offsetRate 5 and
        // maxOffsetRate 10 the limit is 120 × 0.4 × 0.5 = 24. The tiny addend keeps the later
        // division by the limit finite when the bitmap exactly fits the canvas.
        val limitX = left * 0.4f * leftRate + 0.00001f
        val height = bitmap.height * scale - canvas.height
        val heightRate = abs(offsetRate) / maxOffsetRate
        val limitY = height * 0.4f * heightRate + 0.00001f
        // A move is taken only when it stays strictly inside the limit and this axis is not
        // blocked.
        val upperLimitX = abs(movedX) < limitX && moveAllowed[0]
        if (upperLimitX) {
            offsetX = movedX
        } else {
            // 超出上限后累计角度，角度方向反转时才允许再次移动
            val previousDegX = degMove[0]
            // The same orientation-swapped axis used for movement is accumulated here.
            degMove[0] += degX
            // If the sums before and after adding this frame's tilt satisfy
            // areOnePositiveOneNegative, the axis is unblocked and its sum restarts at zero;
            // otherwise it stays blocked and the offset keeps its previous value.
            val ret = areOnePositiveOneNegative(previousDegX, degMove[0])
            if (ret) {
                moveAllowed[0] = true
                degMove[0] = 0.0
            } else {
                moveAllowed[0] = false
            }
        }
        // Same gate for the vertical axis, using index 1 of degMove and moveAllowed.
        val upperLimitY = abs(movedY) < limitY && moveAllowed[1]
        if (upperLimitY) {
            offsetY = movedY
        } else {
            val previousDegY = degMove[1]
            degMove[1] += degY
            val ret = areOnePositiveOneNegative(previousDegY, degMove[1])
            if (ret) {
                moveAllowed[1] = true
                degMove[1] = 0.0
            } else {
                moveAllowed[1] = false
            }
        }
        layer.transform.offsetX = offsetX
        layer.transform.offsetY = offsetY

        // The kept offset as a fraction of its limit drives both fade and scale; a blocked frame
        // uses the previous offset.
        val alpha = offsetX / limitX
        val alphaY = offsetY / limitY
        calculateAlpha(layer, alpha, alphaY, alphaRateX, alphaRateY)
        calculateScale(layer, alpha, alphaY, scaleRateX, scaleRateY)
        val currentFilter = layer.textureFilter
        if (currentFilter is DepthBlendFilter) {
            val wallpaper4dStrength =
                (WallpaperSetting.getItem(WallpaperSetting.SettingItem.SETTING_ITEM_4D_STRENGTH) as Number).toFloat()
            // The depth filter gets the proposed offsets movedX and movedY, even when the move was
            // rejected, scaled by 0.75 and the 4D strength setting.
            val paramDegX = movedX * 0.75f * wallpaper4dStrength
            val paramDegY = movedY * 0.75f * wallpaper4dStrength
            currentFilter.degX = paramDegX
            currentFilter.degY = paramDegY
            // Falls back to 50 when the layer filter has no blendStrength parameter.
            currentFilter.blendStrength = layer
                .filter?.param?.getInteger("blendStrength") ?: 50
        }
        // The save and restore pair brackets this layer's alpha change and draw.
        canvas.save(1)
        // Maps the 0 to 1 alpha to the 0 to 255 range.
        canvas.setAlpha((layer.transform.alpha * 255).toInt())
        DrawUtils.drawBitmapInCenter(canvas, bitmap, layer.transform, scale, currentFilter)
        canvas.restore()
    }

    private fun drawLayer(canvas: ICanvasGL, delta: Long) {
        if (getLayers().isNotEmpty()) {
            // Recomputed every frame, so the limit ratios in drawFrameBitmap follow the current
            // layer set.
            val mostLayer = getLayers().maxBy { abs(it.param?.getIntValue("offsetRate") ?: 0) }
            maxOffsetRate = abs(mostLayer.param?.getIntValue("offsetRate") ?: 0).toFloat()
            // All rates zero would make the ratio divide by zero; with this floor those layers get
            // a ratio of 0 and stay put.
            if (maxOffsetRate == 0f) {
                maxOffsetRate = 0.000001f
            }
            getLayers().forEach { layer ->
                val bitmap = layer.draw(canvas.width, canvas.height, delta)
                bitmap?.let { bitmap ->
                    when (layer.type) {
                        // These layer types produce changing bitmaps, so the texture content is
                        // invalidated before drawing.
                        LayerType.EFFECTS, LayerType.GIF, LayerType.APNG, LayerType.WEBP, LayerType.VIDEO -> canvas.invalidateTextureContent(
                            bitmap
                        )

                        else -> {}
                    }
                    // The fit scale includes the current zoom, which the zoom animation updates
                    // frame by frame.
                    drawFrameBitmap(
                        canvas,
                        bitmap,
                        layer,
                        CanvasTool.calculateScaleFactor(
                            bitmap.width,
                            bitmap.height,
                            canvas.width,
                            canvas.height,
                            zoom
                        )
                    )
                }
            }
        }
    }

    /**
     * 播放缩放动画
     *
     */
    private fun playScaleAnim() {
        // A running animation is not restarted; onDrawFrame still clears the pending flag.
        if (transformAnim?.isRunning ?: false) {
            return
        }

        /**
         * 从设置缩放值的 animStartZoom 倍过渡到设置缩放值
         */
        val currentZoom = arrayOf((WallpaperSetting.getItem(WallpaperSetting.SettingItem.SETTING_ITEM_ZOOM) as Number).toFloat())
        // Example: a zoom setting of 1.2 animates zoom from 0.9 to 1.2 over a duration of 1500,
        // and each step writes zoom for drawLayer to use.
        transformAnim = TransformAnim(currentZoom[0] * animStartZoom, currentZoom, CubicBezierEasing.FastOutSlowInEasing) {
            zoom = it
        }
        transformAnim?.isCycle = false
        transformAnim?.duration = 1500
        transformAnim?.onFinished = {
        }
        transformAnim?.start()
    }

    private fun restore() {
        // Clears the accumulated tilt so the next pause and resume cycle starts its sums from
        // zero.
        degMove[0] = 0.0
        degMove[1] = 0.0
        // Returns each transform to its restore state and zeroes depth filter angles, so no offset
        // or depth shift remains after pause.
        getLayers().forEach {
            it.transform.restore()
            val currentFilter = it.textureFilter
            if (currentFilter is DepthBlendFilter) {
                currentFilter.degX = 0f
                currentFilter.degY = 0f
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer event is detached before the layers are destroyed and removed.
        wallpaperBus.timer.setTimeEvent(null)
        getLayers().forEach {
            it.onDestroy()
        }
        // An empty list makes later drawLayer calls draw nothing.
        getLayers().clear()
        transformAnim = null
    }

    override fun onDrawFrame(canvas: ICanvasGL, delta: Long) {
        // The flag set in onResume is consumed on the first frame drawn afterwards.
        if (isPlayAnim) {
            playScaleAnim()
            isPlayAnim = false
        }
        // Advanced before drawLayer so this frame uses the updated zoom.
        transformAnim?.onFrame(delta)
        drawLayer(canvas, delta)
    }

    override fun onInit(res: WallpaperEntity, bus: WallpaperBus, onComplete: () -> Unit) {
        super.onInit(res, bus, onComplete)
        parallax.setSensitivity(0.15)
        // zoom starts at the full setting; the shrink and grow cycle only happens through onPause
        // and onResume.
        zoom =
            (WallpaperSetting.getItem(WallpaperSetting.SettingItem.SETTING_ITEM_ZOOM) as Number).toFloat()
    }

    override fun onPause() {
        super.onPause()
        parallax.stop()
        // With screen animation on, zoom drops to 0.75 of the setting while paused, which matches
        // the start value of the resume animation, so there is no jump.
        if (WallpaperSetting.getItem(WallpaperSetting.SettingItem.SETTING_ITEM_SCREEN_ANIMATION) as Boolean) {
            zoom =
                (WallpaperSetting.getItem(WallpaperSetting.SettingItem.SETTING_ITEM_ZOOM) as Number).toFloat() * animStartZoom
        }
        // Offsets and tilt sums are cleared so the wallpaper resumes from its restore state.
        restore()
    }

    override fun onResume() {
        super.onResume()
        parallax.start()
        // Only sets a flag; the animation starts on the next onDrawFrame.
        if (WallpaperSetting.getItem(WallpaperSetting.SettingItem.SETTING_ITEM_SCREEN_ANIMATION) as Boolean) {
            isPlayAnim = true
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        super.onSurfaceChanged(gl, width, height)
        debugLog("width:$width,height:$height")
        debugLog("displayPortrait:" + CanvasTool.displayPortrait())
        // Rotation swaps the axes used in drawFrameBitmap, so the orientation is read again on
        // every surface change.
        displayPortrait = CanvasTool.displayPortrait()
    }
}
