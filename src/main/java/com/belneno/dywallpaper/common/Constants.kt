/*
 * Collects the string keys and fixed values shared across the app. Each value is matched by its
 * exact text, so renaming a constant is harmless but changing its value changes what it matches.
 */
package com.belneno.dywallpaper.common

object Constants {

    const val TITLE = "title"
    const val TYPE = "type"
    const val SHARE_URL = "shareUrl"
    const val ALIPAY_MOMEY = "alipay_money"
    const val WECHATPAY_MOMEY = "wechatpay_money"
    const val PROMOTION_COIN = "PROMOTION_COIN"
    /**
     * Unlike the single keys around it, this holds two comma-separated codes in one string.
     */
    const val GOLD_COIN = "CNY,GOLD"
    const val SHARE_CODE = "shareCode"
    const val IMAGE_PRE = "image_pre"
    const val ACCOUNT_LOGIN = "account_login"
    const val MIN_MOMEY = "min_money" // 最低提现金额
    const val VIPBTN_SHOW = " vipbtn_show"
    const val SWITCH_WITHDRAW_ALI = "withdraw_ali"
    const val SWITCH_WITHDRAW_WECHAT = "withdraw_wechat"
    const val SWITCH_PAY_ALI = "pay_ali"
    const val SWITCH_PAY_WECHAT = "pay_wechat"
    const val HEIGHTLIGHT_CONTENT = "heightlight"// 高亮文本描述
    const val CATEGORY_REC = "category_rec"// 用于首页推荐，壁纸分类共用一份数据
    const val REWARD_URL = "reward_url" // 提成规则
    const val REWARD_RULE = "reward_rule" // 奖励规则
    const val URL = "url"
    const val CATEGORY = "category"
    const val CATEGORY_LOCAL = "categorys_local"
    const val REC_UID = "recommend"

}
