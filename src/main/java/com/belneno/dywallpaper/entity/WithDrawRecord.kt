/*
 * Holds one withdrawal record's trade type, time, amount and status remark, all kept as nullable
 * strings.
 */
package com.belneno.dywallpaper.entity

import java.io.Serializable

class WithDrawRecord : Serializable {
    var tradeType: String? = ""
    var createdTime: String? = ""
    var money: String? = ""
    var statusRemark: String? = ""
}
