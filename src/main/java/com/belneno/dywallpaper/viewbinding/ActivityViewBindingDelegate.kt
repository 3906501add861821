/*
 * A property delegate that builds an activity's ViewBinding on first read. It calls the binding
 * class's static bind(View) through reflection and caches the result for every later read.
 */
package com.belneno.dywallpaper.viewbinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Binds the activity's content view (set by the activity itself) through the binding's static bind(View), once. */
class ActivityViewBindingDelegate<T : ViewBinding>(private val bindingClass: Class<T>) : ReadOnlyProperty<Activity, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        binding?.let { return it }
        // android.R.id.content is the frame that holds the setContentView layout, and its first
        // child is that layout's root. The activity must therefore set its content before the
        // property is first read.
        val root = thisRef.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        @Suppress("UNCHECKED_CAST")
        return (bindingClass.getMethod("bind", View::class.java).invoke(null, root) as T).also { binding = it }
    }
}
