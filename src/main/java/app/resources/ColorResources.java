/*
 * Holds integer IDs for named colors as public static int fields of an abstract class, so it
 * cannot be instantiated directly and each value is read as ColorResources.name. There are no
 * methods and no shared state besides the fields themselves, which get their values when the class
 * is first initialized. The values rise in the same order as the field names, which run in
 * character-by-character order. The sequence jumps in places, so neighbouring names need not
 * differ by one.
 */
package app.resources;

/**
 * 颜色资源 ID 表
 */
public abstract class ColorResources {

  /**
   * The first run has no gaps. Each following field adds one, so this 2131034114 leads to
   * 2131034115 for the dark color and on to 2131034149 for the last androidx_core entry, 36 values
   * in all.
   */
  public static int _xpopup_content_color = 2131034114;

  /**
   * Like every field here, this one is static but not final, so it is not a compile-time constant.
   * It cannot serve as a switch case label, its value is read from this class at run time rather
   * than copied into callers, and any assignment to it changes what all later readers see.
   */
  public static int _xpopup_dark_color = 2131034115;

  public static int _xpopup_light_color = 2131034116;

  public static int _xpopup_list_dark_divider = 2131034117;

  public static int _xpopup_list_divider = 2131034118;

  public static int _xpopup_title_color = 2131034119;

  public static int _xpopup_white_color = 2131034120;

  /**
   * The abc_ names follow the _xpopup_ names because the underscore character sorts before
   * lower-case letters. The IDs carry on without a break, from 2131034120 to 2131034121 here.
   */
  public static int abc_background_cache_hint_selector_material_dark = 2131034121;

  public static int abc_background_cache_hint_selector_material_light = 2131034122;

  public static int abc_btn_colored_borderless_text_material = 2131034123;

  public static int abc_btn_colored_text_material = 2131034124;

  public static int abc_color_highlight_material = 2131034125;

  public static int abc_decor_view_status_guard = 2131034126;

  public static int abc_decor_view_status_guard_light = 2131034127;

  public static int abc_hint_foreground_material_dark = 2131034128;

  public static int abc_hint_foreground_material_light = 2131034129;

  public static int abc_primary_text_disable_only_material_dark = 2131034130;

  public static int abc_primary_text_disable_only_material_light = 2131034131;

  public static int abc_primary_text_material_dark = 2131034132;

  public static int abc_primary_text_material_light = 2131034133;

  public static int abc_search_url_text = 2131034134;

  public static int abc_search_url_text_normal = 2131034135;

  public static int abc_search_url_text_pressed = 2131034136;

  public static int abc_search_url_text_selected = 2131034137;

  public static int abc_secondary_text_material_dark = 2131034138;

  public static int abc_secondary_text_material_light = 2131034139;

  public static int abc_tint_btn_checkable = 2131034140;

  public static int abc_tint_default = 2131034141;

  public static int abc_tint_edittext = 2131034142;

  public static int abc_tint_seek_thumb = 2131034143;

  public static int abc_tint_spinner = 2131034144;

  public static int abc_tint_switch_track = 2131034145;

  public static int accent_material_dark = 2131034146;

  public static int accent_material_light = 2131034147;

  public static int androidx_core_ripple_material_light = 2131034148;

  public static int androidx_core_secondary_text_default_material_light = 2131034149;

  /**
   * Here the sequence first jumps: 2131034149 is followed by 2131034153, so 2131034150 through
   * 2131034152 belong to no field in this table. An ID therefore cannot be found by adding an
   * offset to a neighbouring field.
   */
  public static int background_floating_material_dark = 2131034153;

  public static int background_floating_material_light = 2131034154;

  public static int background_material_dark = 2131034155;

  public static int background_material_light = 2131034156;

  /**
   * Another jump, from 2131034156 to 2131034162, leaves five values unused here. The dark and
   * light pairs that follow still differ by one.
   */
  public static int bright_foreground_disabled_material_dark = 2131034162;

  public static int bright_foreground_disabled_material_light = 2131034163;

  public static int bright_foreground_inverse_material_dark = 2131034164;

