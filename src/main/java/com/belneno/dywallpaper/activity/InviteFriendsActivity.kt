/*
 * Builds an invite screen in Compose. At the top it shows a user card, hosted in an inflated
 * classic layout that holds a ComposeView. Below it are actions to copy a link, save the card as
 * an image, and share text to a WeChat chat, the WeChat timeline or QQ. onInit first takes the
 * WeChat API object into `api` and then sets the content. The AndroidView factory stores the
 * inflated root view in remembered state, so the save action can later draw that view into a
 * bitmap with captureBitmapFromView and write it out through saveBitmapToGallery. Below API level
 * Q, saving first shows a dialog and asks for storage permissions; from Q onward it saves
 * directly. shareToWeChat builds a text request and sends it through `api`.
 */
package com.belneno.dywallpaper.activity

import app.thread.WxApiHolder
import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.belneno.baseui.activity.BaseActivity
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.GlideNetworkImage
import com.belneno.baseui.component.VSpacer
import com.belneno.baseui.utils.Utils
import com.belneno.common.log.debugLog
import com.belneno.common.showToast
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.Id
import com.belneno.dywallpaper.Layout
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.toCompleteUrl
import com.belneno.dywallpaper.dialog.CommonDialog
import com.belneno.dywallpaper.fragments.userAvatar
import com.belneno.dywallpaper.tool.Tool
import java.io.File
import java.io.OutputStream

class InviteFriendsActivity : BaseActivity() {
    /**
     * Assigned once in onInit, which throws when the holder's value is null, so after init it is
     * non-null; shareToWeChat still calls through it with a safe call.
     */
    private var api: IWXAPI? = null

