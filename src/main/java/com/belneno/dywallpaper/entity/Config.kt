/*
 * Serializable app settings: amount limits and rule texts are kept as nullable strings, next to
 * four payment switches and storage settings.
 */
package com.belneno.dywallpaper.entity

import java.io.Serializable

class Config : Serializable {
    var minMoney: String? = "" //最小金额
    var aLiPayMaxMoney: String? = "" //支付宝最大金额
    var weChatPayMaxMoney: String? = "" //微信最大金额
    var withdrawLogHighlightText: String? = ""
    var pageRewardRule: String? = ""//充值规则
    var pageRule: String? = ""

    /**
     * Each switch starts true but is nullable, so readers must handle null as well as false.
     */
    var payWeChatPaySwitch: Boolean? = true //微信充值
    var payAliPaySwitch: Boolean? = true //支付宝充值
    var withdrawWeChatPaySwitch: Boolean? = true //微信提现
    var withdrawAliPaySwitch: Boolean? = true //支付宝提现

    var bucketName: String? = ""
    var imgBaseUrl: String? = ""
}
