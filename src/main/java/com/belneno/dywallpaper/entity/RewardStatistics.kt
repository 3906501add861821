/*
 * Serializable holder of one user's invite counts and reward amounts, split into today and total
 * figures, each in One and Two variants.
 */
package com.belneno.dywallpaper.entity

import java.io.Serializable

class RewardStatistics : Serializable {
    /**
     * Starts null, while every count and reward below starts at zero.
     */
    var userId: Int? = null
    var todayOneInvite: Int? = 0
    var todayTwoInvite: Int? = 0
    var todayOneReward: Float? = 0f
    var todayTwoReward: Float? = 0f
    var totalOneInvite: Int? = 0
    var totalTwoInvite: Int? = 0
    var totalOneReward: Float? = 0f
    var totalTwoReward: Float? = 0f
}
