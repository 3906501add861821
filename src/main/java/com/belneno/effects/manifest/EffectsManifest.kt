/*
 * Builds a fixed registry of five effect descriptors once, when the object is first initialized.
 * Each descriptor pairs a display name and an effect class's fully qualified name with its
 * parameter list and an optional description. Callers read the whole list through effects() or
 * find one entry by class name. effects() hands out the same mutable list, so any change a caller
 * makes is seen by every later reader and lookup.
 */
package com.belneno.effects.manifest

import com.belneno.effects.ColorEffects
import com.belneno.effects.DynamicAlphaEffects
import com.belneno.effects.MeteorEffects
import com.belneno.effects.RainEffects
import com.belneno.effects.SparkEffects
import com.belneno.effects.manifest.type.BitmapType
import com.belneno.effects.manifest.type.ColorType
import com.belneno.effects.manifest.type.IntType

object EffectsManifest {

    private val manifest: ArrayList<ManifestItem>

    /**
     * Spreads the varargs into a new mutable list, so par() with no arguments gives an empty
     * parameter list for effects that take none.
     */
    private fun par(vararg items: ManifestParams): ArrayList<ManifestParams> {
        return arrayListOf(*items)
    }

    init {
        val colorItem = ManifestItem(
            "纯色",
            ColorEffects::class.java.name,
            par(
                ManifestParams("color", ColorType("#000000"), "颜色")
            ),
            "创建一个纯色图层"
        )

        val dynamicAlphaItem = ManifestItem(
            "动态透明度",
            DynamicAlphaEffects::class.java.name,
            par(
                ManifestParams("image", BitmapType(), "图片", true)
            ),
            "添加一个随时间不段变化透明度的图层。"
        )

        val meteorItem = ManifestItem(
            "流星",
            MeteorEffects::class.java.name,
            par(
                ManifestParams("color", ColorType(null), "流星颜色"),
                ManifestParams("minSize", IntType(0, 10, 1), "流星最小尺寸"),
                ManifestParams("maxSize", IntType(0, 10, 4), "流星最大尺寸"),
                ManifestParams("count", IntType(0, 100, 5), "同屏数量")
            ),
            "创建一个流星图层，流星随机从左上角飞向右下角。"
        )

        val rainItem = ManifestItem(
            "雨",
            RainEffects::class.java.name,
            par()
        )

        val sparkItem = ManifestItem(
            "火花",
            SparkEffects::class.java.name,
            par()
        )

        // The order here is the order effects() returns and the order in which lookups scan.
        manifest = arrayListOf(
            colorItem,
            dynamicAlphaItem,
            meteorItem,
            rainItem,
            sparkItem
        )
    }

    fun effects() = manifest

    /**
     * Scans front to back using string equality, so the first match wins. A null or unknown class
     * path returns null because every stored path is non-null.
     */
    fun getManifestItemByClassPath(classPath: String?): ManifestItem? {
        manifest.forEach {
            if (it.effectsClassPath == classPath) {
                return it
            }
        }
        return null
    }
}
