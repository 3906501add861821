/*
 * Gathers stateless helpers that screens call to check login, copy and share text, open help and
 * policy pages, launch other apps, and start wallpaper flows. Most helpers build an Intent, or a
 * JSONObject with title and url keys, and hand it to startActivity or startPage at once. Share
 * links join a value stored in preferences with the current user id held by Core. startWallpaper
 * saves the chosen wallpaper, asks the system to switch live wallpaper, then schedules
 * UpdateWallpaperWorker; startSBZ keeps a loading dialog open until SBZModel returns a code.
 */
package com.belneno.dywallpaper.tool

import android.app.WallpaperManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.StrictMode
import android.text.TextUtils
import android.widget.Toast

import com.alibaba.fastjson2.JSONObject
import com.telnetra.wallpaperservice.WallpaperLoader
import com.telnetra.wallpaperservice.entity.WallpaperEntity
import com.belneno.baseui.dialog.LoadingDialog
import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.common.showToast
import com.belneno.common.startPage
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.toCompleteUrl
import com.belneno.dywallpaper.activity.PreviewActivity
import com.belneno.dywallpaper.activity.SBZActivity
import com.belneno.dywallpaper.activity.WebViewActivity
import com.belneno.dywallpaper.activity.WxLoginActivity
import com.belneno.dywallpaper.config.Config
import com.belneno.dywallpaper.preference.SPUtil
import com.belneno.dywallpaper.viewmodel.SBZModel
import com.belneno.dywallpaper.worker.UpdateWallpaperWorker

object Tool {

    /**
     * Replaces the process-wide StrictMode VM policy with one built from a fresh builder; shareUrl
     * runs this before it sends its intent.
     */
    private fun checkFileUriExposure() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    /**
     * Returns true when Core reports a logged-in user; otherwise it opens WxLoginActivity and
     * returns false, so a caller can stop its action with a single if.
     */
    fun checkLogin(context: Context): Boolean {
        return if (!Core.isLogin()) {
            context.startPage(WxLoginActivity::class.java)
            false
        } else {
            true
        }
    }

    /**
     * 复制到剪切板
     * @param context
     * @param text
     */
    fun copyToClipboard(context: Context, text: String) {
        // The new plain-text clip replaces whatever clip was there, and a short toast confirms the
        // copy.
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("label", text)
        cm.setPrimaryClip(mClipData)
        Toast.makeText(context, "内容已复制到剪切板", Toast.LENGTH_SHORT).show()
    }

    /**
     * Joins the stored shareCode base, or its default when unset, with a hash route carrying the
     * user id, e.g. base + "/#/?code=42" for id 42; with no user info loaded the id part becomes
     * the text null.
     */
    fun getShareCode(): String {
        return SPUtil.getString("shareCode", "http://share-code.example") + "/#/?code=" + Core.userInfo.value?.id
    }

    /**
     * Same pattern as getShareCode, but it reads the shareUrl preference.
     */
    fun getShareUrl(): String {
        return SPUtil.getString("shareUrl", "http://share-url.example") + "/#/?code=" + Core.userInfo.value?.id
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so reaching the next
     * line means QQ is installed.
     */
    fun isQQInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isWeChatInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Each open-page helper passes a title and a url that toCompleteUrl has completed, and
     * WebViewActivity receives both through startPage.
     */
    fun openHelperPage(context: Context) {
        val obj = JSONObject()
        obj.put("title", "帮助")
        obj.put("url", Config.Helper.toCompleteUrl())
        context.startPage(WebViewActivity::class.java, obj)
    }

    fun openPrivacyPolicy(context: Context) {
        val obj = JSONObject()
        obj.put("title", "隐私政策")
        obj.put("url", Config.PrivacyPolicy.toCompleteUrl())
        context.startPage(WebViewActivity::class.java, obj)
    }


    /**
     * getLaunchIntentForPackage returns null when the app is missing or has no launcher entry, so
     * a null result shows the toast instead of crashing.
     */
    fun openQQ(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
        if (intent != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "QQ 未安装", Toast.LENGTH_SHORT).show()
        }
    }

    fun openUserAgreement(context: Context) {
        val obj = JSONObject()
        obj.put("title", "用户协议")
        obj.put("url", Config.UserAgreement.toCompleteUrl())
        context.startPage(WebViewActivity::class.java, obj)
    }

    fun openUserLogoutAgreement(context: Context) {
        val obj = JSONObject()
        obj.put("title", "用户注销协议")
        obj.put("url", Config.UserLogoutAgreement.toCompleteUrl())
        context.startPage(WebViewActivity::class.java, obj)
    }

    fun openVipPolicy(context: Context) {
        val obj = JSONObject()
        obj.put("title", "会员服务协议")
        obj.put("url", Config.VipPolicy.toCompleteUrl())
        context.startPage(WebViewActivity::class.java, obj)
    }

    fun openWeChat(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.mm")
        if (intent != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "微信未安装", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens WeChat through a deep link; any failure to resolve or start it, such as
     * ActivityNotFoundException, is caught and shown as a toast. NEW_TASK lets this start from a
     * context that is not an activity.
     */
    fun openWeChatMoments(context: Context) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("weixin://dl/moments")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "无法打开微信朋友圈", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the text straight to the given package and class inside a chooser. Empty text stops
     * early with a toast, and a failed start is logged and toasted.
     */
    fun shareText(context: Context, text: String, pkg: String, cls: String) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val intent = Intent()
            val cn = ComponentName(pkg, cls)
            intent.component = cn
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.type = "text/plain"
            context.startActivity(Intent.createChooser(intent, "分享"))
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Null or empty content returns silently. The intent is limited to the WeChat package before
     * the chooser wraps it.
     */
    fun shareUrl(context: Context, content: String?) {
        if (TextUtils.isEmpty(content)) return
        //检查fileUri
        checkFileUriExposure()
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.type = "text/plain"
        intent.setPackage("com.tencent.mm")
        context.startActivity(Intent.createChooser(intent, "分享APP"))
    }

    fun startPreviewWallpaper(context: Context, wallpaperId: String, previewImage: String) {
        val intent = Intent(context, PreviewActivity::class.java)
        intent.putExtra("wallpaperId", wallpaperId)
        intent.putExtra("previewImage", previewImage)
        context.startActivity(intent)
    }

    /**
     * Needs a current activity, because the !! throws if ZxActivityTool has none. The dialog is
     * dismissed first in the callback, so it closes on both the null path and the success path; a
     * non-null code reaches SBZActivity under the key code.
     */
    fun startSBZ() {
        val activity = ZxActivityTool.currentActivity()!!
        val loadingDialog = LoadingDialog(activity)
        loadingDialog.show()
        SBZModel().getCode {
            loadingDialog.dismiss()
            if (it == null) {
                activity.showToast("未获取到code，请重试！")
                return@getCode
            }
            val jsonObject = JSONObject()
            jsonObject["code"] = it
            activity.startPage(SBZActivity::class.java, jsonObject)
        }
    }

    /**
     * 开启壁纸
     *
     * @param context
     */
    fun startWallpaper(context: Context, wallpaperEntity: WallpaperEntity) {
        // Saving the entity first lets the wallpaper service find it once the system picker shows
        // that service as the live wallpaper component.
        WallpaperLoader.saveWallpaperRes(wallpaperEntity)
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(
                context,
                "com.telnetra.wallpaperservice.service.BaseWallpaperService"
            )
        )
        context.startActivity(intent)
        // Schedules UpdateWallpaperWorker with 15 right after the picker launches, whether or not
        // the user confirms the wallpaper.
        UpdateWallpaperWorker.exe(context, 15L)
    }
}
