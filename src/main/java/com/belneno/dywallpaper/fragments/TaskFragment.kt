/*
 * Empty fragment on BaseFragment, created through the static getInstance factory.
 */
package com.belneno.dywallpaper.fragments

class TaskFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun getInstance() = TaskFragment()
    }
}
