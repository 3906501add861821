/*
 * Serializable category tree node, where items holds child Category objects and stays null until
 * assigned.
 */
package com.belneno.dywallpaper.entity

import java.io.Serializable

class Category : Serializable {
    var name: String? = "" //名称
    var uid: String = ""
    var id: Int = 0 //id
    var parentId: Int = 0 // 上级id
    var wallpaperApi: String = "" //接口类型
    var items: List<Category>? = null //子集
}
