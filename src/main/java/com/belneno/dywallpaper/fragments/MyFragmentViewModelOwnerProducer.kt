/*
 * Gets the owner from the producer and casts it; a result that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
package com.belneno.dywallpaper.fragments

import androidx.lifecycle.ViewModelStoreOwner

class MyFragmentViewModelOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
