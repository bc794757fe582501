/*
 * Confirms turning teenager mode on, with dark status-bar text and a black navigation bar where
 * the device has one. btnBlack only finishes this screen, while btnOpen opens
 * TeenagerPassWordActivity with from=open and leaves this screen on the back stack.
 */
package com.ixbevia.coslove.mvp.teenager

import android.os.Bundle
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.databinding.ActivityTeenagerOpenBinding
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.gyf.immersionbar.ImmersionBar

class TeenagerOpenActivity : BaseBindingActivity<ActivityTeenagerOpenBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        val bar = ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)

        if (ImmersionBar.hasNavigationBar(this)) {
            bar.navigationBarColor(R.color.black)
            bar.navigationBarDarkIcon(false)
        }
        bar.init()
        binding.btnBlack.setOnClickListener { view ->
            finish()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        // Passes "open" rather than the "close" used by TeenagerActivity; that value is the only
        // difference between the two routes into the password screen.
        binding.btnOpen.setOnClickListener { view ->
            internalStartActivity(
                this, TeenagerPassWordActivity::class.java,
                arrayOf("from" to "open")
            )
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
