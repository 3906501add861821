/*
 * Holds a user's account fields in a serializable data class, so equality, hashing and copy cover
 * every constructor property.
 */
package com.belneno.dywallpaper.entity

import java.io.Serializable

/**
 * inviteUserId has no default, so every construction must pass it, even if only null.
 */
data class Userinfo(
    var id: Int = 0,
    var createdTime: String? = null,
    var avatar: String? = "",
    var nickName: String? = "",
    var token: String? = "",
    var aliPayAccount: String? = "",
    var openId: String? = "",
    var idNumber: String? = "",
    var realName: String? = "",
    var vipLevel: Int? = null,
    var vipEndTime: String? = "",
    var phone: String? = "",
    var inviteUserId: Int?
) : Serializable
