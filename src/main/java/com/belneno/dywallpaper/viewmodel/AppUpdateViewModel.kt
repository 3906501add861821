/*
 * Checks the server for an app update and keeps the versions the user chose to ignore in the local
 * database. Each method runs its work through withIO. Results from the fetched or queried data are
 * handed to callbacks inside withContext(Dispatchers.Main).
 */
package com.belneno.dywallpaper.viewmodel

import com.belneno.dywallpaper.database.XiaoBaiDB
import com.belneno.dywallpaper.database.entity.IgnoreVersion
import com.belneno.dywallpaper.entity.UpdateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppUpdateViewModel: ServiceAPIViewModel() {

    /**
     * onSuccess may receive null when a successful response carries no data; otherwise onFail gets
     * the response's own code and message.
     */
    fun getVersionUpdate(onSuccess:(version: UpdateEntity?) -> Unit, onFail: (code: Int, message: String?) -> Unit) {
        withIO({
            val entity = api.getVersionUpdate()
            withContext(Dispatchers.Main) {
                if (entity.isSuccess()) {
                    val data: UpdateEntity? = entity.data
                    onSuccess(data)
                } else {
                    onFail(entity.code, entity.message)
                }
            }
        }, {
            // Errors caught by withIO are reported with code -1 and the error's message, which may
            // be null; this call is not wrapped in withContext(Dispatchers.Main).
            onFail(-1, it.message)
        })
    }

    fun ignoreVersion(entity: UpdateEntity) {
        withIO({
            val version = IgnoreVersion(
                version = entity.version,
                updateReason = entity.updateReason,
                downloadUrl = entity.downloadUrl
            )
            // Only version, reason and download URL are stored, and no callback reports whether
            // the insert succeeded.
            XiaoBaiDB.db.ignoreVersionDao().insertIgnoreVersion(version)
        })
    }

    fun isIgnoreVersion(version: Int, result: (isIgnore: Boolean) -> Unit) {
        withIO({
            // A stored record for this version means the user chose to ignore it
            val data = XiaoBaiDB.db.ignoreVersionDao().getIgnoreVersionByVersion(version)
            withContext(Dispatchers.Main) {
                result(data != null)
            }
        }, {
            // A failed lookup reports false, so the version counts as not ignored.
            result(false)
        })
    }

    override fun timeout(): Long {
        return 3L
    }
}
