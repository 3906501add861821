/*
 * Builds the invite screen: a QR code for the user's share code, reward and rule text rendered
 * from stored HTML, and a Compose row of four share actions. initView sets up the Compose row, the
 * navigation clicks, the QR image and the two text blocks in that order. The WeChat action sends a
 * text request through the IWXAPI taken from WxApiHolder when the activity is constructed. The QQ
 * action and the link action hand the share URL to Tool. The save action draws the laid-out QR
 * container view into a bitmap and inserts it into MediaStore as a JPEG.
 */
package com.belneno.dywallpaper.activity

import app.thread.WxApiHolder

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Spanned
import android.view.View
import android.widget.TextView

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.utils.Utils
import com.belneno.common.log.debugLog
import com.belneno.common.showToast
import com.belneno.common.startPage
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.dp
import com.belneno.dywallpaper.databinding.ActivityInviteBinding
import com.belneno.dywallpaper.dialog.CommonDialog
import com.belneno.dywallpaper.preference.SPUtil
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.utils.ext.onClick
import com.belneno.dywallpaper.viewbinding.ActivityViewBindingDelegate

import java.io.File
import java.io.OutputStream
import java.util.Hashtable

class InviteActivity : BaseAppcompatActivity() {

    /**
     * Set once in init from WxApiHolder and used only by shareToWeChat; creation fails instead of
     * leaving it null.
     */
    private var api: IWXAPI?
    val binding: ActivityInviteBinding by ActivityViewBindingDelegate(
        ActivityInviteBinding::class.java
    )
    override fun getLayoutRes(): Int {
        return Layout.activity_invite
    }
    init {
        // Runs while the activity is constructed, so WxApiHolder.wxApi must already be set before
        // this screen is started or the RuntimeException aborts it.
        api = WxApiHolder.wxApi ?: throw RuntimeException("请先regToWx")
    }
    /**
     * Appends the current millisecond clock to the type, so "text" becomes "text" followed by the
     * digits of System.currentTimeMillis(). A null type yields just the digits.
     */
    private fun buildTransaction(type: String?): String {
        // 创建用于标识请求的事务ID
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    /**
     * Sizes the bitmap from measuredWidth and measuredHeight, so the view must already have been
     * measured. A zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    private fun captureBitmapFromView(view: View): Bitmap {
        // 创建bitmap并且draw到canvas
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * A null view does nothing and shows no toast. Every save passes the same display name, so
     * each image is named "nana.jpg".
     */
    private fun saveBitmap(viewToBitmap: View?) {
        // 调用截屏函数保存到指定位置
        viewToBitmap?.let { it ->
            captureBitmapFromView(it).let { bitmap ->
                if (saveBitmapToGallery(this, bitmap, "nana")) {
                    showToast("保存成功")
                } else {
                    showToast("保存失败")
                }

            }
        }
    }


    /**
     * Builds MediaStore metadata, inserts a row, and writes the bitmap through the returned URI.
     * It returns false when the insert gives no URI or an exception is caught.
     */
    private fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        displayName: String
    ): Boolean {

            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "$displayName.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // From Android Q, MediaStore places the file under DCIM/<package name> through
                // RELATIVE_PATH. Older versions need an absolute DATA path in a folder this code
                // creates, which needs the storage permissions requested in sharePattern.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        "${Environment.DIRECTORY_DCIM}/${context.packageName}"
                    )
                } else {
                    val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                    val appFolder = File(path, context.packageName)
                    if (!appFolder.exists()) {
                        appFolder.mkdirs()
                    }
                    val filePath = File(appFolder, "$displayName.jpg").absolutePath
                    put(MediaStore.Images.Media.DATA, filePath)
                }
            }
            // insert can return null, for example when the provider rejects the values. The let
            // block then skips the write and execution falls through to return false.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                var stream: OutputStream? = null
                try {
                    stream = context.contentResolver.openOutputStream(it)
                    // Quality 100 is the maximum JPEG quality. use closes the stream when the
                    // block ends, even if compress throws.
                    stream?.use { outputStream: OutputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.flush()
                    }
                    // The finally block still runs before this value is returned.
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("保存失败")
                } finally {
                    stream?.close()
                }
            }


        return false
    }

    /**
     * Reads the share URL again on each recomposition and lays out four ShareItems evenly across
     * the width. Every click handler captures that same code string.
     */
    @Composable
    private fun sharePattern(){
        val code = Tool.getShareUrl()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 38.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            ShareItem("微信分享",Mipmap.wechat) {
                // Checks that WeChat is installed first so a request is never sent to a missing
                // app. This row always shares to a chat session, not the timeline.
                if (Tool.isWeChatInstalled(this@InviteActivity)){
                    shareToWeChat(code,false)
                }else{
                    this@InviteActivity.showToast("微信未安装")
                }
            }
            // Passes the package and activity names explicitly so Tool.shareText can target QQ
            // directly.
            ShareItem("QQ分享",Mipmap.qq) {
                if (Tool.isQQInstalled(this@InviteActivity)){
                    Tool.shareText(
                        this@InviteActivity,
                        code,
                        "com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.JumpActivity")
                }else{
                    this@InviteActivity.showToast("QQ未安装")
                }
            }
            ShareItem("保存二维码",Mipmap.qc_save) {
                // Below Android Q, saving writes to a public DCIM path. The dialog asks for read
                // and write storage permission, and the save runs only inside the callback when it
                // is granted. From Q on, the MediaStore insert needs no such permission, so the
                // save runs at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    CommonDialog(this@InviteActivity)
                        .setTitleText("提示")
                        .setContentText("保存图片内存读写权限，请点击确定授权")
                        .setConfirmCallback {
                            Utils.requestPermission(
                                this@InviteActivity, arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            ) { granted ->
                                if (granted) {
                                    saveBitmap(binding.linearQc)

                                } else {
                                    this@InviteActivity.showToast("没有权限")
                                }
                            }
                        }
                        .show()
                }else{
                    saveBitmap(binding.linearQc)
                }
            }
            // Despite the log text, this action only copies the share URL to the clipboard.
            ShareItem("链接分享",Mipmap.link) {
                debugLog("-------save pic")
                Tool.copyToClipboard(this@InviteActivity, code)
            }
        }
    }

    /**
     * A clickable column with an icon, a 6 dp gap and white 12 sp text. The whole column, not just
     * the icon, triggers the action.
     */
    @Composable
    fun ShareItem(title:String,resId:Int,action:()->Unit){
        Column(
            modifier = Modifier.clickable(onClick = action),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CImage(resId)
            VSpacer(6.dp)
            Text(text = title, color = Color.White,fontSize = 12.sp)
        }
    }


    /**
     * Legacy mode separates block-level HTML elements with blank lines.
     */
    fun fromHtml(html: String): Spanned {
        // 解码html
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
    /**
     * The QR work sits in its own try block, so a failure there does not stop the reward and rule
     * text below from loading.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.composeShare.setContent(content = {
            sharePattern()
        })
        binding.seePromoteFriend.onClick {
            startPage(MyPromoteActivity::class.java)
        }

        binding.imageBack.onClick {
            finish()
        }

        // 加载二维码
        try {
            // The QR image encodes the share code, while the share buttons send the share URL.
            val url = Tool.getShareCode()
            debugLog("----url is $url")
            val hints: Hashtable<EncodeHintType, String> = Hashtable()
            //设置二维码内容的编码
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            //设置白边大小
            hints[EncodeHintType.MARGIN] = "0"
            // Builds a square 180 by 180 bitmap from the URL with the given hints.
            val createQRCode = WxApiHolder.createQrBitmap(
                url,
                BarcodeFormat.QR_CODE,
                180.dp(),
                180.dp(),
                hints
            )

            binding.imageQrCode.setImageBitmap(createQRCode)

        } catch (e: Exception) {
            e.printStackTrace()

        }

        binding.inviteRewardTitle.paint.isFakeBoldText = true
        binding.inviteRuleTitle.paint.isFakeBoldText = true
        // The default is a single space, so a missing key shows blank text instead of failing. If
        // getString still returns null, the let passes null to setText.
        val rewardContent = SPUtil.getString("reward_url", " ")
        debugLog("---html--content is $rewardContent")
        binding.inviteRewardContent.setText(
            rewardContent?.let {
                this.fromHtml(
                    it
                )
            },
            TextView.BufferType.SPANNABLE
        )
        binding.inviteRewardRule.setText(
            SPUtil.getString(
                "reward_rule",
                " "
            )?.let {
                this.fromHtml(
                    it
                )
            },
            TextView.BufferType.SPANNABLE
        )


    }
    /**
     * isMoment picks the WeChat timeline scene when true and a chat session otherwise. The message
     * description repeats the text.
     */
    fun shareToWeChat(text: String, isMoment: Boolean) {
        val textObj = WXTextObject()
        textObj.text = text

        val msg = WXMediaMessage(textObj)
        msg.description = text

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = msg
        req.scene =
            if (isMoment) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession

        // The request goes out only if api is not null.
        api?.sendReq(req)
    }
}
