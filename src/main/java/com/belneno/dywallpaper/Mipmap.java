/*
 * Holds ids for mipmap image resources as public static, non-final int fields read by name, for
 * example Mipmap.logo. Starting from advance at 2131623936, the values climb by one per field with
 * a single skip before icon_import. A field's id therefore equals 2131623936 plus its zero-based
 * position among the fields, plus one more for fields after the skip.
 */
package com.belneno.dywallpaper;

/**
 * Mipmap resource ids.
 */
public abstract class Mipmap {

	public static int advance = 2131623936;

	public static int agree_mem = 2131623937;

	public static int andr = 2131623938;

	public static int arrow_invite = 2131623939;

	public static int arrow_right = 2131623940;

	public static int back = 2131623941;

	public static int back_arrow = 2131623942;

	/**
	 * An example of the pattern: bg is at position 7, so its id is 2131623936 + 7 = 2131623943.
	 */
	public static int bg = 2131623943;

	public static int bg_code_invite = 2131623944;

	public static int bg_dialog_rect = 2131623945;

	public static int bg_exchange = 2131623946;

	public static int bg_friend_invite = 2131623947;

	public static int bg_home_btn = 2131623948;

	public static int bg_invite = 2131623949;

	public static int bg_invite_friend = 2131623950;

	/**
	 * bg_invite_reward also exists in Drawable2 with the value 2131165316; the two are unrelated
	 * fields.
	 */
	public static int bg_invite_reward = 2131623951;

	public static int bg_mem_unselected = 2131623952;

	public static int bg_memb = 2131623953;

	public static int bg_promote_friends = 2131623954;

	public static int bg_rec = 2131623955;

	public static int bg_rec_large = 2131623956;

	public static int bg_sub = 2131623957;

	public static int bg_vip = 2131623958;

	public static int bg_yue = 2131623959;

	/**
	 * box_selected, box_unselected, check_box_selected and check_box_unselected are four separate
	 * fields with ids 2131623960, 2131623961, 2131623964 and 2131623965.
	 */
	public static int box_selected = 2131623960;

	public static int box_unselected = 2131623961;

	public static int btn_invite = 2131623962;

	public static int catergory = 2131623963;

	public static int check_box_selected = 2131623964;

	public static int check_box_unselected = 2131623965;

	public static int close = 2131623966;

	public static int close_dialog = 2131623967;

	public static int close_home_btn = 2131623968;

	public static int delete = 2131623969;

	public static int delete_home = 2131623970;

	public static int down = 2131623971;

	public static int download = 2131623972;

	public static int download_share = 2131623973;

	/**
	 * empty here is 2131623974, not the 2131230906 held by Id.empty.
	 */
	public static int empty = 2131623974;

	public static int friend_circle = 2131623975;

	public static int gift = 2131623976;

	public static int gift_noselect = 2131623977;

	public static int gift_selected = 2131623978;

	public static int gift_wechat = 2131623979;

	public static int gift_zhifubao = 2131623980;

	public static int home = 2131623981;

	public static int home_unselected = 2131623982;

	public static int ic_launcher = 2131623983;

	public static int ic_launcher_round = 2131623984;

	public static int icon_4d = 2131623985;

	public static int icon_back = 2131623986;

	/**
	 * The skipped value sits here: icon_back is 2131623986 and icon_import is 2131623988. From
	 * this field on, each id is one higher than its position alone gives, so icon_import at
	 * position 51 gets 2131623936 + 51 + 1.
	 */
	public static int icon_import = 2131623988;

	public static int icon_more = 2131623989;

	public static int icon_pay_coupons = 2131623990;

	public static int icon_pay_gold = 2131623991;

	public static int icon_pay_wx = 2131623992;

	public static int icon_pay_zfb = 2131623993;

	public static int icon_wx = 2131623994;

	public static int info = 2131623995;

	public static int into_arrow = 2131623996;

	public static int into_home = 2131623997;

	public static int invite_banner = 2131623998;

	/**
	 * invite_bg matches the name of Id.invite_bg but holds 2131623999 rather than 2131230983.
	 */
	public static int invite_bg = 2131623999;

	public static int invite_reward = 2131624000;

	public static int jinbi = 2131624001;

	public static int king = 2131624002;

	public static int left = 2131624003;

	public static int light = 2131624004;

	public static int like = 2131624005;

	public static int like_no = 2131624006;

	public static int link = 2131624007;

	public static int link_big = 2131624008;

	public static int login_bg = 2131624009;

	public static int login_bg_texture = 2131624010;

	public static int logo = 2131624011;

	public static int money_bg = 2131624012;

	public static int more_gift = 2131624013;

	public static int my = 2131624014;

	public static int my_bg = 2131624015;

	public static int my_top_bg = 2131624016;

	public static int my_unselect = 2131624017;

	public static int nouse = 2131624018;

	public static int qc_save = 2131624019;

	public static int qq = 2131624020;

	public static int qq_big = 2131624021;

	public static int qs = 2131624022;

	public static int quan = 2131624023;

	public static int red_wallet = 2131624024;

	public static int reward_1 = 2131624025;

	public static int reward_2 = 2131624026;

	public static int reward_left = 2131624027;

	public static int right = 2131624028;

	public static int search = 2131624029;

	/**
	 * selected, selected_item, selected_no, selected_no_item and selected_withdraw are distinct
	 * fields with consecutive ids 2131624030 to 2131624034; unselected_withdraw is further down at
	 * 2131624043.
	 */
	public static int selected = 2131624030;

	public static int selected_item = 2131624031;

	public static int selected_no = 2131624032;

	public static int selected_no_item = 2131624033;

	public static int selected_withdraw = 2131624034;

	public static int setting = 2131624035;

	public static int tab_invite = 2131624036;

	public static int tab_invite_unselected = 2131624037;

	public static int tab_task = 2131624038;

	public static int tab_task_selected = 2131624039;

	public static int title_invite = 2131624040;

	public static int toggle = 2131624041;

	public static int un_agree = 2131624042;

	public static int unselected_withdraw = 2131624043;

	public static int unsell = 2131624044;

	public static int up = 2131624045;

	public static int wallet = 2131624046;

	/**
	 * wechat, wechat_big and wechat_circle_big hold 2131624047, 2131624048 and 2131624049, while
	 * gift_wechat above is a separate field at 2131623979.
	 */
	public static int wechat = 2131624047;

	public static int wechat_big = 2131624048;

	public static int wechat_circle_big = 2131624049;

	public static int yue = 2131624050;

	/**
	 * zan is the last field and holds 2131624051, the highest id in this class.
	 */
	public static int zan = 2131624051;

}
