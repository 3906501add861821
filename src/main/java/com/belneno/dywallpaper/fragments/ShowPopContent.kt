package com.belneno.dywallpaper.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.belneno.dywallpaper.databinding.FragmentMyScrollableBinding
import kotlin.jvm.internal.Ref

fun ShowPopContent(fragment:MyFragment, showPop: Ref.ObjectRef<MutableState<Boolean>>, binding: FragmentMyScrollableBinding): @Composable () -> Unit = {
    // showPop.element is read on every composition, so a state object put into the ref later is
    // picked up.
    fragment.showPop(fragment, showPop.element, binding,fragment.myDownloadFragment, DeleteResetCallback(fragment, binding))
}