  public static int bright_foreground_inverse_material_light = 2131034165;

  public static int bright_foreground_material_dark = 2131034166;

  public static int bright_foreground_material_light = 2131034167;

  public static int button_material_dark = 2131034168;

  public static int button_material_light = 2131034169;

  /**
   * The step from 2131034169 to 2131034194 skips 24 values. After it the run has no gaps through
   * foreground_material_light at 2131034243, fifty fields in a row.
   */
  public static int cardview_dark_background = 2131034194;

  public static int cardview_light_background = 2131034195;

  public static int cardview_shadow_end_color = 2131034196;

  public static int cardview_shadow_start_color = 2131034197;

  public static int design_bottom_navigation_shadow_color = 2131034198;

  public static int design_box_stroke_color = 2131034199;

  public static int design_dark_default_color_background = 2131034200;

  public static int design_dark_default_color_error = 2131034201;

  public static int design_dark_default_color_on_background = 2131034202;

  public static int design_dark_default_color_on_error = 2131034203;

  public static int design_dark_default_color_on_primary = 2131034204;

  public static int design_dark_default_color_on_secondary = 2131034205;

  public static int design_dark_default_color_on_surface = 2131034206;

  public static int design_dark_default_color_primary = 2131034207;

  public static int design_dark_default_color_primary_dark = 2131034208;

  public static int design_dark_default_color_primary_variant = 2131034209;

  public static int design_dark_default_color_secondary = 2131034210;

  public static int design_dark_default_color_secondary_variant = 2131034211;

  public static int design_dark_default_color_surface = 2131034212;

  public static int design_default_color_background = 2131034213;

  public static int design_default_color_error = 2131034214;

  public static int design_default_color_on_background = 2131034215;

  public static int design_default_color_on_error = 2131034216;

  public static int design_default_color_on_primary = 2131034217;

  public static int design_default_color_on_secondary = 2131034218;

  public static int design_default_color_on_surface = 2131034219;

  public static int design_default_color_primary = 2131034220;

  public static int design_default_color_primary_dark = 2131034221;

  public static int design_default_color_primary_variant = 2131034222;

  public static int design_default_color_secondary = 2131034223;

  public static int design_default_color_secondary_variant = 2131034224;

  public static int design_default_color_surface = 2131034225;

  public static int design_error = 2131034226;

  public static int design_fab_shadow_end_color = 2131034227;

  public static int design_fab_shadow_mid_color = 2131034228;

  public static int design_fab_shadow_start_color = 2131034229;

  public static int design_fab_stroke_end_inner_color = 2131034230;

  public static int design_fab_stroke_end_outer_color = 2131034231;

  public static int design_fab_stroke_top_inner_color = 2131034232;

  public static int design_fab_stroke_top_outer_color = 2131034233;

  public static int design_icon_tint = 2131034234;

  public static int design_snackbar_background_color = 2131034235;

  public static int dim_foreground_disabled_material_dark = 2131034236;

  public static int dim_foreground_disabled_material_light = 2131034237;

  public static int dim_foreground_material_dark = 2131034238;

  public static int dim_foreground_material_light = 2131034239;

  public static int error_color_material_dark = 2131034240;

  public static int error_color_material_light = 2131034241;

  public static int foreground_material_dark = 2131034242;

  public static int foreground_material_light = 2131034243;

  /**
   * The values go from 2131034243 to 2131034247, skipping three, before the highlighted text pair.
   */
  public static int highlighted_text_material_dark = 2131034247;

  public static int highlighted_text_material_light = 2131034248;

  /**
   * The largest jump in the table lies here, from 2131034248 to 2131034690, so the material_
   * entries share no unbroken run with the entries above.
   */
  public static int material_blue_grey_800 = 2131034690;

  public static int material_blue_grey_900 = 2131034691;

  public static int material_blue_grey_950 = 2131034692;

  public static int material_cursor_color = 2131034693;

  public static int material_deep_teal_200 = 2131034694;

  public static int material_deep_teal_500 = 2131034695;

