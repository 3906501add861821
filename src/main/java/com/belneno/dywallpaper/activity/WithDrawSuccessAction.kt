/*
 * Builds the callback that toasts success and then closes the withdrawal activity.
 */
package com.belneno.dywallpaper.activity

import com.belneno.common.showToast

internal fun onSuccess(activity: WithDrawActivity): () -> Unit = { activity.showToast("提现成功");activity.finish() }
