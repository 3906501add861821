// Stand-in for the SBZ SDK's page (the maker's SDK is never fetched): a plain view that shows the code it was given.
package com.belneno.android.sbz.sdk

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.widget.TextView

class MainView(context: Context, val code: String?) : TextView(context) {
    init {
        gravity = Gravity.CENTER
        text = code.orEmpty()
    }

    fun onViewCreated() {}

    fun onDestroy() {}

    /** Handles no key, so Back reaches the activity. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