  /**
   * After 2131034695 the values start again at 2131034770, and the grey entries then run one apart
   * through 2131034776.
   */
  public static int material_grey_100 = 2131034770;

  public static int material_grey_300 = 2131034771;

  /**
   * Order is by characters, not by the number in the name. grey_50 with 2131034772 falls between
   * grey_300 at 2131034771 and grey_600 at 2131034773, because the character 5 sorts after 3 and
   * before 6.
   */
  public static int material_grey_50 = 2131034772;

  public static int material_grey_600 = 2131034773;

  public static int material_grey_800 = 2131034774;

  public static int material_grey_850 = 2131034775;

  public static int material_grey_900 = 2131034776;

  /**
   * Values 2131034777 through 2131034780 are skipped. The on_ entries then run with no gaps from
   * 2131034781 to 2131034790.
   */
  public static int material_on_background_disabled = 2131034781;

  public static int material_on_background_emphasis_high_type = 2131034782;

  public static int material_on_background_emphasis_medium = 2131034783;

  public static int material_on_primary_disabled = 2131034784;

  public static int material_on_primary_emphasis_high_type = 2131034785;

  public static int material_on_primary_emphasis_medium = 2131034786;

  public static int material_on_surface_disabled = 2131034787;

  public static int material_on_surface_emphasis_high_type = 2131034788;

  public static int material_on_surface_emphasis_medium = 2131034789;

  public static int material_on_surface_stroke = 2131034790;

  /**
   * The slider and timepicker colors start a long unbroken run. From 2131034843 the values rise by
   * one through mtrl_scrim_color at 2131034893, across the change from the material_ prefix to
   * mtrl_, which is 51 fields in a row.
   */
  public static int material_slider_active_tick_marks_color = 2131034843;

  public static int material_slider_active_track_color = 2131034844;

  public static int material_slider_halo_color = 2131034845;

  public static int material_slider_inactive_tick_marks_color = 2131034846;

  public static int material_slider_inactive_track_color = 2131034847;

  public static int material_slider_thumb_color = 2131034848;

  public static int material_timepicker_button_background = 2131034849;

  public static int material_timepicker_button_stroke = 2131034850;

  public static int material_timepicker_clock_text_color = 2131034851;

  public static int material_timepicker_clockface = 2131034852;

  public static int material_timepicker_modebutton_tint = 2131034853;

  public static int mtrl_btn_bg_color_selector = 2131034854;

  public static int mtrl_btn_ripple_color = 2131034855;

  public static int mtrl_btn_stroke_color_selector = 2131034856;

  public static int mtrl_btn_text_btn_bg_color_selector = 2131034857;

  public static int mtrl_btn_text_btn_ripple_color = 2131034858;

  public static int mtrl_btn_text_color_disabled = 2131034859;

  public static int mtrl_btn_text_color_selector = 2131034860;

  public static int mtrl_btn_transparent_bg_color = 2131034861;

  public static int mtrl_calendar_item_stroke_color = 2131034862;

  public static int mtrl_calendar_selected_range = 2131034863;

  public static int mtrl_card_view_foreground = 2131034864;

  public static int mtrl_card_view_ripple = 2131034865;

  public static int mtrl_chip_background_color = 2131034866;

  public static int mtrl_chip_close_icon_tint = 2131034867;

  public static int mtrl_chip_surface_color = 2131034868;

  public static int mtrl_chip_text_color = 2131034869;

  public static int mtrl_choice_chip_background_color = 2131034870;

  public static int mtrl_choice_chip_ripple_color = 2131034871;

  public static int mtrl_choice_chip_text_color = 2131034872;

  public static int mtrl_error = 2131034873;

  public static int mtrl_fab_bg_color_selector = 2131034874;

  public static int mtrl_fab_icon_text_color_selector = 2131034875;

  public static int mtrl_fab_ripple_color = 2131034876;

  public static int mtrl_filled_background_color = 2131034877;

  public static int mtrl_filled_icon_tint = 2131034878;

  public static int mtrl_filled_stroke_color = 2131034879;

