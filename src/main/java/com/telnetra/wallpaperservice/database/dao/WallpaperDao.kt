/*
 * Room queries for reading, paging, updating, inserting and deleting wallpaper rows; every call
 * suspends, so callers must run it inside a coroutine.
 */
package com.telnetra.wallpaperservice.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telnetra.wallpaperservice.entity.WallpaperEntityLocal

@Dao
interface WallpaperDao {
    /**
     * A missing id comes back as null.
     */
    @Query("select * from wallpaper where id = :id")
    suspend fun getWallpaperById(id:String): WallpaperEntityLocal?

    @Query("select * from wallpaper where name = :name")
    suspend fun getWallpaperByName(name:String): WallpaperEntityLocal?

    @Update
    suspend fun updateWallpaper(wallpaperEntityLocal:WallpaperEntityLocal)

    /**
     * Skips offset rows and returns at most pageCount rows, e.g. pageCount 20 and offset 40 return
     * the 41st to 60th rows.
     */
    @Query("select * from wallpaper limit :pageCount offset :offset")
    suspend fun getWallPaperListWithOffset(pageCount:Int,offset:Int): List<WallpaperEntityLocal>

    /**
     * Sorted by localId, highest first.
     */
    @Query("select * from wallpaper order by localId desc")
    suspend fun getAllWallpaper(): List<WallpaperEntityLocal>

    @Query("delete from wallpaper where id in (:wallPaperIdList)")
    suspend fun deleteWallpaperByIds(wallPaperIdList:List<String>)

    @Insert
    suspend fun insertWallpaper(vararg users: WallpaperEntityLocal)

    @Delete
    suspend fun deleteWallPaper(wallPaperList:List<WallpaperEntityLocal>)

    /**
     * Returns how many rows were removed, which is 0 when no row matched the primary key.
     */
    @Delete
    suspend fun deleteWallpaper(wallpaperEntityLocal: WallpaperEntityLocal):Int

}
