/*
 * Holds integer ids for color resources as public static fields that callers read by name, such as
 * Color2.white; nothing here computes or changes them. Because the fields are not final, they are
 * not compile-time constants, so they cannot serve as switch case labels, and reassigning one
 * changes what every later reader sees.
 */
package com.belneno.dywallpaper;

/**
 * Color resource ids.
 */
public abstract class Color2 {

	/**
	 * The ids rise in field order but skip values, so a neighbour's id cannot be found by adding
	 * one: B8BFCF is 2131034112 and BFBFD7 is 2131034113, yet the next field, b_zero_blue, jumps
	 * to 2131034150.
	 */
	public static int B8BFCF = 2131034112;

	public static int BFBFD7 = 2131034113;

	public static int b_zero_blue = 2131034150;

	public static int b_zero_theme_orange = 2131034151;

	public static int background = 2131034152;

	public static int background_refresh = 2131034157;

	public static int bb_white = 2131034158;

	public static int black = 2131034159;

	public static int black_overlay = 2131034160;

	public static int blue = 2131034161;

	public static int c000000 = 2131034170;

	public static int c0A0C19 = 2131034171;

	public static int c0B0D1B = 2131034172;

	public static int c0B0E1C = 2131034173;

	/**
	 * c0a0c19 and c0A0C19 above differ only in letter case; Java treats them as two fields, and
	 * they hold different ids, 2131034174 and 2131034171.
	 */
	public static int c0a0c19 = 2131034174;

	public static int c111111 = 2131034175;

	public static int c151723 = 2131034176;

	public static int c1A1A1A = 2131034177;

	public static int c232531 = 2131034178;

	public static int c33000000 = 2131034179;

	public static int c371705 = 2131034180;

	public static int c3B2D25 = 2131034181;

	public static int c44D7F0 = 2131034182;

	public static int c494C51 = 2131034183;

	public static int c4C4E5A = 2131034184;

	public static int c61F8DA = 2131034185;

	/**
	 * Likewise c61f8da is a separate field from c61F8DA, with id 2131034186 rather than
	 * 2131034185.
	 */
	public static int c61f8da = 2131034186;

	public static int c64686F = 2131034187;

	public static int c66000000 = 2131034188;

	public static int c8F95A0 = 2131034189;

	public static int c99000000 = 2131034190;

	public static int cEAEEF9 = 2131034191;

	public static int gray = 2131034244;

	public static int gray_e5 = 2131034245;

	public static int green = 2131034246;

	public static int light_blue_600 = 2131034249;

	public static int light_blue_900 = 2131034250;

	public static int light_blue_A200 = 2131034251;

	public static int light_blue_A400 = 2131034252;

	public static int line = 2131034253;

	public static int line_alpha = 2131034254;

	/**
	 * Another gap here: line_alpha is 2131034254 and nav_item_color is 2131034909.
	 */
	public static int nav_item_color = 2131034909;

	public static int one_b_black = 2131034912;

	public static int orange = 2131034913;

	public static int pink = 2131034914;

	public static int primary = 2131034915;

	public static int red = 2131034924;

	public static int remind = 2131034925;

	public static int srlAccentColor = 2131034933;

	public static int srlPrimaryColor = 2131034934;

	public static int tab_bg = 2131034941;

	public static int tab_selected = 2131034942;

	public static int tab_selected_title = 2131034943;

	public static int tab_unselected = 2131034944;

	public static int teal_200 = 2131034945;

	public static int teal_700 = 2131034946;

	public static int text_333 = 2131034947;

	public static int text_666 = 2131034948;

	public static int text_999 = 2131034949;

	public static int text_ccc = 2131034950;

	public static int text_fff = 2131034951;

	public static int text_theme = 2131034952;

	public static int theme = 2131034953;

	public static int theme_orange = 2131034954;

	public static int three_nine_gray = 2131034955;

	public static int transparent = 2131034958;

	public static int two_b_gray = 2131034959;

	public static int white = 2131034967;

	public static int yellow = 2131034968;

}
