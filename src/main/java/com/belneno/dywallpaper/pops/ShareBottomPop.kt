/*
 * Bottom-sheet share menu inflated from pop_share, with every click handler wired in onCreate.
 * WeChat and Moments taps are passed to the caller through onShareClick with a channel label. QQ
 * and copy act directly on the share URL from Tool. Each share option first checks that its app is
 * installed and shows a toast if it is not. The caller sets the callback with setOnShareClick,
 * then calls open to apply popup settings and show.
 */
package com.belneno.dywallpaper.pops

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import com.belneno.common.log.debugLog
import com.belneno.common.showToast
import com.belneno.dywallpaper.APP
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.databinding.PopShareBinding
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.utils.ext.onClick

class ShareBottomPop(context: Context) : BottomPopupView(context) {

    /**
     * Lazy, so binding waits until popupImplView exists; it is first read in onCreate.
     */
    private val binding: PopShareBinding by lazy {
        PopShareBinding.bind(popupImplView)
    }

    /**
     * Must be set before a WeChat or Moments tap, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onShareClick: (String) -> Unit

    override fun onCreate() {
        super.onCreate()

        //  分享路径
        val url = Tool.getShareUrl()

        binding.container.onClick {
            dismiss()
        }

        binding.layoutWechat.onClick {
            if (Tool.isWeChatInstalled(context)) {
                // Only passes a label; the caller decides how to share to WeChat.
                onShareClick("微信")
            } else {
                APP.instance.showToast("微信未安装")
            }
        }

        binding.layoutQQ.onClick {
            if (Tool.isQQInstalled(context)) {
                // Shares the URL as text by naming QQ's package and activity explicitly.
                Tool.shareText(context, url, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
            } else {
                APP.instance.showToast("QQ未安装")
            }
        }

        binding.layoutCopy.onClick {
            debugLog("-------save pic")
            Tool.copyToClipboard(APP.instance, url)
        }

        binding.layoutCircle.onClick {
            if (Tool.isWeChatInstalled(context)) {
                onShareClick("朋友圈")
            } else {
                APP.instance.showToast("微信未安装")
            }
        }

        binding.tvCancel.onClick {
            dismiss()
        }
    }

    /**
     * Returns this for chaining, e.g. ShareBottomPop(ctx).setOnShareClick { }.open().
     */
    fun setOnShareClick(onShare: ((String) -> Unit)): ShareBottomPop {
        this.onShareClick = onShare;
        return this;
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_share
    }

    /**
     * Replaces any existing popupInfo with new settings before show().
     */
    fun open() {
        popupInfo = PopupInfo().apply {
            a = true
            b = true
            c = null
            d = null
            f = false
            g = false
            h = -1
            e = -1
        }
        show()
    }

}
