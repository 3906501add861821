package com.belneno.baseui.composition

import android.app.Activity
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The activity hosting the composition, provided by BaseActivity.setThemeContent.
 */
val LocalActivity = staticCompositionLocalOf<Activity> { error("LocalActivity not provided") }
