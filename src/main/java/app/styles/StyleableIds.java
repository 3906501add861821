/*
 * Pairs each attribute id array with index constants; each index is a position in its array, so
 * RoundedView_rounded_radius, which is 3, selects the fourth id of RoundedView.
 */
package app.styles;

/**
 * Styleable attribute arrays and their indices for the rounded views.
 */
public abstract class StyleableIds {
    public static int[] RoundedShadowView = {2130904015, 2130904016, 2130904017, 2130904018};
    /**
     * Left at the int default 0, so blur selects the first RoundedShadowView entry.
     */
    public static int RoundedShadowView_rounded_shadow_blur;
    public static int RoundedShadowView_rounded_shadow_color = 1;
    public static int RoundedShadowView_rounded_shadow_offsetX = 2;
    public static int RoundedShadowView_rounded_shadow_offsetY = 3;

    public static int[] RoundedView = {2130904007, 2130904008, 2130904009, 2130904010, 2130904011, 2130904012,
            2130904013, 2130904014};
    /**
     * Left at the int default 0, so background color selects the first RoundedView entry.
     */
    public static int RoundedView_rounded_background_color;
    public static int RoundedView_rounded_border_color = 1;
    public static int RoundedView_rounded_border_size = 2;
    public static int RoundedView_rounded_radius = 3;
    public static int RoundedView_rounded_radius_bottom_left = 4;
    public static int RoundedView_rounded_radius_bottom_right = 5;
    public static int RoundedView_rounded_radius_top_left = 6;
    public static int RoundedView_rounded_radius_top_right = 7;
}
