/*
 * Builds the invite page as a fragment whose view is a ComposeView rendering InviteScreen, a
 * scrolling column of image-backed cards. The middle card reads the user's id from Core.userInfo
 * to show and copy an invite code, and a row of ShareItem entries sends the link from
 * Tool.getShareUrl to WeChat through shareToWeChat, to QQ through Tool.shareText, or to the
 * clipboard. InvitingButton pulses on the same card and opens InviteFriendActivity, and the lower
 * card shows reward text from SPUtil and opens MyPromoteActivity. Click handlers call
 * requireContext(), so they rely on the fragment being attached when tapped.
 */
package com.belneno.dywallpaper.fragments

import app.thread.WxApiHolder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.belneno.baseui.component.CImage
import com.belneno.baseui.component.HCenterColumns
import com.belneno.baseui.component.HSpacer
import com.belneno.baseui.component.MImage
import com.belneno.baseui.component.VCenterRow
import com.belneno.baseui.component.VSpacer
import com.belneno.common.log.debugLog
import com.belneno.common.showToast
import com.belneno.common.startPage
import com.belneno.dywallpaper.Core
import com.belneno.dywallpaper.activity.InviteFriendActivity
import com.belneno.dywallpaper.activity.MyPromoteActivity
import com.belneno.dywallpaper.Mipmap
import com.belneno.dywallpaper.preference.SPUtil
import com.belneno.dywallpaper.spValue
import com.belneno.dywallpaper.toDpValue
import com.belneno.dywallpaper.tool.Tool
import com.belneno.dywallpaper.ui.white_20

class InviteFragment : BaseFragment() {
    /**
     * Read once when the fragment is constructed; if WxApiHolder has no instance yet, this stays
     * null and WeChat shares are dropped without any message.
     */
    private val api: IWXAPI? = WxApiHolder.wxApi

    companion object {
        /**
         * Builds a fresh fragment with no arguments on every call.
         */
        @JvmStatic
        fun getInstance(): InviteFragment = InviteFragment()
    }

