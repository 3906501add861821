/*
 * Creates a new MyLikeFragment on each call, as a no-argument function.
 */
package com.belneno.dywallpaper.fragments

internal object MyLikeFragmentFactory : () -> MyLikeFragment {
    override fun invoke(): MyLikeFragment {
        return MyLikeFragment()
    }
}
