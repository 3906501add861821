/*
 * Creates a fresh ExchangeFragment every time it is invoked, as a no-argument function.
 */
package com.belneno.dywallpaper.fragments

internal object MyExchangeFragmentFactory : () -> ExchangeFragment {
    override fun invoke(): ExchangeFragment {
        return ExchangeFragment()
    }
}
