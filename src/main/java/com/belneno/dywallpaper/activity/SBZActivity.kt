/*
 * Hosts the view that SBZManager creates from the "code" string extra inside a full-size
 * FrameLayout, and passes destroy, key and activity-result events on to it. onInit must run first,
 * because until it sets view the other callbacks skip it through their null checks.
 */
package com.belneno.dywallpaper.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belneno.android.sbz.sdk.MainView
import com.belneno.android.sbz.sdk.SBZManager
import com.belneno.baseui.activity.BaseActivity

class SBZActivity : BaseActivity() {
    private var view: MainView? = null
    override fun onInit() {
        val code = intent.getStringExtra("code")
        val contentView: ViewGroup = FrameLayout(this)
        setContentView(contentView)
        view = SBZManager.instance.createMainView(this, code)
        // The two -1 arguments are MATCH_PARENT for width and height, so the view fills the frame.
        contentView.addView(view, -1, -1)
        view?.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (view != null && view!!.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        view?.onActivityResult(requestCode, resultCode, data)
    }
}
