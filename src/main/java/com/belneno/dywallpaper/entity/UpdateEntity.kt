/*
 * Update details built on BaseEntity; both flags start false, version 0, and both strings empty.
 */
package com.belneno.dywallpaper.entity

import com.belneno.common.entity.BaseEntity

class UpdateEntity : BaseEntity() {
    var forceUpdate = false
    var needUpdate = false
    /**
     * Stays null, not empty, unless a patch list is assigned.
     */
    var plugsUpdateList: List<PatchEntity>? = null
    var version = 0
    var updateReason = ""
    var downloadUrl = ""
}
