package com.belneno.dywallpaper.entity

import java.io.Serializable

/**
 * Serializable for passing between screens; numeric fields start null, so a missing reward means
 * unknown rather than zero.
 */
class PromoteBean : Serializable {
    var id:Int? = null
    var userId: Int? = null//用户id
    var friendId: Int? = null//朋友id
    var friendType: Int? = null//朋友用户类型
    var todayReward :Float? = null//今日奖励
    var totalReward :Float? = null//总奖励
    var createdTime:String?  = ""//创建日期
    var friendNickName: String? = ""//昵称
    var friendAvatar: String? = ""//头像
    var currentDay: String? = ""//日期
}
