/*
 * Serializable purchase record: only amount starts null, and the text fields start empty.
 */
package com.belneno.dywallpaper.entity

import java.io.Serializable

class BuyRecord : Serializable {
    var title: String?="" //名称
    var createdTime: String? =""
    var amount: Float?=null
    var currencyUnitName: String?=""
}
