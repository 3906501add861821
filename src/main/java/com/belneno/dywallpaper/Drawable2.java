/*
 * Holds ids for drawable resources as public static, non-final int fields read by name; the class
 * is abstract and has no instance members, so it only groups these values under one name.
 */
package com.belneno.dywallpaper;

/**
 * Drawable resource ids.
 */
public abstract class Drawable2 {

	public static int bg_all_select = 2131165306;

	public static int bg_corner_10_white = 2131165307;

	public static int bg_corner_12_blue = 2131165308;

	public static int bg_corner_12_green = 2131165309;

	public static int bg_corner_13_grey = 2131165310;

	public static int bg_corner_15_black = 2131165311;

	public static int bg_corner_8_blue = 2131165312;

	public static int bg_corner_8_grey = 2131165313;

	public static int bg_delete = 2131165314;

	public static int bg_indicator = 2131165315;

	/**
	 * bg_invite_reward here is a different field, with a different value, from
	 * Mipmap.bg_invite_reward, so using the wrong class prefix yields the other id.
	 */
	public static int bg_invite_reward = 2131165316;

	public static int bg_title = 2131165317;

	public static int bg_tx_corner_6 = 2131165318;

	public static int bg_type = 2131165319;

	public static int bg_vip_corner_14 = 2131165320;

	public static int bg_wallet = 2131165321;

	public static int bg_wallet_quan = 2131165322;

	public static int bg_wallet_yue = 2131165323;

	/**
	 * The values skip from 2131165323 to 2131165332 here.
	 */
	public static int buy_record = 2131165332;

	public static int ic_launcher_background = 2131165348;

	public static int ic_launcher_foreground = 2131165349;

	public static int light_slide_btn = 2131165359;

	public static int progressbar_download = 2131165432;

	public static int start_page = 2131165433;

	public static int tablayout_item_indicator = 2131165434;

}
