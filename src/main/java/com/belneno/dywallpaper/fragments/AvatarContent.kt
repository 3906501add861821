/*
 * Returns a composable lambda that sets up the binding's avatarCompose view and shows the user's
 * avatar, loaded from its completed URL. Tapping the avatar opens PersonalActivity from the
 * fragment's context.
 */
package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.Composable
import com.belneno.common.startPage
import com.belneno.dywallpaper.activity.PersonalActivity
import com.belneno.dywallpaper.applyDefaultViewCompositionStrategy
import com.belneno.dywallpaper.databinding.FragmentMyScrollableBinding
import com.belneno.dywallpaper.entity.Userinfo
import com.belneno.dywallpaper.toCompleteUrl

fun AvatarContent(binding_: FragmentMyScrollableBinding, userinfo:Userinfo, fragment: MyFragment): @Composable () -> Unit = {
    binding_.avatarCompose.apply {
      applyDefaultViewCompositionStrategy()
      // When userinfo.avatar is null, userAvatar is never called, so no avatar and no tap action
      // are set up.
      userinfo.avatar?.let {
        userAvatar(it.toCompleteUrl()) {
          fragment.requireContext().startPage(PersonalActivity::class.java)
        }
      }

    }
}
