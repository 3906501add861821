/*
 * Declares the Room schema at version 1, with a single WallpaperEntityLocal table and custom type
 * converters; Room generates the implementation and the DAO accessor.
 */
package com.telnetra.wallpaperservice.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.telnetra.wallpaperservice.database.dao.WallpaperDao
import com.telnetra.wallpaperservice.entity.WallpaperEntityLocal
import com.belneno.common.database.comverter.TypeConverter

@Database(entities = [WallpaperEntityLocal::class], version = 1)
@TypeConverters(TypeConverter::class)
abstract class WallpaperDatabase: RoomDatabase() {
    abstract fun wallpaperDao(): WallpaperDao
}
