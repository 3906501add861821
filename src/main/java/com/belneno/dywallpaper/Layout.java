/*
 * Holds layout ids as public static int fields that callers read by name; the fields are not
 * final, so they are not compile-time constants and any code can reassign them.
 */
package com.belneno.dywallpaper;

/**
 * Layout resource ids.
 */
public abstract class Layout {

	public static int activity_buy_record = 2131427373;

	public static int activity_invite = 2131427374;

	/**
	 * fragment_exchange and fragment_exchange_new are separate fields, 2131427392 and 2131427393,
	 * as are wp_category_item and wp_category_item_new further down.
	 */
	public static int fragment_exchange = 2131427392;

	public static int fragment_exchange_new = 2131427393;

	public static int fragment_home = 2131427394;

	public static int fragment_home_inner = 2131427395;

	public static int fragment_money_change = 2131427396;

	public static int fragment_my = 2131427397;

	public static int fragment_my_inner = 2131427398;

	public static int fragment_my_scrollable = 2131427399;

	public static int item_buy_record = 2131427402;

	public static int item_exchange = 2131427403;

	public static int item_moneychange = 2131427404;

	public static int item_promote = 2131427405;

	public static int item_recom = 2131427406;

	public static int item_withdraw_record = 2131427407;

	public static int layout_main = 2131427408;

	public static int layout_my = 2131427409;

	public static int layout_mywallet = 2131427410;

	public static int layout_promote_fragment = 2131427411;

	public static int layout_wp_recommend = 2131427412;

	/**
	 * loading_lottie here is 2131427413, unlike Id.loading_lottie at 2131231024.
	 */
	public static int loading_lottie = 2131427413;

	/**
	 * The ids jump from 2131427413 to 2131427465 here, so they cannot be derived by counting
	 * fields.
	 */
	public static int my_head = 2131427465;

	public static int my_promote_friend = 2131427466;

	public static int mywp_item = 2131427467;

	/**
	 * Another gap: mywp_item is 2131427467 and pop_invite is 2131427474.
	 */
	public static int pop_invite = 2131427474;

	public static int pop_share = 2131427475;

	public static int popup_topbar = 2131427476;

	public static int share_qr_info = 2131427484;

	public static int tab_custom = 2131427487;

	public static int tablayout_item = 2131427488;

	public static int tablayout_item_my = 2131427489;

	public static int view_home_icon_with_text = 2131427490;

	public static int wp_category_item = 2131427491;

	public static int wp_category_item_new = 2131427492;

	public static int wp_fragment = 2131427493;

	public static int wp_my_item = 2131427494;

	public static int wp_recommend = 2131427495;

}
