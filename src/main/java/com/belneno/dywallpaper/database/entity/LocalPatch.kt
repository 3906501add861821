package com.belneno.dywallpaper.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.belneno.dywallpaper.entity.PatchEntity

@Entity(tableName = "patch")
class LocalPatch: PatchEntity() {
    /**
     * Left at 0 so Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var localId: Int = 0
    /**
     * Set when the object is built, so toLocal() stamps the time of conversion.
     */
    var localCreateTime = System.currentTimeMillis()
}
