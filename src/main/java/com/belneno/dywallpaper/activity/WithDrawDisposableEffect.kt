/*
 * Effect body for a Compose DisposableEffect: each time it runs it attaches a fresh
 * WithDrawObserver to the lifecycle owner and returns an ObserverDisposable that removes that same
 * observer on disposal, so the three states are refreshed on resume only while the effect stays in
 * composition.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

import com.belneno.common.log.debugLog

class WithDrawDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val aliAccountName: MutableState<String>,
    private val wechatReceiverName: MutableState<String>,
    private val yue: MutableState<Float>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        debugLog("---dispose effect---")
        val observer = WithDrawObserver(aliAccountName, wechatReceiverName, yue)
        lifecycleOwner.lifecycle.addObserver(observer)
        val owner = lifecycleOwner
        return ObserverDisposable(owner, observer)
    }
}
