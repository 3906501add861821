package com.belneno.dywallpaper.activity

/**
 * One shared empty lambda for places that need an action but do nothing.
 */
private val noOpAction: () -> Unit = {}
