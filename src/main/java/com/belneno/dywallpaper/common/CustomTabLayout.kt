/*
 * A Material TabLayout in which every tab inflates a custom view, and that view's text and
 * indicator are restyled as the selection changes. The constructor stores the attribute set and
 * reads text sizes, colors and the indicator flag from the theme. It then overrides the sizes and
 * the flag. A listener registered once at construction applies selected or unselected styling on
 * each transition. setTitle rebuilds all tabs from a title list, using the layout from
 * getTabLayoutRes, which subclasses override.
 */
package com.belneno.dywallpaper.common

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import androidx.compose.ui.unit.dp
import com.belneno.baseui.utils.toPx
import com.belneno.common.log.debugLog

open class CustomTabLayout : TabLayout {

    private var titles: List<String>? = null
    var mContext: Context
    /**
     * Must hold the constructor's attribute set before onInit runs, because its initializer leaves
     * it null and onInit would then read only defaults.
     */
    var attrs: AttributeSet? = null
    var selectedTextSize: Float
    var unselectedTextSize: Float
    var selectedTextColor: Int = 0
    var unselectedTextColor: Int = 0
    var showIndicator: Boolean = false

    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs) {
        this.mContext = mContext
        this.attrs = attrs

        onInit()

        // These defaults replace the sizes and indicator flag read in onInit
        selectedTextSize = 15f
        unselectedTextSize = 14f
        showIndicator = true
    }

    private fun onInit() {

        val obtainStyledAttributes = context.theme.obtainStyledAttributes(attrs, com.belneno.dywallpaper.Styleable.myTablayout, 0, 0)

        try {
            selectedTextSize = obtainStyledAttributes.getDimension(com.belneno.dywallpaper.Styleable.myTablayout_myTablayout_selectedTextSize, 15.dp.toPx())
            unselectedTextSize = obtainStyledAttributes.getDimension(com.belneno.dywallpaper.Styleable.myTablayout_myTablayout_unselectedTextSize, 14.dp.toPx())
            // A default of -1 as an ARGB int is opaque white, used as the selected text color when
            // the attribute is absent.
            selectedTextColor = obtainStyledAttributes.getColor(com.belneno.dywallpaper.Styleable.myTablayout_myTablayout_selectedTextColor, -1)
            unselectedTextColor = obtainStyledAttributes.getColor(com.belneno.dywallpaper.Styleable.myTablayout_myTablayout_unselectedTextColor, Color.parseColor("#B2B8C4"))
            showIndicator = obtainStyledAttributes.getBoolean(com.belneno.dywallpaper.Styleable.myTablayout_myTablayout_showIndicator, true)

            debugLog("---showIndicator is $showIndicator")

        } finally {
            // Recycling in finally releases the TypedArray even if one of the reads throws.
            obtainStyledAttributes.recycle()
        }

        titles = ArrayList()

        // Only transitions fire these callbacks, so a tab that is never selected or unselected
        // keeps the styling from its inflated layout.
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab) {
            }

            override fun onTabSelected(tab: Tab) {
                if (tab.customView != null) {
                    val textView = tab.customView!!.findViewById<TextView>(com.belneno.dywallpaper.Id.tab_text)
                    textView.setTextColor(selectedTextColor)
                    textView.setTypeface(Typeface.DEFAULT_BOLD)
                    // Sizes are applied in sp, so the constructor's values give 15sp when selected
                    // and 14sp when unselected.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)

                    val tabIndicator = tab.customView!!.findViewById<ImageView>(com.belneno.dywallpaper.Id.tab_indicator)
                    // The indicator view is optional in the layout: ?. skips it when absent, and
                    // onTabUnselected clears it with resource 0.
                    tabIndicator?.setBackgroundResource(com.belneno.dywallpaper.Drawable2.tablayout_item_indicator)
                }
            }

            override fun onTabUnselected(tab: Tab) {
                if (tab.customView != null) {
                    val textView = tab.customView!!.findViewById<TextView>(com.belneno.dywallpaper.Id.tab_text)
                    textView.setTextColor(unselectedTextColor)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
                    textView.setTypeface(Typeface.DEFAULT)

                    val tabIndicator = tab.customView!!.findViewById<ImageView>(com.belneno.dywallpaper.Id.tab_indicator)
                    tabIndicator?.setBackgroundResource(0)
                }
            }
        })
    }

    /**
     * Hook for the per-tab layout, which must contain a TextView with id tab_text because setTitle
     * and the listener look it up.
     */
    open fun getTabLayoutRes(): Int {
        return com.belneno.dywallpaper.Layout.tablayout_item
    }

    /**
     * Replaces all tabs with one per title, in list order, and titles must be non-null because of
     * the !! on the loop.
     */
    fun setTitle(titles: List<String>?) {
        removeAllTabs()
        this.titles = titles

        for (title in titles!!) {
            val tab = newTab()

            debugLog("----showIndicator is $showIndicator")

            tab.setCustomView(getTabLayoutRes())
            if (tab.customView != null) {
                val textView = tab.customView!!.findViewById<TextView>(com.belneno.dywallpaper.Id.tab_text)
                textView.text = title
            }
            addTab(tab)
        }
    }
}
