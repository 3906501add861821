/*
 * Holds one app-wide Room database, built when this object is first accessed.
 */
package com.belneno.dywallpaper.database

import androidx.room.Room

import com.belneno.common.Global

object XiaoBaiDB {

    val db: XiaoBaiDatabase =
        Room.databaseBuilder(Global.applicationContext, XiaoBaiDatabase::class.java, "XiaoBaiDatabase").build()
}