  public static int mtrl_indicator_text_color = 2131034880;

  public static int mtrl_navigation_bar_colored_item_tint = 2131034881;

  public static int mtrl_navigation_bar_colored_ripple_color = 2131034882;

  public static int mtrl_navigation_bar_item_tint = 2131034883;

  public static int mtrl_navigation_bar_ripple_color = 2131034884;

  public static int mtrl_navigation_item_background_color = 2131034885;

  public static int mtrl_navigation_item_icon_tint = 2131034886;

  public static int mtrl_navigation_item_text_color = 2131034887;

  public static int mtrl_on_primary_text_btn_text_color_selector = 2131034888;

  public static int mtrl_on_surface_ripple_color = 2131034889;

  public static int mtrl_outlined_icon_tint = 2131034890;

  public static int mtrl_outlined_stroke_color = 2131034891;

  public static int mtrl_popupmenu_overlay_color = 2131034892;

  public static int mtrl_scrim_color = 2131034893;

  /**
   * Values 2131034894 through 2131034897 are skipped before the tabs entries. Those entries then
   * run one apart to mtrl_textinput_hovered_box_stroke_color at 2131034908.
   */
  public static int mtrl_tabs_colored_ripple_color = 2131034898;

  public static int mtrl_tabs_icon_color_selector = 2131034899;

  public static int mtrl_tabs_icon_color_selector_colored = 2131034900;

  public static int mtrl_tabs_legacy_text_color_selector = 2131034901;

  public static int mtrl_tabs_ripple_color = 2131034902;

  public static int mtrl_text_btn_text_color_selector = 2131034903;

  public static int mtrl_textinput_default_box_stroke_color = 2131034904;

  public static int mtrl_textinput_disabled_color = 2131034905;

  public static int mtrl_textinput_filled_box_default_background_color = 2131034906;

  public static int mtrl_textinput_focused_box_stroke_color = 2131034907;

  public static int mtrl_textinput_hovered_box_stroke_color = 2131034908;

  /**
   * One value, 2131034909, is skipped before the notification pair at 2131034910 and 2131034911.
   */
  public static int notification_action_color_filter = 2131034910;

  public static int notification_icon_bg_color = 2131034911;

  /**
   * The primary_ entries begin at 2131034916 after four skipped values. They stay one apart
   * through 2131034923, as four dark and light pairs.
   */
  public static int primary_dark_material_dark = 2131034916;

  public static int primary_dark_material_light = 2131034917;

  public static int primary_material_dark = 2131034918;

  public static int primary_material_light = 2131034919;

  public static int primary_text_default_material_dark = 2131034920;

  public static int primary_text_default_material_light = 2131034921;

  public static int primary_text_disabled_material_dark = 2131034922;

  public static int primary_text_disabled_material_light = 2131034923;

  /**
   * Values 2131034924 and 2131034925 are skipped. The ripple and secondary text entries then run
   * from 2131034926 to 2131034931.
   */
  public static int ripple_material_dark = 2131034926;

  public static int ripple_material_light = 2131034927;

  public static int secondary_text_default_material_dark = 2131034928;

  public static int secondary_text_default_material_light = 2131034929;

  public static int secondary_text_disabled_material_dark = 2131034930;

  public static int secondary_text_disabled_material_light = 2131034931;

  /**
   * Three values are skipped before the switch thumb entries. Those entries take 2131034935
   * through 2131034940 as three dark and light pairs.
   */
  public static int switch_thumb_disabled_material_dark = 2131034935;

  public static int switch_thumb_disabled_material_light = 2131034936;

  public static int switch_thumb_material_dark = 2131034937;

  public static int switch_thumb_material_light = 2131034938;

  public static int switch_thumb_normal_material_dark = 2131034939;

  public static int switch_thumb_normal_material_light = 2131034940;

  /**
   * The last pair starts after fifteen skipped values, 2131034941 through 2131034955. The table's
   * highest ID is tooltip_background_light at 2131034957.
   */
  public static int tooltip_background_dark = 2131034956;

  public static int tooltip_background_light = 2131034957;
}
