/*
 * Shows the success screen for a theater image by placing a PageResultFragment into flContent. The
 * override then calls the public no-argument initView overload, followed by the empty data and
 * listener setup.
 */
package com.ixbevia.coslove.mvp.genimage.fragment

import android.os.Bundle
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingFragment
import com.ixbevia.coslove.databinding.FragmentTheaterImageCreatedBinding
import com.ixbevia.coslove.utils.kt.replaceFragment

/**
 * 剧场图生成成功
 */
class TheaterImageCreatedFragment : BaseBindingFragment<FragmentTheaterImageCreatedBinding>(){

    override fun initView(savedInstanceState: Bundle?) {
        initView()
        initData()
        initListener()
    }

    fun initView() {
        replaceFragment(R.id.flContent, PageResultFragment())
    }

    private fun initData() {

    }

    private fun initListener() {
        binding.run {

        }
    }



}
