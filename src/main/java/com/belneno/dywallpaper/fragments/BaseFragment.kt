/*
 * Base fragment that runs setup hooks in a fixed order once the view exists, and a one-time hook
 * on the first resume. onViewCreated calls initView, observe and initData in that order, and
 * onResume calls onFirstVisible only while isFirstVisible is still true.
 */
package com.belneno.dywallpaper.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.belneno.baseui.activity.BaseActivity

abstract class BaseFragment : Fragment() {

    // 首次 onResume 之前为 true
    var isFirstVisible = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observe()
        initData()
    }

    open fun initView() {}
    open fun observe(){}
    open fun initData(){}
    open fun onFirstVisible(){}

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }

    open fun hideLoading(){
        if(requireActivity() is BaseActivity){
        }
    }

    open fun showLoading(
        tip: String = "Loading...",
        dismissOnTouchOutside: Boolean = false
    ){
        if(isDetached)return
    }

    override fun onResume() {
        super.onResume()
        // 第一次可见
        if (isFirstVisible) {
            onFirstVisible()
        }
        // Cleared after the hook, so later resumes skip it.
        isFirstVisible = false
    }
}
