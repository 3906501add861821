/*
 * Creates a new MyPaiedWpFragment on each call, as a no-argument function.
 */
package com.belneno.dywallpaper.fragments

internal object MyPaidFragmentFactory : () -> MyPaiedWpFragment {
    override fun invoke(): MyPaiedWpFragment {
        return MyPaiedWpFragment()
    }
}
