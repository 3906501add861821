/*
 * Row of ignore_version: a version number with its reason and download URL; localId 0 lets Room
 * assign the key.
 */
package com.belneno.dywallpaper.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "ignore_version")
class IgnoreVersion(
    @PrimaryKey(autoGenerate = true) var localId: Int = 0,
    var version: Int = 0,
    var updateReason: String = "",
    var downloadUrl: String = ""
) : Serializable
