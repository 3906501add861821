/*
 * Ends delete mode by clearing the fragment's showDelete flag and restoring the label "删除" on
 * tvDelete.
 */
package com.belneno.dywallpaper.fragments

import com.belneno.dywallpaper.databinding.FragmentMyScrollableBinding

class DeleteResetCallback(val fragment: MyFragment, val binding: FragmentMyScrollableBinding): () -> Unit {

  override fun invoke() {
    fragment.showDelete = false
    binding.tvDelete.text = "删除"
  }
}
