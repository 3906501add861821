/*
 * Suspending access to the patch table: list every row newest-inserted first by localId, find one
 * by id or get null, list a module's rows, take a module's single highest-version row or null, and
 * insert rows; callers need a coroutine.
 */
package com.belneno.dywallpaper.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.belneno.dywallpaper.database.entity.LocalPatch

@Dao
interface PatchDao {

    @Query("select * from patch order by localId desc")
    suspend fun getAllPatch(): List<LocalPatch>

    @Query("select * from patch where id = :id")
    suspend fun getPatchById(id: String): LocalPatch?

    @Query("select * from patch where module = :module")
    suspend fun getPatchesByModule(module: String): List<LocalPatch>?

    @Query("SELECT * FROM patch WHERE module = :module ORDER BY version DESC LIMIT 1")
    suspend fun getLatestPatchForModule(module: String): LocalPatch?

    @Insert
    suspend fun insertPatch(vararg users: LocalPatch)

}
