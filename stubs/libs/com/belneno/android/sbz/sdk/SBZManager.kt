// Stand-in for the SBZ SDK's entry point (the maker's SDK is never fetched): keeps the settings and makes the stand-in view.
package com.belneno.android.sbz.sdk

import android.app.Activity
import android.app.Application

class SBZManager private constructor() {
    var config: Config? = null
        private set

    fun init(app: Application, config: Config) {
        this.config = config
    }

    fun createMainView(activity: Activity, code: String?): MainView = MainView(activity, code)

    companion object {
        val instance = SBZManager()
    }
}
