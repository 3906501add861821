package com.telnetra.wallpaperservice.entity

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson2.JSON
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import java.util.Date
import kotlin.jvm.JvmField

/**
 * Parcelable for passing between components: the parcel holds the whole object in its Serializable
 * form, so inherited and subclass fields and the subclass itself come through. toString gives the
 * fastjson2 JSON form of this object.
 */
@Parcelize
open class WallpaperEntity(
    var previewImage: String = "",
    @JvmField
    var isLike: Boolean = false,
    var likeCount: Int = 0,
    @JvmField
    var isSpeciality: Boolean = false,
    var wallpaperDesc: String? = null,

    var resDownloadUrl: String = "",
    @JvmField
    var isBuy: Boolean = false,
    @JvmField
    var isPermitUse: Boolean = false,
    var invalidTime: Date? = null,//无效时间

    var fileMd5: String? = null,

    ) : WallpaperEntityBasis() , Parcelable {

    /**
     * Serializes every readable property, so output can be large.
     */
    override fun toString(): String {
        return JSON.toJSONString(this)
    }

    companion object : Parceler<WallpaperEntity> {
        override fun WallpaperEntity.write(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

        override fun create(parcel: Parcel) = parcel.readSerializable() as WallpaperEntity
    }
}
