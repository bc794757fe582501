/*
 * Lets the user choose a chat background for one role. It reads the role id, role type and
 * visibility flag from the intent extras and copies them into an activity-scoped BgVM. It also
 * asks IntimacyViewModel for that role's intimacy, then shows either the official or the custom
 * background fragment. When BgVM reports success, it shows a toast, posts a SetBgSuccessEvent with
 * the chosen image URL converted by toWebp, and closes.
 */
package com.ixbevia.coslove.mvp.bg

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.SetBgSuccessEvent
import com.ixbevia.coslove.databinding.ActivityChangeBgBinding
import com.ixbevia.coslove.mvp.bg.fragment.CustomBgFragment
import com.ixbevia.coslove.mvp.bg.fragment.OfficialBgFragment
import com.ixbevia.coslove.mvp.chat.viewmodel.IntimacyViewModel
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.toWebp
import com.ixbevia.coslove.viewmodel.BgVM
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class ChangeBgActivity : BaseBindingActivity<ActivityChangeBgBinding>() {

    private var role: String? = null
    private var type = 0
    private var viewModel: BgVM? = null
    private var intimacyViewModel: IntimacyViewModel? = null
    private var publicType = false
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()  // 透明状态栏
            .statusBarDarkFont(false)        // 状态栏字体为亮色
            .apply {
                if (ImmersionBar.hasNavigationBar(this@ChangeBgActivity)) {
                    navigationBarColor(R.color.black)    // 导航栏颜色
                    navigationBarDarkIcon(false)   // 导航栏图标为亮色
                }
            }
            .init()
        // With no extras, role stays null, type stays 0 and publicType stays false. If extras
        // exist but lack the key, publicType defaults to true instead.
        intent?.extras?.let {
            role = it.getString("role", "")
            // A missing key falls back to "0". A non-numeric value makes toInt throw.
            type = it.getString("roleType", "0").toInt()
            // "0" 表示公开
            publicType = it.getString("publicType", "0").toInt() == 0
        }

        // ViewModelProvider(this) scopes both models to this activity, so they survive
        // configuration changes.
        viewModel = ViewModelProvider(this)[BgVM::class.java]
        viewModel?.role = this.role
        viewModel?.type = this.type
        viewModel?.publicType = this.publicType
        intimacyViewModel = ViewModelProvider(this)[IntimacyViewModel::class.java]
        LogUtils.i("角色id是：$role" + "角色类型是" + type + "公开的类型是" + publicType)
        observerToRefreshUI()
        intimacyViewModel?.getIntimacy(role)

        initListener()
        initFragment()
    }

    private fun observerToRefreshUI() {
        viewModel?.setBgSuccess?.observe(this) {
            // Comparing with true also ignores a null emission.
            if (it == true) {
                ToastUtils.show("设置成功")
                EventBusUtils.post(SetBgSuccessEvent(
                    isAiGroupChat = false ,
                    imgUrl = viewModel?.curImageBg?.imgUrl?.toWebp()))
                finish()
            }
        }
    }

    private fun initFragment() {
        // Type 0 selects the official list, and any other value selects custom. For example,
        // roleType "2" opens CustomBgFragment.
        if (type == 0) {
            replaceFragment(R.id.flContent, OfficialBgFragment())
        } else {
            replaceFragment(R.id.flContent, CustomBgFragment())
        }
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
    }

    private fun replaceFragment(
        layoutId: Int,
        fragment: Fragment?,
        tag: String = "",
        isAddBackStack: Boolean = false
    ) {
        val mTransaction = supportFragmentManager.beginTransaction()
        // A null fragment leaves the begun transaction uncommitted, so nothing changes on screen.
        if (fragment != null) {
            mTransaction.replace(layoutId, fragment)
            if (isAddBackStack) {
                mTransaction.addToBackStack(tag)
            }
            mTransaction.show(fragment)
            mTransaction.commit()
        }
    }
}