    @Composable
    fun InviteScreen() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 0.dp, end = 0.dp)
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    CImage(Mipmap.invite_reward, modifier = Modifier.align(Alignment.Center).padding(top = 42.dp))

                    // Tab pinned to the end edge with only its start corners rounded, so it sits
                    // flush against the right side of the header image.
                    Box(
                        modifier = Modifier
                            .padding(top = 42.dp)
                            .align(Alignment.CenterEnd)
                            .width(24.dp)
                            .height(68.dp)
                            .background(
                                color = Color(0xFF0D1118),
                                shape = RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                            )
                            .padding(8.dp)
                            .clickable { }
                    ) {
                        // The sp and dp helpers are turned into floats because VerticalText draws
                        // on a native canvas in raw pixel units.
                        VerticalText(
                            "邀请规则",
                            color = Color(0x9EFFFFFF),
                            textSize = 12.spValue().toFloat(),
                            paddingTop = 8.toDpValue().toFloat()
                        )
                    }
                }

                VSpacer(14.dp)

                // Fixed 280dp card whose children overlap: the background image at z 0, the code
                // column at z 0.5, then the share row and InvitingButton, which are drawn in
                // declaration order above them.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(280.dp)
                ) {
                    MImage(Mipmap.red_wallet, Modifier.zIndex(0f))
                    HCenterColumns(modifier = Modifier.fillMaxSize().zIndex(0.5f)) {
                        VSpacer(30.dp)
                        Text(
                            "生成专属推广码", modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = TextStyle(
                                color = Color(0xFF313034),
                                fontSize = 28.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        VSpacer(90.dp)
                        VCenterRow {
                            // If the user info or its id is null, the string template prints the
                            // text "null" as the code.
                            val userinfo = Core.userInfo.value
                            Text("我的邀请码是：${userinfo?.id}", color = Color(0xFFF8EBD0), fontSize = 18.sp, fontWeight = FontWeight.Medium)
                            HSpacer(10.dp)
                            Box(
                                modifier = Modifier.background(
                                    Brush.linearGradient(listOf(Color(0xFFF8EBD0), Color(0xFFB4A092))),
                                    shape = RoundedCornerShape(3.dp)
                                )
                                    .padding(horizontal = 8.dp, vertical = 4.dp)
                                    .clickable { Tool.copyToClipboard(requireContext(), Core.userInfo.value?.id.toString()) }
                            ) {
                                Text("复制", color = Color(0xFF5C321D), fontSize = 14.sp)
                            }
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 26.dp, vertical = 16.dp)
                            .align(Alignment.BottomCenter),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Computed once per composition and captured by all four share lambdas
                        // below.
                        val shareUrl = Tool.getShareUrl()

                        // Same handler as the next item except isMoment, which picks the chat
                        // scene instead of the timeline scene in shareToWeChat.
                        ShareItem("微信", Mipmap.wechat) {
                            if (Tool.isWeChatInstalled(requireContext())) {
                                // 分享到微信
                                shareToWeChat(shareUrl, isMoment = false)
                            } else {
                                showToast("微信未安装")
                            }

                        }
                        ShareItem("朋友圈", Mipmap.friend_circle) {
                            if (Tool.isWeChatInstalled(requireContext())) {
                                // 分享到朋友圈
                                shareToWeChat(shareUrl, isMoment = true)
                            } else {
                                showToast("微信未安装")
                            }
                        }
                        ShareItem("QQ", Mipmap.qq) {
                            if (Tool.isQQInstalled(requireContext())) {
                                // Targets a specific package and activity so the text goes
                                // straight to that app instead of a general chooser.
                                Tool.shareText(requireContext(), shareUrl, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
                            } else {
                                showToast("QQ未安装")
                            }
                        }
                        ShareItem("链接分享", Mipmap.link) {
                            debugLog("-------save pic")
                            // The link item only copies the share URL; it does not open anything.
                            Tool.copyToClipboard(requireContext(), shareUrl)
                        }
                    }

                    // Declared last in the card so it draws over the image; its own 84dp top
                    // padding places it below the heading.
                    InvitingButton()
                }

                VSpacer(40.dp)

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(276.dp)
                        .padding(horizontal = 15.dp),
                    contentAlignment = Alignment.Center
                ) {
                    MImage(Mipmap.bg_invite_reward, contentScale = ContentScale.FillBounds)
                    HCenterColumns() {
                        VSpacer(18.dp)
                        VCenterRow { Text("邀请奖励", style = white_20) }
                        VSpacer(24.dp)

                        // Looked up on every recomposition; the stored string, or a single space
                        // when the key is absent, is shown as the reward description.
                        val reward_url = SPUtil.getString("reward_url", " ") ?: ""
                        Text(
                            reward_url, Modifier
                                .padding(horizontal = 26.dp),
                            fontSize = 15.sp,
                            color = Color(0xFFFFEDD3))

                        VSpacer(30.dp)

                        Box(
                            modifier = Modifier
                                .background(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFFEFAD8F),
                                            Color(0xFFFFE2BB)
                                        )
                                    ),
                                    shape = RoundedCornerShape(22.dp)
                                ).padding(horizontal = 16.dp, vertical = 12.dp)
                                .clickable {  }
                        ) {

                            // Only this inner row navigates to MyPromoteActivity; the surrounding
                            // gradient box has its own empty click handler.
                            VCenterRow (modifier = Modifier.clickable { startActivity(Intent(requireContext(),MyPromoteActivity::class.java)) }){ Text("具体点击查看邀请记录", style = white_20) }
                        }
                    }
                }

            }
        }
    }

    @Composable
    fun InvitingButton() {
        // Scale goes linearly from 1 to 1.2 in 400ms and then reverses, so one full pulse in and
        // out takes 800ms and repeats for as long as the button is composed.
        val infiniteTransition = rememberInfiniteTransition(label = "")
        val scale by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = tween(400, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = ""
        )
        // Padding comes before scale in the chain, so the pulse enlarges the image and label but
        // not the 84dp offset or the side margins.
        Box(
            modifier = Modifier
                .padding(top = 84.dp, start = 50.dp, end = 50.dp)
                .clickable { requireContext().startPage(InviteFriendActivity::class.java) }
                .scale(scale)
        ) {
            MImage(Mipmap.btn_invite, contentScale = ContentScale.FillBounds)
            Text("点击邀请", Modifier.align(Alignment.Center), style = white_20)
        }
    }


    @Composable
    fun ShareItem(title: String, resId: Int, action: () -> Unit) {
        // The whole column (icon, gap and caption) is the tap target that runs action.
        Column(
            modifier = Modifier.clickable { action() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CImage(resId)
            VSpacer(6.dp)
            Text(title, fontSize = 12.sp, color = Color(0xFF64686F))
        }
    }

    @Composable
    fun VerticalText(
        text: String, modifier: Modifier = Modifier,
        color: Color = Color.Black,
        textSize: Float = 60f,
        paddingTop:Float,
    ) {
        // 逐字向下绘制，实现竖排文字
        val drawer: DrawScope.() -> Unit = remember(color, textSize, paddingTop,text,) {
            {
                // drawText takes a baseline, so the first glyph's baseline sits at paddingTop
                // rather than its top edge.
                var initialY = paddingTop
                val canvas = drawContext.canvas
                val paint = Paint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    this.color = color.toArgb()
                    this.textSize = textSize
                }

                text.forEach { char ->
                    canvas.nativeCanvas.drawText(char.toString(), (size.width / 2), initialY, paint)
                    // Each step down is the character's horizontal advance, which suits roughly
                    // square CJK glyphs; with textSize 12 and paddingTop 8, glyphs 12px wide get
                    // baselines at 8, 20, 32 and 44.
                    initialY += paint.measureText(char.toString())
                }
            }
        }

        Canvas(modifier = modifier, onDraw = drawer)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose content is created with the fragment's context, so this must run while the
        // fragment is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                InviteScreen()
            }
        }
    }

    /**
     * Wraps the text three times for the WeChat SDK: a text object, a media message carrying it
     * plus the same text as description, and a send request naming the target scene.
     */
    fun shareToWeChat(
        text: String,
        isMoment: Boolean // 是否分享到朋友圈
    ) {
        // 创建分享文本对象
        val textObject = WXTextObject().apply {
            this.text = text
        }

        // 构建分享消息
        val message = WXMediaMessage().apply {
            this.mediaObject = textObject
            this.description = text
        }

        // 创建分享请求
        val req = SendMessageToWX.Req().apply {
            // Tag is "text" followed by the current milliseconds, e.g. millis 12345 gives
            // "text12345", so requests sent in different milliseconds get different tags.
            this.transaction = buildTransaction("text")
            this.message = message
            this.scene = if (isMoment) {
                SendMessageToWX.Req.WXSceneTimeline // 朋友圈
            } else {
                SendMessageToWX.Req.WXSceneSession // 微信
            }
        }
        // 发送请求
        api?.sendReq(req)
    }

    private fun buildTransaction(type: String?): String {
        // A null type yields the bare millisecond count; otherwise the type is prefixed to it.
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }
}
