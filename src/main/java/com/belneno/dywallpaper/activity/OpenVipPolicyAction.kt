/*
 * A singleton callback that opens the VIP policy for whichever activity ZxActivityTool reports as
 * current.
 */
package com.belneno.dywallpaper.activity

import com.belneno.baseui.utils.ZxActivityTool
import com.belneno.dywallpaper.tool.Tool

internal object OpenVipPolicyAction : () -> Unit {
    override fun invoke() {
        Tool.openVipPolicy(ZxActivityTool.currentActivity())
    }
}
