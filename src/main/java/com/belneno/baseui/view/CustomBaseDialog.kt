/*
 * Base for Compose dialogs: it applies the mDialog style, gives a full-width window as tall as its
 * content, and offers setContent to host a composable in a ComposeView.
 */
package com.belneno.baseui.view

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.belneno.baseui.R

/**
 * Dialog base: subclasses build their content in onInit, which runs once when the dialog is first
 * created. Being a ComponentDialog, it gives its Compose content the lifecycle and saved-state
 * owners it needs.
 */
abstract class CustomBaseDialog(context: Context) : ComponentDialog(context, R.style.mDialog) {

    abstract fun onInit()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInit()
        // Runs once per creation, after onInit, making the window span the screen width and wrap
        // its content's height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setContent(content: @Composable () -> Unit) {
        // Each call builds a new ComposeView and replaces the whole content view.
        setContentView(ComposeView(context).apply { setContent(content) })
    }
}
