/*
 * Builds a callback that shows each given message as a toast on the activity.
 */
package com.belneno.dywallpaper.activity

import com.belneno.common.showToast

internal fun onToast(activity: WithDrawActivity): (String) -> Unit = { activity.showToast(it) }
