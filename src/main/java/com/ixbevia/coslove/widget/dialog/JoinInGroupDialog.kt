/*
 * Fragment dialog that tells the user a group needs a minimum member level, read from the
 * arguments and shown in the title. Its link flags the voice-call reminder to skip the next resume
 * when the current activity is MainActivity, then opens a web page. The confirm and close buttons
 * only dismiss.
 */
package com.ixbevia.coslove.widget.dialog

import android.graphics.Paint
import android.os.Bundle
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.databinding.DialogJoinInGroupBinding
import com.ixbevia.coslove.manager.VoiceCallTriggerRemindManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.navToWebPager

/**
 * 加入圈子
 */
class JoinInGroupDialog : BaseDialogFragment<DialogJoinInGroupBinding>() {

    private var needMemberLevel = 1

    override fun getBundleData() {
        super.getBundleData()
        arguments?.let {
            // A missing argument falls back to level 1; for example, 3 gives a title naming L3.
            needMemberLevel = it.getInt("needMemberLevel", 1)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        binding?.let {
            it.tvTittle.text = "该圈子面向 L$needMemberLevel 及以上等级会员开放"
            it.tvHowToLevelUp.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun initData() {

    }

    private fun ignoreResume(){
        LogUtils.i("跳转了别的页面，回来时会触发onResume")
        if(currentActivity() is MainActivity){
            LogUtils.i("显示弹窗会影响曝光，在首页时，需要忽略本次对曝光次数的影响")

            // Set before navToWebPager, so the flag is already in place for the onResume that
            // fires on return; other activities leave it untouched.
            VoiceCallTriggerRemindManager.setIgnoreResume(true)
        }
    }
    private fun initListener() {
        binding?.let {
            it.tvHowToLevelUp.clickWithTrigger {
                ignoreResume()
                navToWebPager(
                    WebUrl.getSlimeUrl("4674-922BB8EB")
                )
            }
            it.tvConfirm.clickWithTrigger {
                dismiss()
            }
            it.ivClose.clickWithTrigger {
                dismiss()
            }
        }
    }
}
