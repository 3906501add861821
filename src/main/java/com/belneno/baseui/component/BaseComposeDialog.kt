/*
 * Concrete CustomBaseDialog with an empty onInit, hosting Compose content for BaseDialog.
 */
package com.belneno.baseui.component

import android.content.Context
import com.belneno.baseui.view.CustomBaseDialog

class BaseComposeDialog(context: Context) : CustomBaseDialog(context) {

    override fun onInit() {
    }
}
