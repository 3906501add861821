/*
 * Shows the signed-in user's invite code and a QR code of the share URL, and a Compose bar with
 * two buttons. One button snapshots the invite frame into the device gallery; the other sends the
 * same URL as a WeChat text message. Saving checks the SDK level first: below API 29 it asks for
 * storage permission through a dialog, and on newer versions it writes straight to MediaStore.
 * Sharing uses the IWXAPI that initData stores; if that is still null, the request is dropped
 * without notice.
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
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.utils.Utils
import com.belneno.common.log.debugLog
import com.belneno.common.showToast
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.R
import com.belneno.dywallpaper.databinding.ActivityInviteFriendBinding
import com.belneno.dywallpaper.dialog.CommonDialog
import com.belneno.dywallpaper.pops.ShareBottomPop
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.ui.white_16
import com.belneno.dywallpaper.utils.ext.withFontWeight
import com.belneno.dywallpaper.viewbinding.ActivityViewBindingDelegate
import java.io.File
import java.io.OutputStream

class InviteFriendActivity : BaseAppcompatActivity() {

    private val binding by ActivityViewBindingDelegate(ActivityInviteFriendBinding::class.java)
    /**
     * Stays null until initData reads it from WxApiHolder. While it is null, shareToWeChat builds
     * the request but never sends it.
     */
    private var api : IWXAPI?  = null
    override fun getLayoutRes(): Int {
        return R.layout.activity_invite_friend
    }

    override fun initData() {
        super.initData()
        api = WxApiHolder.wxApi
    }

    override fun initView(savedInstanceState: Bundle?) {
       binding.tvInviteCode.text = "邀请码：" + Core.userInfo.value?.id
        // Any exception from encoding or building the bitmap is only printed. The QR image then
        // stays empty, but the bottom bar below is still set up.
        try {


            val content = Tool.getShareUrl()
            debugLog("----url is $content")
            val writer = MultiFormatWriter()

            // Asks MultiFormatWriter for a 400 by 400 QR matrix of the share URL. The matrix's own
            // width and height are read back afterwards rather than assumed.
            val bitMatrix = writer.encode(
                content,
                BarcodeFormat.QR_CODE,
                400,
                400,

            )

            // 构造 Bitmap 并渲染二维码像素
            val width: Int = bitMatrix.width
            val height: Int = bitMatrix.height
            // Holds one ARGB colour per matrix cell in row-major order, so it needs width * height
            // entries.
            val pixels = IntArray(width * height)

            for (y in 0 until height) {
                // Starts each row at y * width. For example, with width 400 the cell (3, 2) lands
                // at index 2 * 400 + 3 = 803.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)
                        ) android.graphics.Color.BLACK else android.graphics.Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Uses width as the stride so the flat array maps row by row onto the bitmap.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            binding.imageQrCode.setImageBitmap(bitmap)
        }catch (e:Exception){
            e.printStackTrace()
        }

        binding.composeBottom.setContent {
            VCenterRow(Modifier.height(46.dp)
            ) {

                Box(Modifier.weight(1f)
                    .fillMaxHeight()
                    .background(Color(0xFF232531))
                    .clickable {

                        // Below API 29 the save writes a file path under public DCIM, so read and
                        // write storage permission is requested after the user confirms the
                        // dialog. From API 29 the image goes in through RELATIVE_PATH, and no
                        // prompt is shown.
                        if (Build.VERSION.SDK_INT < 29) {
                            CommonDialog(this@InviteFriendActivity)
                                .setTitleText( "提示")
                                .setContentText("保存图片内存读写权限，请点击确定授权")
                                .setConfirmCallback {
                                    Utils.requestPermission(
                                        this@InviteFriendActivity,
                                        arrayOf(
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                            ,Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                    ) { granted ->
                                        if (granted)
                                        // Captures the whole invite frame, not just the QR image.
                                        saveBitmap(binding.frameInvite)
                                        else showToast("没有权限")
                                    }
                                }
                                .show()
                        } else {
                            saveBitmap(binding.frameInvite)
                        }

                    }, contentAlignment = Alignment.Center){

                    Text("保存图片", style = white_16.withFontWeight(FontWeight.Bold))
                }

                // Read during composition and captured by the invite click lambda, so the shared
                // text is the URL as it was at the last composition.
                val content = Tool.getShareUrl()

                Box(Modifier.weight(1f)
                    .fillMaxHeight()
                    .background(Brush.linearGradient(
                        listOf(
                            Color(0xFF3D97FF),
                            Color(0xFF64FFD7),
                        )
                    ))
                    .clickable {
                        debugLog("-----立即邀请 click----")
                        ShareBottomPop(this@InviteFriendActivity)
                            .setOnShareClick {
                                // The pop passes back the label of the chosen target. Only the
                                // label 朋友圈 sends to the timeline; any other label sends to a chat
                                // session.
                                shareToWeChat(content,it=="朋友圈")
                            }
                            .open()
                    }, contentAlignment = Alignment.Center){
                    Text("立即邀请", style = white_16.withFontWeight(FontWeight.Bold))
                }



            }

        }

    }


    /**
     * Draws the view at its measured size, so the view must already have been laid out.
     * Bitmap.createBitmap throws if the width or height is zero.
     */
    private fun captureBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * A null view does nothing and shows no toast.
     */
    fun saveBitmap(viewToBitmap: View?) {
        viewToBitmap?.let {
            val bitmap = captureBitmapFromView(it)
            val success = saveBitmapToGallery(this, bitmap, "nana")
            if (success) {
                showToast("保存成功")
            } else {
                showToast("保存失败")
            }
        }
    }
    /**
     * Returns true only when MediaStore returns a URI and writing the JPEG throws no exception. A
     * false result after a failed insert shows no toast here.
     */
    private fun saveBitmapToGallery(context: Context, bitmap: Bitmap, displayName: String): Boolean {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$displayName.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Puts the file under the path "DCIM/<packageName>" of shared storage, which
                // MediaStore creates as needed.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/${context.packageName}")
            } else {
                // Before API 29 the directory is created by hand and its absolute path is given as
                // the DATA column.
                val imagesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), context.packageName)
                if (!imagesDir.exists()) {
                    imagesDir.mkdirs()
                }
                val image = File(imagesDir, "$displayName.jpg")
                put(MediaStore.MediaColumns.DATA, image.absolutePath)
            }
        }

        // A null URI, for example when the insert is refused, returns false without opening any
        // stream.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        return if (uri != null) {
            var stream: OutputStream? = null
            try {
                stream = context.contentResolver.openOutputStream(uri)
                // Writes the JPEG at quality 100, then flushes. use closes the stream when the
                // block ends.
                stream?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.flush()
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("保存失败")
                false
            } finally {
                stream?.close()
            }
        } else {
            false
        }
    }

    private fun buildTransaction(type: String?): String {
        // Makes a tag for the request from the type followed by the current milliseconds, for
        // example "text" plus the time. A null type gives the milliseconds alone.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * isMoment: true = 分享到朋友圈
     */
    fun shareToWeChat(
        text: String,
        isMoment: Boolean
    ) {
        // 1. 文本消息
        val textObj = WXTextObject().apply {
            this.text = text
        }

        val msg = WXMediaMessage().apply {
            mediaObject = textObj
            // The description repeats the message text.
            description = text
        }

        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("text")
            message = msg
            // true sends to the timeline (moments) and false sends to a chat session.
            scene = if (isMoment) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
        }

        // 3. 调起微信
        api?.sendReq(req)
    }

}
