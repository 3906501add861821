/*
 * Builds one shared Room database, named WallpaperDatabase, when DB is first accessed.
 */
package com.telnetra.wallpaperservice.database

import androidx.room.Room
import com.belneno.common.Global

object DB {
     val wallpaperDb = Room.databaseBuilder(
        Global.applicationContext,
        WallpaperDatabase::class.java, "WallpaperDatabase"
    ).build()



}
