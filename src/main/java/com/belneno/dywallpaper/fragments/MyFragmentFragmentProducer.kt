/*
 * Returns the same Fragment instance given to the constructor on every call.
 */
package com.belneno.dywallpaper.fragments

import androidx.fragment.app.Fragment

class MyFragmentFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
