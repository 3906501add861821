/*
 * Read-only wrapper over the shared database's DAO for all, paged and single wallpapers,
 * delegating each call straight through without caching or mapping.
 */
package com.telnetra.wallpaperservice.dbapi

import com.telnetra.wallpaperservice.database.DB
import com.telnetra.wallpaperservice.entity.WallpaperEntityLocal

class LocalWallpaperAPI {
   private val db = DB.wallpaperDb
    suspend fun getAllLocalWallpaper(): List<WallpaperEntityLocal> {
        return db.wallpaperDao().getAllWallpaper()
    }

    suspend fun getWallPaperList(pageSize:Int,offset:Int):List<WallpaperEntityLocal>{
        return db.wallpaperDao().getWallPaperListWithOffset(pageSize,offset)
    }

    /**
     * Null when no row has that id.
     */
    suspend fun getWallpaperById(id:String):WallpaperEntityLocal?{
        return db.wallpaperDao().getWallpaperById(id)
    }
}
