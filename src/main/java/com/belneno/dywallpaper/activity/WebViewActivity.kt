/*
 * Shows a web page inside a Compose screen. start() puts a title and URL into the intent, and
 * onInit reads them back to build a scaffold with an optional back-title bar and an AgentWeb view.
 * The AgentWeb instance is kept in a field so that key presses and onDestroy can reach it.
 */
package com.belneno.dywallpaper.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.widget.FrameLayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.just.agentweb.AgentWeb
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.BackTitle

class WebViewActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys "title" and "url" must match the ones read in onInit.
         */
        fun start(context: Context, title: String, url:String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    /**
     * This stays null until the AndroidView factory runs, and is set back to null after destroy.
     */
    private var agentWeb: AgentWeb? = null

    @Composable
    fun WebViewScreen(url: String) {
        // The factory runs once, when the view first enters composition, so recomposition does not
        // reload the page.
        AndroidView(
            factory = { context ->
                FrameLayout(this@WebViewActivity).apply {
                    setBackgroundColor(Color.WHITE)
                    // LayoutParams(-1, -1) means MATCH_PARENT in both directions, and go(url)
                    // starts loading at once.
                    agentWeb = AgentWeb.with(this@WebViewActivity)
                        .setAgentWebParent(this, FrameLayout.LayoutParams(-1, -1))
                        .useDefaultIndicator(Color.parseColor("#53C7F2"))
                        .createAgentWeb()
                        .ready()
                        .go(url)
                }
            }, modifier = Modifier.fillMaxSize()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.destroy()
        agentWeb = null
    }

    override fun onInit() {
        setThemeContent {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { intent.getStringExtra("title")?.let { BackTitle(it) } }) { innerPadding ->
                Box(Modifier.padding(innerPadding)) {
                    // Without a url extra, the body stays empty and agentWeb stays null.
                    intent.getStringExtra("url")?.let {
                        WebViewScreen(
                            url = it,
                        )
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb gets the first chance at each key, such as Back moving through page history.
        // The activity handles the key only when AgentWeb does not return true.
        if (agentWeb?.handleKeyEvent(keyCode, event) == true) return true
        return super.onKeyDown(keyCode, event)
    }
}
