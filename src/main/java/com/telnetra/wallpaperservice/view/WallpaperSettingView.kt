package com.telnetra.wallpaperservice.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView

class WallpaperSettingView : LinearLayout {
    private lateinit var content: ComposeView

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Clears any existing children so only the Compose content is shown.
        removeAllViews()
        context.apply {
            content = ComposeView(this).apply {
                setContent {
                    WallpaperSettingContent()
                }
            }
            // The Compose view fills this layout in both dimensions.
            addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

    }
}
