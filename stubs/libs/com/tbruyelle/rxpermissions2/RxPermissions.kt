// Stand-in for RxPermissions (not served here): answers a request with whether every permission is granted.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.reactivex.Observable

class RxPermissions(private val activity: Activity) {
    /**
     * Unlike RxPermissions, this never asks the user: it emits at once whether every permission is
     * already granted.
     */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.just(permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    })
}
