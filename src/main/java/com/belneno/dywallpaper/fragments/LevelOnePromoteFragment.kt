/*
 * Fills the base friend-list screen by asking the shared promote view model for data with the key
 * "1".
 */
package com.belneno.dywallpaper.fragments

/**
 * Level-one friends (friendType 1) of the user's promotion.
 */
class LevelOnePromoteFragment : BaseFriendPromoteFragment() {

    companion object {
        @JvmStatic
        fun getInstance() = LevelOnePromoteFragment()
    }

    override fun getListData() {
        promoteViewModel.getPromote("1")
    }
}
