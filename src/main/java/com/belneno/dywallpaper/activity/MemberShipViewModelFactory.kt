/*
 * Supplies a new MemberShipViewModel each time it is invoked as a function.
 */
package com.belneno.dywallpaper.activity

import com.belneno.dywallpaper.viewmodel.MemberShipViewModel

object MemberShipViewModelFactory : () -> MemberShipViewModel {
    override fun invoke(): MemberShipViewModel = MemberShipViewModel()
}
