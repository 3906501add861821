package com.telnetra.wallpaperservice.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "wallpaper")
open class WallpaperEntityLocal : WallpaperEntity(){
    /**
     * UI selection state only; Room does not store it.
     */
    @Ignore
    var isSelected : Boolean = false

    @PrimaryKey(autoGenerate = true)
    var localId = 0

    /**
     * Set when the object is created, not when it is saved.
     */
    var localCreateTime = System.currentTimeMillis()

}
