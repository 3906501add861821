/*
 * Registers a lifecycle observer that, on each ON_RESUME of the owner, asks the user view model
 * for user info and writes the openId, aliPayAccount and phone binding flags and the account text
 * into shared Compose states. The observer is removed when the Compose effect is disposed.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.belneno.common.log.debugLog
import com.belneno.dywallpaper.viewmodel.UserViewModel

/**
 * 在 DisposableEffect 中管理生命周期观察者。
 * ① 首先，开始观察生命周期并在 onResume 中更新当前账号绑定状态
 * ② 当 effect 被释放时，停止观察生命周期事件
 */
class AccountBindingEffect(
    private val lifecycleOwner: LifecycleOwner,
    private var userViewModel: UserViewModel,
    private val wxBound: MutableState<Boolean>,
    private val aliBound: MutableState<Boolean>,
    private val phoneBound: MutableState<Boolean>,
    private val aliAccount: MutableState<String>,
) {
    /**
     * Used as the DisposableEffect body: each call creates a new observer and returns a result
     * that undoes exactly that registration.
     */
    operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        debugLog("---dispose effect---")
        val onEvent =
            LifecycleEventObserver { owner: LifecycleOwner, event: Lifecycle.Event ->
                debugLog("----event is $event")
                if (event == Lifecycle.Event.ON_RESUME) {
                    userViewModel.getUserInfo({
                        // A flag is true only when the field is neither null nor empty, so an
                        // openId of "" gives false.
                        wxBound.value = !it.openId.isNullOrEmpty()
                        aliBound.value = !it.aliPayAccount.isNullOrEmpty()
                        phoneBound.value = !it.phone.isNullOrEmpty()
                        // When aliBound is true, aliPayAccount is already known to be non-empty,
                        // so the elvis fallback is never reached; when unbound, the text is "未绑定".
                        aliAccount.value = if (aliBound.value) {
                            it.aliPayAccount ?: "未绑定"
                        } else {
                            "未绑定"
                        }
                    })
                }
            }

        // If the lifecycle is already RESUMED, adding the observer delivers ON_RESUME at once, so
        // the states also refresh on first composition.
        lifecycleOwner.lifecycle.addObserver(onEvent)


        // Removing the same observer instance stops the callback from writing into the states
        // after the effect leaves composition or its keys change.
        return scope.onDispose {
            lifecycleOwner.lifecycle.removeObserver(onEvent)
        }
    }
}
