/*
 * Picks the CreationExtras for a view model. A non-null result from the optional extras producer
 * wins. Otherwise the lazily resolved owner's default extras are used if the owner supplies a
 * default factory, and CreationExtras.Empty if it does not.
 */
package com.belneno.dywallpaper.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MyFragmentViewModelExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer: (() -> CreationExtras)? = extrasProducer
        if (producer != null) {
            val extras: CreationExtras? = producer.invoke()
            if (extras != null) {
                return extras
            }
        }

        // The owner is only resolved once the producer gives nothing.
        val owner: ViewModelStoreOwner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
        else
                CreationExtras.Empty
    }
}
