package com.belneno.dywallpaper.activity

import com.belneno.baseui.activity.BaseActivity

/**
 * Shows the promotion rules page: the transparent title bar and the content slot wired in
 * ComposableSingletonsPromoteRuleActiivty.
 */
class PromoteRuleActiivty: BaseActivity() {
    override fun onInit() {
        setThemeContent(ComposableSingletonsPromoteRuleActiivty.screen)
    }
}
