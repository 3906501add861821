package com.belneno.dywallpaper.entity

import java.io.Serializable

class MoneyChange : Serializable {
    var id: Int? = 0 //id
    var userId: Int? = 0 //用户id
    var amount: Float? = 0f //数量
    var currency: String? = "" //flux 或者 jin
    /**
     * Any changeType other than 1, 2 or 3 falls outside the listed categories.
     */
    var changeType: Int? = 0 //交易分类 1.收益 2.充值 3.提现
    var createdTime: String? = "" //创建时间
    var title: String? = "" //名称
    var currencyUnitName: String? = "" //单位名称
}
