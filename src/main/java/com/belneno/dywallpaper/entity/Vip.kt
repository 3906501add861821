/*
 * Holds one membership tier's level, prices and display texts as a mutable serializable bean.
 */
package com.belneno.dywallpaper.entity

import java.io.Serializable

class Vip : Serializable {
    var id: Int? = 0
    var vipLevel: Int? = 0
    var price: Float? = 0f
    var originalPrice: Float? = 0f
    var vipName: String? = "月度会员"
    var vipLabel: String? = ""
}
