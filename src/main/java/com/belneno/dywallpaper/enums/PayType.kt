/*
 * Lists the payment methods, including gold coin, coupon and gift variants.
 */
package com.belneno.dywallpaper.enums

enum class PayType {

    ALI_PAY, WECHAT_PAY, GOLD_COIN, EXPERIENCE_COUPON,
    /// 微信赠送
    GIFT_WECHAT,
    /// 支付宝赠送
    GIFT_ALI_PAY

}
