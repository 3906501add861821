/*
 * Serializable holder of one user's three float balances, defaulting to zero.
 */
package com.belneno.dywallpaper.entity

import java.io.Serializable

class AssetBean : Serializable {
    var experienceCouponNum: Float = 0f//代金券
    var promotionCoinNum: Float = 0f//推广币
    var goldCoinNum: Float = 0f //金币


    var userId: Int = 0
}
