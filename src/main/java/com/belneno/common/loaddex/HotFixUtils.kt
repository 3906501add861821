/*
 * Loads a patch dex through its own DexClassLoader, then reaches by reflection into both loaders'
 * pathList objects. It rewrites the app loader's dexElements array so that its lookups consult the
 * patch elements first.
 */
package com.belneno.common.loaddex

import android.content.Context
import dalvik.system.DexClassLoader
import java.lang.reflect.Array as JArray

/**
 * 热修复：把补丁 dex 的 dexElements 放在应用 ClassLoader 的 dexElements 前面，补丁中的类优先加载
 */
class HotFixUtils {
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun doHotFix(context: Context, patchPath: String) {
        val appLoader = context.classLoader
        val optimizedDir = context.getDir("odex", Context.MODE_PRIVATE).absolutePath
        // The app loader is the parent, so classes the patch refers to but lacks still resolve
        // from the app.
        val patchLoader = DexClassLoader(patchPath, optimizedDir, null, appLoader)
        val appElements = dexElements(appLoader)
        val patchElements = dexElements(patchLoader)
        val appCount = JArray.getLength(appElements)
        val patchCount = JArray.getLength(patchElements)
        // With 2 app elements and 1 patch element, the new array has 3 slots: patch 0, then app 0
        // and app 1.
        val merged = JArray.newInstance(appElements.javaClass.componentType!!, appCount + patchCount)
        for (i in 0 until patchCount) JArray.set(merged, i, JArray.get(patchElements, i))
        for (i in 0 until appCount) JArray.set(merged, patchCount + i, JArray.get(appElements, i))
        field(pathList(appLoader), "dexElements").set(pathList(appLoader), merged)
    }

    private fun pathList(loader: ClassLoader): Any =
        field(loader, "pathList").get(loader)!!

    private fun dexElements(loader: ClassLoader): Any = pathList(loader).let { field(it, "dexElements").get(it)!! }

    /**
     * Walks up the superclass chain because a field may be declared on a superclass of the
     * object's own class; throws NoSuchFieldException when no class declares the name.
     */
    private fun field(obj: Any, name: String): java.lang.reflect.Field {
        var cls: Class<*>? = obj.javaClass
        while (cls != null) {
            try {
                return cls.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                cls = cls.superclass
            }
        }
        throw NoSuchFieldException(name)
    }
}
