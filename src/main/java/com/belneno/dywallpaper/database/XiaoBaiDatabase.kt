/*
 * Declares the Room schema at version 1 with the patch and ignore_version tables, applies the
 * shared TypeConverter, and exposes one DAO per table; XiaoBaiDB builds the single instance
 * through which callers reach these DAOs.
 */
package com.belneno.dywallpaper.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.belneno.common.database.comverter.TypeConverter
import com.belneno.dywallpaper.database.dao.IgnoreVersionDao
import com.belneno.dywallpaper.database.dao.PatchDao
import com.belneno.dywallpaper.database.entity.IgnoreVersion
import com.belneno.dywallpaper.database.entity.LocalPatch

@Database(entities = [LocalPatch::class, IgnoreVersion::class], version = 1)
@TypeConverters(TypeConverter::class)
abstract class XiaoBaiDatabase : RoomDatabase() {

    abstract fun patchDao(): PatchDao

    abstract fun ignoreVersionDao(): IgnoreVersionDao
}
