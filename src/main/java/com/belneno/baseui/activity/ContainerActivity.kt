/*
 * Hosts any View class inside a Compose screen. The start function puts the class's fully
 * qualified name under "page" in a JSON params object and opens this activity with startPage.
 * onInit then reads a "page" string extra, builds the view by reflection with a Context
 * constructor, and shows it through AndroidView inside the themed content.
 */
package com.belneno.baseui.activity

import android.content.Context
import android.view.View
import androidx.compose.ui.viewinterop.AndroidView
import com.alibaba.fastjson2.JSONObject
import com.belneno.common.log.errorLog
import com.belneno.common.startPage

/**
 * 页面容器Activity
 * 封装原生的View,支持原生(View)和Compose混合开发
 */
class ContainerActivity : BaseActivity() {

    companion object {
        fun <T : View> start(context: Context, page: Class<T>) {
            val params = JSONObject()
            params["page"] = page.name
            context.startPage(
                ContainerActivity::class.java,
                params
            )
        }
    }


    override fun onInit() {
        // If the extra is absent, no content is set and the screen stays empty.
        val pagePath = intent.getStringExtra("page")
        pagePath?.let {
            try {
                // 实例化 pagePath 指定的页面类，并传入 context 参数
                val pageClass = Class.forName(pagePath)
                // The class needs a public constructor that takes only a Context. A missing class,
                // a missing constructor or a non-View result is caught below, logged, and leaves
                // no content.
                val constructor = pageClass.getConstructor(Context::class.java)
                val page = constructor.newInstance(this) as View
                setThemeContent {
                    AndroidView(
                        factory = { page },
                    )
                }
            } catch (e: Exception) {
                errorLog(e)
            }
        }
    }
}
