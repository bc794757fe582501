/*
 * Opens a background picker for an AI group chat: it hosts CustomBgFragment with the group id and
 * public flag, then closes with a toast and a SetBgSuccessEvent once BgVM reports success.
 */
package com.ixbevia.coslove.mvp.groupchat

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.SetBgSuccessEvent
import com.ixbevia.coslove.databinding.ActivityChangeBgBinding
import com.ixbevia.coslove.mvp.bg.fragment.CustomBgFragment
import com.ixbevia.coslove.utils.kt.toWebp
import com.ixbevia.coslove.viewmodel.BgVM
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class AIGroupChatBgActivity: BaseBindingActivity<ActivityChangeBgBinding>() {
    private var viewModel: BgVM?=null
    private var isPublic = 0
    private var aiGroupId: String? = null
    override fun initView(savedInstanceState: Bundle?){
        ImmersionBar.with(this).run {
            transparentStatusBar().statusBarDarkFont(false).run {
                if (ImmersionBar.hasNavigationBar(this@AIGroupChatBgActivity)) {
                    this.navigationBarColor(R.color.black)
                    this.navigationBarDarkIcon(false)
                }
                this
            }
            init()
        }

        // The view model is scoped to this activity and is configured before the fragment is
        // attached.
        viewModel = ViewModelProvider(this).get(BgVM::class.java)
        viewModel?.role = ""
        isPublic = intent.getIntExtra("isPublic", 0)
        aiGroupId = intent.getStringExtra("aiGroupId")
        // Any nonzero extra counts as public: 0 gives false, and 1 or 2 gives true.
        viewModel?.publicType = isPublic != 0

        binding.ivBack.setOnClickListener {
            finish()
        }

        // The fragment gets the same group id and isPublic value the activity read, plus
        // isAiGroupChat set to true.
        replaceFragment(
            R.id.flContent,
            CustomBgFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isAiGroupChat",true)
                    putInt("isPublic",isPublic)
                    putString("aiGroupId", this@AIGroupChatBgActivity.aiGroupId)
                }
            }
        )
        // Only a true value acts; the posted event carries the current background URL converted by
        // toWebp, or null when no image is set.
        viewModel?.setBgSuccess?.observe(this){
            if (it == true) {
                ToastUtils.show("设置成功")
                val currentImgUrl = viewModel?.curImageBg?.imgUrl?.toWebp()
                EventBusUtils.post(SetBgSuccessEvent(true, currentImgUrl))
                finish()
            }
        }
    }

    /**
     * A null fragment leaves the container unchanged; tag is used only when isAddBackStack is
     * true.
     */
    private fun replaceFragment(layoutId: Int, fragment: Fragment?, tag: String = "", isAddBackStack: Boolean = false) {
        val mTransaction = supportFragmentManager.beginTransaction()
        fragment?.let {
            mTransaction.replace(layoutId, fragment)
            if (isAddBackStack)
                mTransaction.addToBackStack(tag)
            mTransaction.show(fragment)
            mTransaction.commit()
        }

    }
}
