package com.belneno.dywallpaper.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.belneno.dywallpaper.database.entity.IgnoreVersion

@Dao
interface IgnoreVersionDao {

    @Query("select * from ignore_version order by localId desc")
    suspend fun getAllIgnoreVersion(): List<IgnoreVersion>

    /**
     * Version is not unique in the table; if several rows match, Room returns only the first row.
     */
    @Query("select * from ignore_version where version = :version")
    suspend fun getIgnoreVersionByVersion(version: Int): IgnoreVersion?

    @Insert
    suspend fun insertIgnoreVersion(vararg users: IgnoreVersion)

}
