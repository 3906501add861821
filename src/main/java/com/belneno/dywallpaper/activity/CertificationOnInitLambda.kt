/*
 * Wraps the certification screen body in a light grey Surface, passing the padding and activity to
 * a new CertificationOnInitInnerLambda that is invoked immediately.
 */
package com.belneno.dywallpaper.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class CertificationOnInitLambda(
    private val activity: CertificationActivity
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Surface(color = Color(0xFFF2F2F2)) {
            CertificationOnInitInnerLambda(innerPadding, activity)()
        }
    }
}
