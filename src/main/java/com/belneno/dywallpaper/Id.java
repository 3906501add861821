/*
 * Holds view ids as public static int fields that callers read by name, for example Id.toolbar.
 * The values climb in declaration order but with gaps, so no id can be derived from its neighbour.
 * The fields are not final, so they are not compile-time constants: they cannot serve as switch
 * case labels, and reassigning one changes what every later reader sees.
 */
package com.belneno.dywallpaper;

/**
 * View id resource ids.
 */
public abstract class Id {

	public static int appbarLayout = 2131230803;

	public static int avatarCompose = 2131230813;

	public static int circleProgressBar = 2131230839;

	public static int click_timestamp = 2131230842;

	/**
	 * compose, composeShare, composeView, compose_bottombar and compose_home are separate fields
	 * with consecutive ids 2131230849 through 2131230853.
	 */
	public static int compose = 2131230849;

	public static int composeShare = 2131230850;

	public static int composeView = 2131230851;

	public static int compose_bottombar = 2131230852;

	public static int compose_home = 2131230853;

	public static int container = 2131230858;

	public static int csTop = 2131230866;

	/**
	 * empty shares its name with Mipmap.empty, which is 2131623974, but not its value.
	 */
	public static int empty = 2131230906;

	public static int frameDuihuan = 2131230935;

	public static int frameTop = 2131230936;

	public static int homeFragment = 2131230956;

	public static int icon = 2131230958;

	public static int image = 2131230963;

	public static int imageBack = 2131230964;

	public static int imageDelete = 2131230965;

	public static int imageDownload = 2131230966;

	public static int imageInvite = 2131230967;

	public static int imageLike = 2131230968;

	public static int imageMore = 2131230969;

	public static int imageQrCode = 2131230970;

	public static int imageSelect = 2131230971;

	public static int imageWP = 2131230972;

	public static int image_unsell = 2131230973;

	public static int inviteReward = 2131230978;

	public static int inviteRewardContent = 2131230979;

	public static int inviteRewardTitle = 2131230980;

	public static int inviteRule = 2131230981;

	public static int inviteRuleTitle = 2131230982;

	/**
	 * invite_bg is also a field name in Mipmap, where it holds 2131623999 instead of 2131230983;
	 * the class prefix decides which id a caller gets.
	 */
	public static int invite_bg = 2131230983;

	public static int invite_reward_rule = 2131230984;

	public static int label_4d_iv = 2131231000;

	public static int layoutCircle = 2131231003;

	public static int layoutCopy = 2131231004;

	public static int layoutQQ = 2131231005;

	public static int layoutTuiguangMoney = 2131231006;

	public static int layoutWechat = 2131231007;

	public static int layoutYue = 2131231008;

	public static int linearExchangeCode = 2131231016;

	public static int linearQc = 2131231017;

	public static int linearTop = 2131231018;

	public static int linearVip = 2131231019;

	public static int linearWallet = 2131231020;

	/**
	 * loading_lottie appears in Layout too, as 2131427413, so Id.loading_lottie and
	 * Layout.loading_lottie are not interchangeable.
	 */
	public static int loading_lottie = 2131231024;

	public static int myFragment = 2131231091;

	/**
	 * A gap follows: myFragment is 2131231091 and nav_graph is 2131231093, and no field here holds
	 * 2131231092.
	 */
	public static int nav_graph = 2131231093;

	public static int progressLayout = 2131231149;

	public static int refreshLayout = 2131231156;

	public static int relaLike = 2131231157;

	public static int relaShare = 2131231158;

	/**
	 * rv, rvRec, rvWp, rv_my and rv_recommend are distinct fields with consecutive ids from
	 * 2131231170 to 2131231174.
	 */
	public static int rv = 2131231170;

	public static int rvRec = 2131231171;

	public static int rvWp = 2131231172;

	public static int rv_my = 2131231173;

	public static int rv_recommend = 2131231174;

	public static int seePromoteFriend = 2131231197;

	public static int shimmerCompose = 2131231201;

	public static int state_bar_back = 2131231235;

	public static int statusBar = 2131231238;

	/**
	 * tabIndicator and tab_indicator are two distinct fields, 2131231243 and 2131231248; the same
	 * holds for tabText and tab_text below.
	 */
	public static int tabIndicator = 2131231243;

	public static int tabLayout = 2131231244;

	public static int tabLinear = 2131231245;

	public static int tabText = 2131231247;

	public static int tab_indicator = 2131231248;

	public static int tab_text = 2131231249;

	public static int text = 2131231263;

	public static int title = 2131231280;

	public static int toolbar = 2131231284;

	public static int tvBeizhu = 2131231299;

	public static int tvBuyTime = 2131231300;

	public static int tvBuyTitle = 2131231301;

	public static int tvCancel = 2131231302;

	public static int tvCopy = 2131231303;

	public static int tvCost = 2131231304;

	public static int tvCount = 2131231305;

	public static int tvDelete = 2131231306;

	public static int tvExchangeCode = 2131231307;

	public static int tvExchangeStatus = 2131231308;

	public static int tvExchangeTime = 2131231309;

	public static int tvHelp = 2131231310;

	/**
	 * tvID and tvId differ only in letter case and hold consecutive but different ids, 2131231311
	 * and 2131231312.
	 */
	public static int tvID = 2131231311;

	public static int tvId = 2131231312;

	public static int tvIncome = 2131231313;

	public static int tvIncomeTitle = 2131231314;

	public static int tvJine = 2131231315;

	public static int tvJineT = 2131231316;

	public static int tvLikeCount = 2131231317;

	public static int tvName = 2131231318;

	public static int tvNickName = 2131231319;

	public static int tvRecommend = 2131231320;

	public static int tvRegistTime = 2131231321;

	public static int tvRewardDes = 2131231322;

	public static int tvRewardTG = 2131231323;

	public static int tvSeeGoldDetail = 2131231324;

	public static int tvSeeTgDetail = 2131231325;

	public static int tvSetting = 2131231326;

	public static int tvStatus = 2131231327;

	public static int tvTag = 2131231328;

	public static int tvTaskName = 2131231329;

	public static int tvTime = 2131231330;

	public static int tvTixian = 2131231331;

	public static int tvTuiguangReward = 2131231332;

	public static int tvVipAction = 2131231333;

	public static int tvVipTip = 2131231334;

	public static int tvVpDateTime = 2131231335;

	public static int tvWPType = 2131231336;

	public static int tvWithdrawTime = 2131231337;

	public static int tvWithdrawTitle = 2131231338;

	/**
	 * viewcover is 2131231357, four below vp2, so the run of ids breaks between them.
	 */
	public static int viewcover = 2131231357;

	/**
	 * The vp2 and vp_ fields run from 2131231361 to 2131231366 with none skipped.
	 */
	public static int vp2 = 2131231361;

	public static int vp2_home = 2131231362;

	public static int vp2_my = 2131231363;

	public static int vp_main = 2131231364;

	public static int vp_wallet = 2131231365;

	public static int vp_wp = 2131231366;

}
