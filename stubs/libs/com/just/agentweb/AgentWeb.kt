// Stand-in for AgentWeb (not served here): a real android.webkit.WebView put in the given parent, with a thin progress bar while a page loads.
package com.just.agentweb

import android.app.Activity
import android.content.res.ColorStateList
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class AgentWeb private constructor(val webView: WebView) {

    fun ready(): AgentWeb = this

    fun go(url: String): AgentWeb {
        webView.loadUrl(url)
        return this
    }

    /** Back goes back in the page history while there is one. */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    fun destroy() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    class Builder internal constructor(private val activity: Activity) {
        private lateinit var parent: ViewGroup
        private lateinit var layoutParams: ViewGroup.LayoutParams
        private var indicatorColor: Int? = null

        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams): Builder {
            this.parent = parent
            this.layoutParams = layoutParams
            return this
        }

        fun useDefaultIndicator(color: Int): Builder {
            indicatorColor = color
            return this
        }

        fun createAgentWeb(): AgentWeb {
            // Settings stay at the WebView defaults, so JavaScript is off, while AgentWeb's
            // default settings turn it on.
            val webView = WebView(activity)
            // Links open in this view, not in a browser.
            webView.webViewClient = WebViewClient()
            parent.addView(webView, layoutParams)
            indicatorColor?.let { color ->
                val bar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
                    progressTintList = ColorStateList.valueOf(color)
                    visibility = View.GONE
                }
                parent.addView(bar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (3 * activity.resources.displayMetrics.density).toInt()))
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        bar.progress = newProgress
                        bar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                    }
                }
            }
            return AgentWeb(webView)
        }
    }

    companion object {
        fun with(activity: Activity): Builder = Builder(activity)
    }
}
