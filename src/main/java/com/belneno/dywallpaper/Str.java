/*
 * Holds string resource ids as public static, non-final int fields read by name, for example
 * Str.app_name.
 */
package com.belneno.dywallpaper;

/**
 * String resource ids.
 */
public abstract class Str {

	public static int app_name = 2131886136;

	public static int dummy_button = 2131886172;

	public static int dummy_content = 2131886173;

	public static int title_activity_preview = 2131886382;

}
