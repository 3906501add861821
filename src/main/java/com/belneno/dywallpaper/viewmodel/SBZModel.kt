/*
 * Asks the API for an SDK code and hands its "code" field to the callback on the main dispatcher.
 * A failed request gives the callback null instead.
 */
package com.belneno.dywallpaper.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SBZModel : ServiceAPIViewModel() {

    fun getCode(callback: (String?) -> Unit) =
        withIO(
            io = {
                val response = api.getSdkCode()
                if (response.isSuccess()) {
                    response.data?.let { data ->
                        withContext(Dispatchers.Main) {
                            callback(data.getString("code"))
                        }
                    }
                } else {
                    // A non-success response still completes the callback, with null.
                    withContext(Dispatchers.Main) {
                        callback(null)
                    }
                }
            }, error = {
                callback(null)
            }
        )


}