    @Composable
    private fun ShareQRInfo() {
        // Clip comes before background, so the dark fill follows the rounded corners; the end
        // padding is zero while the other sides are padded.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(16.dp))
                .background(Color(0xFF232531))
                .padding(start = 20.dp, top = 30.dp, end = 0.dp, bottom = 34.dp)
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top
            ) {
                // The whole header row appears only when the user info is present. A null avatar
                // hides both the avatar and the name column. A null nickName hides the name and
                // the hint line under it together, because both sit inside its apply block.
                Core.userInfo.value?.apply {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        avatar?.apply {
                            userAvatar(toCompleteUrl())
                            Column(
                                modifier = Modifier.padding(start = 13.dp),
                                verticalArrangement = Arrangement.Top
                            ) {
                                nickName?.apply {
                                    Text(
                                        text = this,
                                        color = Color.White,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    VSpacer(10.dp)
                                    Text(
                                        text = "分享二维码或链接给好友",
                                        color = Color(0xFF989FA9),
                                        fontSize = 15.sp
                                    )

                                }
                            }
                        }
                    }
                }
                VSpacer(20.dp)
                // Full-width box used only to centre the fixed-size QR square horizontally inside
                // the left-aligned column.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    UserQR("")
                }
                VSpacer(15.dp)
                Text(
                    text = "（注：请使用浏览器扫码打开）",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF989FA9),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }


    }

    /**
     * Appends the current epoch milliseconds to the type prefix, so "text" at 123 ms gives
     * "text123"; a null type yields just the millisecond digits. Two calls in the same millisecond
     * with the same type produce equal strings.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    /**
     * A null view is ignored silently, with no toast. Otherwise the view is rendered at its
     * measured size and saved under the fixed display name, so every save inserts an entry with
     * the same file name.
     */
    private fun saveBitmap(viewToBitmap: View?) {
        viewToBitmap?.apply {
            val bitmap = captureBitmapFromView(this)
            // saveBitmapToGallery returns false both when the MediaStore insert yields no Uri and
            // when writing throws; either case leads to the failure toast here.
            var isSave = saveBitmapToGallery(this@InviteFriendsActivity, bitmap, "nana")
            if (isSave) {
                showToast("保存成功")
            } else {
                showToast("保存失败")
            }
        }
    }

    @Composable
    fun RoundFullActionButton(
        modifier: Modifier = Modifier,
        content: String,
        action: () -> Unit
    ) {
        // The caller's modifier is applied first, then the full width, the side padding, the clip
        // and the left-to-right gradient. Clickable is placed after the clip, so the touch ripple
        // stays inside the rounded shape.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 26.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xFF62FBD8),
                            Color(0xFF359DFC)
                        )
                    )
                )
                .clickable {
                    action.invoke()
                }, contentAlignment = Alignment.Center
        ) {
            Text(
                text = content,
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .padding(vertical = 15.dp),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground
                )

            )
        }
    }

    @Composable
    fun ShareItem(title: String, resId: Int, action: () -> Unit) {
        // The click target is the whole column, icon and label together, not only the image.
        Column(
            modifier = Modifier.clickable { action.invoke() },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            CImage(resId)
            VSpacer(12.dp)
            Text(
                text = title,
                color = Color(0xFF64686F),
                fontSize = 12.sp
            )
        }
    }

    @Composable
    fun UserQR(imageUrl: String) {
        // The white background fills the 160 dp square behind the network image, so it shows while
        // the image is loading or where the image is transparent.
        Box(
            modifier = Modifier
                .size(160.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            GlideNetworkImage(
                url = imageUrl, modifier = Modifier
                    .align(Alignment.Center)
                    .size(160.dp)
            )
        }

    }

    /**
     * Uses the view's measured size, so the view must already have been measured and laid out.
     * Bitmap.createBitmap throws if either dimension is zero. draw renders the view's current
     * state onto the bitmap's canvas in ARGB_8888.
     */
    fun captureBitmapFromView(view: View): Bitmap {
        val bitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    override fun onInit() {
        // WxApiHolder.wxApi must be registered before this screen opens. Otherwise the activity
        // throws here instead of failing later on share.
        api = WxApiHolder.wxApi
        if (api == null) {
            throw RuntimeException("请先regToWx")
        }
        setThemeContent {
            Scaffold(modifier = Modifier.fillMaxSize(), topBar = {}) { innerPadding ->
                Surface(
                    modifier = Modifier
                        .padding(innerPadding).fillMaxSize(),
                    color = Color(0xFF0A0C19)
                ) {
                    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
                        // remember keeps the same state holder across recompositions; it holds the
                        // root view created by the AndroidView factory below, which the save
                        // actions read later.
                        var viewToBitmap = remember {
                            mutableStateOf<View?>(null)
                        }
                        // The factory runs when the AndroidView is first created. It inflates with
                        // a null parent, so the root's XML layout params are not applied. It then
                        // fills the embedded ComposeView with the card and returns the root as the
                        // hosted view.
                        AndroidView(
                            factory = {
                                val view =
                                    LayoutInflater.from(it).inflate(Layout.share_qr_info, null)
                                viewToBitmap.value = view
                                val composeView = view.findViewById<ComposeView>(Id.composeView)
                                composeView.setContent {
                                    ShareQRInfo()
                                }
                                view
                            }
                        )
                        VSpacer(40.dp)
                        // Copies a fixed literal string to the clipboard through
                        // Tool.copyToClipboard; it does not read the user info.
                        RoundFullActionButton(content = "复制分享链接") {
                            Tool.copyToClipboard(this@InviteFriendsActivity, "test")
                        }
                        VSpacer(42.dp)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 26.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            ShareItem(title = "保存图片", resId = Mipmap.download_share) {
                                debugLog("-------save pic")
                                // Before Q, the save writes to an absolute DCIM path, so storage
                                // permissions are requested. A dialog explains this first, and the
                                // request is made only when the user confirms. From Q onward, the
                                // MediaStore insert with a relative path is used without asking
                                // for permissions.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    CommonDialog(this@InviteFriendsActivity).apply {
                                        setTitleText("提示")
                                            .setContentText("保存图片内存读写权限，请点击确定授权")
                                            .setConfirmCallback {
                                                val p = arrayOf(
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                )
                                                Utils.requestPermission(
                                                    this@InviteFriendsActivity,
                                                    p
                                                ) {
                                                    if (it) {
                                                        // The view is read from the state when the
                                                        // permission callback runs, not when the dialog was
                                                        // created.
                                                        saveBitmap(viewToBitmap.value)
                                                    } else {
                                                        showToast("没有权限")
                                                    }
                                                }
                                            }
                                            .show()
                                    }
                                } else {
                                    saveBitmap(viewToBitmap.value)
                                }
                            }

                            // isMoment false sends to a chat session; the installation check runs
                            // before any request is built.
                            ShareItem(title = "微信", resId = Mipmap.wechat) {
                                if (Tool.isWeChatInstalled(this@InviteFriendsActivity)) {
                                    shareToWeChat("TEST", isMoment = false)
                                } else {
                                    showToast("微信未安装")
                                }
                            }

                            // The same text path as the chat item, but isMoment true targets the
                            // timeline scene.
                            ShareItem(title = "朋友圈", resId = Mipmap.friend_circle) {
                                if (Tool.isWeChatInstalled(this@InviteFriendsActivity)) {
                                    shareToWeChat("test", isMoment = true)
                                } else {
                                    showToast("微信未安装")
                                }
                            }

                            // Shares through an explicit package and activity class for QQ, so the
                            // intent goes straight to that component rather than to a chooser.
                            ShareItem(title = "QQ", resId = Mipmap.qq) {
                                if (Tool.isQQInstalled(this@InviteFriendsActivity)) {
                                    Tool.shareText(
                                        context = this@InviteFriendsActivity,
                                        text = "test",
                                        pkg = "com.tencent.mobileqq",
                                        cls = "com.tencent.mobileqq.activity.JumpActivity"
                                    )
                                } else {
                                    showToast("QQ未安装")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Describes the image for MediaStore as a JPEG named displayName plus ".jpg". On Q and above
     * it sets RELATIVE_PATH to DCIM/<packageName>. Below Q it builds the same folder as an
     * absolute path, creates it when missing, and puts the file path in DATA. It then inserts the
     * entry and streams the compressed bitmap into the returned Uri.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, displayName: String): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$displayName.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    "${Environment.DIRECTORY_DCIM}/${context.packageName}"
                )
            } else {
                val dir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    context.packageName
                )
                // The result of mkdirs is not checked; the path is put into DATA either way.
                if (!dir.exists()) dir.mkdirs()
                val path = File(dir, "$displayName.jpg").absolutePath
                put(MediaStore.Images.Media.DATA, path)
            }
        }

        // A null Uri from insert returns false right away, with no toast from this method.
        val uri =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return false

        var outputStream: OutputStream? = null
        // Any exception while opening or writing is logged, shown as a failure toast and turned
        // into false; the finally block runs after both outcomes.
        return try {
            outputStream = context.contentResolver.openOutputStream(uri)
            // use closes the stream when the block ends, including when compress or flush throws.
            // JPEG quality 100 is the highest setting.
            outputStream?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("保存失败")
            false
        } finally {
            outputStream?.close()
        }
    }

    /**
     * Wraps the text in a WXTextObject, puts it in a WXMediaMessage whose description is the same
     * text, and sends a SendMessageToWX request through `api`, with a transaction id built with
     * the "text" prefix.
     */
    fun shareToWeChat(text: String, isMoment: Boolean) {
        // 1. 创建文本对象
        val textObj = WXTextObject().apply { this.text = text }

        // 2. 创建消息对象
        val msg = WXMediaMessage().apply {
            mediaObject = textObj
            description = text
        }

        // 3. 构建请求
        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("text")
            message = msg
            // The only difference between a chat share and a timeline share is this scene value;
            // the message content is identical.
            scene = if (isMoment) {
                SendMessageToWX.Req.WXSceneTimeline  // 朋友圈
            } else {
                SendMessageToWX.Req.WXSceneSession   // 好友
            }
        }

        // 4. 发送请求
        api?.sendReq(req)
    }

}
