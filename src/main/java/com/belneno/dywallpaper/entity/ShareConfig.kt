/*
 * Serializable pair of a share URL and invite code, both empty by default.
 */
package com.belneno.dywallpaper.entity

import java.io.Serializable

class ShareConfig : Serializable {
    var shareUrl: String? = ""//分享url
    var shareCode: String? = ""//我的邀请码
}
