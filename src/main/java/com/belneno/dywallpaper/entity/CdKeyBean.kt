package com.belneno.dywallpaper.entity

import java.io.Serializable

class CdKeyBean : Serializable {
    var id: Int? =0 //兑换码id
    var code: String? ="" //兑换码
    var cdKeyType: Int? =0 //类型
    var createdTime: String? ="" //创建时间
    var status: Int? =0 //状态
    var wallpaperName: String? = "" //名称
    var wallpaperPreviewImage: String? = "" //预览压图
    var wallpaperId: String? ="" // 兑换码wallpaperId
    /**
     * Null until the code is redeemed, together with an empty useTime.
     */
    var useUserId: Int? =null //兑换用户id
    var userId: Int? =null //兑换码所属用户id
    var useTime: String? ="" //兑换时间
}
