/*
 * Open, serializable description of a patch package, with every field defaulting to an empty
 * string or zero.
 */
package com.belneno.dywallpaper.entity

import com.alibaba.fastjson2.JSON

import java.io.Serializable

open class PatchEntity(
    var id: String = "",         //补丁的唯一id
    var fileName: String = "",   //补丁文件名
    var module: String = "",     //补丁模块，用于区分更新的为哪一个模块的补丁。
    var md5: String = "",          //文件的MD5。
    var url: String = "",          //补丁包下载地址。
    var reason: String = "",       //更新原因。
    var version: Int = 0,          //升级补丁对应的版本.
    var minSupportedVersions: Int = 0 //兼容的旧版本.
): Serializable {
     /**
      * Serializes this object with fastjson2, so printing or logging it shows its properties as
      * JSON.
      */
     override fun toString(): String {
        return JSON.toJSONString(this);
    }
}
