/*
 * Hosts the detail screen for one dynamic, built from shatters that each own part of the layout.
 * initView reads the launch extras and stores them in the ShatterManager before adding and
 * starting the shatters, so the shatters can read these values. Keyboard height changes are
 * forwarded to CapsuleInputCommentShatter. EventBus events about avatar or member info refresh
 * PublicCommentShatter.
 */
package com.ixbevia.coslove.mvp.dynamic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.bean.UpdateMemberExtraInfoEvent
import com.ixbevia.coslove.databinding.ActivityDynamicDetailBinding
import com.ixbevia.coslove.manager.chat.observer.OnNetworkChangeInfo
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.mvp.capsule.shatter.ScrollTopIconShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsuleInputCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.mvp.dynamic.shatter.DynamicDetailBottomShatter
import com.ixbevia.coslove.mvp.dynamic.shatter.DynamicDetailRecycleViewShatter
import com.ixbevia.coslove.mvp.dynamic.shatter.DynamicDetailTitleShatter
import com.ixbevia.coslove.mvp.dynamic.shatter.DynamicInputCommentImpl
import com.ixbevia.coslove.mvp.dynamic.shatter.DynamicPublicCommentShatter
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.kt.parseColor
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicDetailActivity : BaseBindingActivity<ActivityDynamicDetailBinding>(),
    IShatterActivity {

    private val shatterManager = ShatterManager(this)
    override fun getShatterManager() = shatterManager

    private val keyboardMutual by lazy { KeyboardMutual() }

    override fun initView(savedInstanceState: Bundle?) {

        // Every extra is read as a nullable String, and null values are stored as they are.
        val dynamicId = intent.getStringExtra("dynamicId")
        val source = intent.getStringExtra("source")
        val position = intent?.getStringExtra("position")
        val commentId = intent?.getStringExtra("commentId")
        val replyId = intent?.getStringExtra("replyId")

        // 状态栏设置
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(!source.isFromFun()).apply {
                // Navigation bar colour and icon settings are applied only on devices that report
                // a navigation bar.
                if (ImmersionBar.hasNavigationBar(this@DynamicDetailActivity)) {
                    navigationBarColor(R.color.white)
                    navigationBarDarkIcon(true)
                }
            }
            .init()

        // Registration here is needed for the two @Subscribe handlers below to fire, and it is
        // paired with the unregister in onDestroy.
        EventBusUtils.register(this)

        // 数据初始化状态存储
        shatterManager.saveData("dynamicId", dynamicId)
        shatterManager.saveData("source", source)
        // True only when a non-empty commentId was passed; a null or "" commentId stores false.
        shatterManager.saveData("comment_flicker_flag", !commentId.isNullOrEmpty())
        shatterManager.saveData("position", position)
        shatterManager.saveData("commentId", commentId)
        shatterManager.saveData("replyId", replyId)

        // This check mirrors the status bar branch above: when isFromFun is true, the status bar
        // font is light, the background is set to a fixed dark colour, and topBgFun replaces
        // topBgNormal.
        if (source.isFromFun()) {
            binding.bgView.setBackgroundColor("#131218".parseColor())
            binding.topBgFun.visibility = View.VISIBLE
            binding.topBgNormal.visibility = View.GONE
        }

        // shatter 添加
        shatterManager
            .addShatter(
                binding.shatterTitleBar,
                DynamicDetailTitleShatter()
            )
            .addShatter(
                binding.shatterContent,
                DynamicDetailRecycleViewShatter()
            )
            .addShatter(
                binding.shatterBottomLayout,
                DynamicDetailBottomShatter()
            )
            .addShatter(
                PublicCommentShatter()
            )
            .addShatter(
                DynamicPublicCommentShatter()
            )
            .addShatter(
                binding.shatterInputCom,
                CapsuleInputCommentShatter()
            )
            .addShatter(
                binding.shatterScrollTop,
                ScrollTopIconShatter()
            )
            .addShatter(
                DynamicInputCommentImpl()
            )
            .start()

        // The observer is bound to this activity's lifecycle. A positive height, such as 800,
        // calls onKeyboardShow(800) on the input shatter, and 0 or a negative value calls
        // onKeyboardHide.
        keyboardMutual.heightLiveData().observe(this) {
            shatterManager.withShatterLifecycle<CapsuleInputCommentShatter> {
                if (it > 0) {
                    onKeyboardShow(it)
                } else {
                    onKeyboardHide()
                }
            }
        }
    }

    /**
     * Delegates to the shared KeyboardMutual instance, so any change in keyboard height reaches
     * the observer registered in initView.
     */
    fun showKeyboard(view: View) {
        keyboardMutual.showKeyboard(view)
    }

    fun hideKeyboard(view: View) {
        keyboardMutual.hideKeyboard(view)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<OnNetworkChangeInfo?>?) {
        // Only KEY_COMMENT_UPDATE_AVATAR is handled; a null event or any other key does nothing.
        when (event?.key) {
            "KEY_COMMENT_UPDATE_AVATAR" -> {
                shatterManager.withShatterLifecycle<PublicCommentShatter> {
                    notifySelfAvatar()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: UpdateMemberExtraInfoEvent) {
        LogUtils.i("h5通知刷新用户额外信息:${event.memberId}")
        // A null memberId skips the request. Otherwise the comment list is fully refreshed only in
        // the callback, after the user info request for that member returns.
        event.memberId?.let {
            CharacterManager.requestUserInfo(lifecycleScope, it, false) {
                shatterManager.withShatterLifecycle<PublicCommentShatter> {
                    notifyAllChange()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from delivering events to this destroyed activity after
        // super.onDestroy() has run.
        EventBusUtils.unregister(this)
    }
}
