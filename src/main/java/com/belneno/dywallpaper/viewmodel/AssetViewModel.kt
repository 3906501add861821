/*
 * Fetches the asset from the service API and, on success, stores it in Core before calling
 * onSuccess; any failure goes to onErr with a code and message.
 */
package com.belneno.dywallpaper.viewmodel

import com.belneno.dywallpaper.Core
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssetViewModel : ServiceAPIViewModel() {
    fun updateAsset(
        onSuccess: () -> Unit = {},
        onErr: (code: Int, msg: String?) -> Unit = { _, _ -> }
    ) {
        withIO({
            api.getAsset().let {
                // Both Core.updateAsset and the callbacks run on the main dispatcher, not in the
                // IO block.
                withContext(Dispatchers.Main) {
                    if (it.isSuccess()) {
                        Core.updateAsset(it.data)
                        onSuccess()
                    } else {
                        onErr(it.code, it.message)
                    }
                }
            }
        }, {
            // Failures reported to withIO's second handler become code -1 with that error's
            // message.
            onErr(-1, it.message)
        })
    }
}
