/*
 * Fills the base friend-list screen by asking the shared promote view model for data with the key
 * "2".
 */
package com.belneno.dywallpaper.fragments

/**
 * Level-two friends (friendType 2) of the user's promotion.
 */
class LevelTwoPromoteFragment : BaseFriendPromoteFragment() {

    companion object {
        @JvmStatic
        fun getInstance() = LevelTwoPromoteFragment()
    }

    override fun getListData() {
        promoteViewModel.getPromote("2")
    }
}
