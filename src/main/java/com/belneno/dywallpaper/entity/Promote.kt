package com.belneno.dywallpaper.entity

import java.io.Serializable

/**
 * Implements Serializable so it can travel in an Intent or Bundle; every field is nullable despite
 * its default, so readers must still null-check.
 */
class Promote : Serializable {
    var avater: String? = ""//头像
    var name: String? = ""//名称
    var tag: String? = ""//标签
    var id: String? = ""//编号
    var incomeTotal: Float? = 0f
    var time: String? = ""//日期
    var reward: String? = ""//赚多少金币
}
