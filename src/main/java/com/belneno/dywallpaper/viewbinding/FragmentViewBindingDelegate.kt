/*
 * A property delegate that builds a fragment's ViewBinding on first read and reuses it. When the
 * view lifecycle reaches onDestroy the cache is cleared, so the next read binds the fragment's new
 * view.
 */
package com.belneno.dywallpaper.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Binds the fragment's view through the binding's static bind(View); dropped when the view is destroyed. */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // requireView throws if the property is read before onCreateView returns or after the view
        // is destroyed.
        val view = fragment.requireView()
        // The observer is added to the view lifecycle, not the fragment's own. This clears the
        // cache each time the view is torn down while the fragment lives on.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        @Suppress("UNCHECKED_CAST")
        return (bindingClass.getMethod("bind", View::class.java).invoke(null, view) as T).also { binding = it }
    }
}
