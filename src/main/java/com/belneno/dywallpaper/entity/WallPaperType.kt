package com.belneno.dywallpaper.entity

/**
 * Send type, not the constant name: NEWWEST sends "NEWEST" and SPECIALTITY sends "SPECIALITY".
 */
enum class WallPaperType(val type: String) {
    INTRODUCE("INTRODUCE"),  //推荐
    NEWWEST("NEWEST"),  //最新
    FREE("FREE"),  //免费
    SPECIALTITY("SPECIALITY"),  //特色
    POPULAR("POPULAR"),  //热门
    MOREDOWNLOAD("MOREDOWNLOAD"),  //最多下载
    VIDEO("VIDEO"),  //视频壁纸
    IMAGE("IMAGE"),  //图片壁纸
    STATIC("STATIC"),  //静态壁纸
    DYNAMICS("DYNAMICS");

    fun getDescription(): String {
        return type
    }
}
