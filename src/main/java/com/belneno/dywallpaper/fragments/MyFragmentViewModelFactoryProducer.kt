/*
 * Chooses the ViewModelProvider.Factory. It uses the lazily resolved owner's default factory when
 * the owner supplies one, and otherwise the given fragment's own default factory.
 */
package com.belneno.dywallpaper.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MyFragmentViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerDelegate.value
        val factory: HasDefaultViewModelProviderFactory? = if (owner is HasDefaultViewModelProviderFactory)
                owner
        else
                null
        // The fragment's factory is used when the owner gives no factory.
        return factory?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }
}
