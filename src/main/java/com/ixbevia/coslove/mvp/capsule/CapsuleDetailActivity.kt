/*
 * Hosts the memory-capsule detail screen by splitting it into shatter components that a single
 * ShatterManager registers and starts. initView styles the system bars, then copies the launch
 * intent extras into the manager's shared data store before any shatter is added or started. A
 * lazily created KeyboardMutual reports keyboard height, which is forwarded to the comment input
 * shatter. Two EventBus handlers, registered at the end of initView and unregistered in onDestroy,
 * push avatar and user-info refreshes into the public comment shatter.
 */
package com.ixbevia.coslove.mvp.capsule

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.bean.UpdateMemberExtraInfoEvent
import com.ixbevia.coslove.databinding.ActivityCapsuleDetailBinding
import com.ixbevia.coslove.manager.chat.observer.OnNetworkChangeInfo
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.capsule.shatter.CapsuleTitleBarShatter
import com.ixbevia.coslove.mvp.capsule.shatter.ScrollTopIconShatter
import com.ixbevia.coslove.mvp.capsule.shatter.bottom.CapsuleBottomCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.bottom.CapsuleBottomShatter
import com.ixbevia.coslove.mvp.capsule.shatter.bottom.CapsuleLikeImpl
import com.ixbevia.coslove.mvp.capsule.shatter.bottom.CapsuleLikeShatter
import com.ixbevia.coslove.mvp.capsule.shatter.bottom.LoadCapsuleShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsuleInputCommentImpl
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsuleInputCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsulePublicCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.detail.CapsuleRecycleViewImpl
import com.ixbevia.coslove.mvp.capsule.shatter.detail.CapsuleRecycleViewShatter
import com.ixbevia.coslove.mvp.capsule.shatter.detail.ReqCapsuleDetailShatter
import com.ixbevia.coslove.mvp.capsule.shatter.share.ShareGroupShatter
import com.ixbevia.coslove.mvp.capsule.shatter.share.ShareShatter
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("LongLogTag")
class CapsuleDetailActivity : BaseBindingActivity<ActivityCapsuleDetailBinding>(), IShatterActivity {
    companion object{
        const val TAG = "CapsuleDetailActivity"
    }

    override fun onStart() {
        super.onStart()
        // With the window set not to react to the soft keyboard, keyboard layout changes come only
        // from the KeyboardMutual height observer set up in initView.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /**
     * Built on first use; both the height observer and the show/hide helpers go through this one
     * instance.
     */
    private val keyboardMutual:KeyboardMutual by lazy {
        KeyboardMutual()
    }

    /**
     * Created along with the activity, so it exists before initView runs; every shatter looks up
     * peers and shared values through it.
     */
    private val shatterManager = ShatterManager(this)
    override fun getShatterManager(): ShatterManager  = shatterManager
    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
        // The navigation bar is recoloured only when the device has one; the status bar settings
        // apply either way.
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.navigationBarColor(R.color.white)
            immersionBar.navigationBarDarkIcon(true)
        }
        immersionBar.init()
        // Every extra is read as a String and may be null, including when the intent itself is
        // null.
        val memoryCapsuleId = intent?.getStringExtra("memoryCapsuleId")
        val chatRole = intent?.getStringExtra("chatRole")
        val position = intent?.getStringExtra("position")
        val commentId = intent?.getStringExtra("commentId")
        val replyId = intent?.getStringExtra("replyId")
        // The flag is true only for a non-empty commentId: null or "" give false, "abc" gives
        // true.
        if (commentId.isNullOrEmpty()){
            shatterManager.saveData("comment_flicker_flag", false)
        }else{
            shatterManager.saveData("comment_flicker_flag", true)
        }
        // All keys are written before addShatter and start, so the values are already in the store
        // when the shatters are started.
        shatterManager.saveData("capsuleId",memoryCapsuleId)
        shatterManager.saveData("chat_role",chatRole)
        shatterManager.saveData("position",position)
        shatterManager.saveData("commentId",commentId)
        shatterManager.saveData("replyId",replyId)
        // Shatters given a binding view are attached to that part of the layout; the others are
        // added without a view. start() is called once, after the full chain is registered.
        shatterManager
            .addShatter(binding.shatterTitleBar, CapsuleTitleBarShatter())
            .addShatter(binding.shatterScrollTop, ScrollTopIconShatter())
            .addShatter(binding.shatterShareGroup, ShareGroupShatter())
            .addShatter(ShareShatter())
            .addShatter(ReqCapsuleDetailShatter())
            .addShatter(binding.shatterContent, CapsuleRecycleViewShatter())
            .addShatter(CapsuleRecycleViewImpl())
            .addShatter(PublicCommentShatter())
            .addShatter(CapsulePublicCommentShatter())
            .addShatter(binding.shatterInputCom, CapsuleInputCommentShatter())
            .addShatter(CapsuleInputCommentImpl())
            .addShatter(binding.shatterBottomLayout, CapsuleBottomShatter())
            .addShatter(CapsuleLikeShatter())
            .addShatter(CapsuleLikeImpl())
            .addShatter(CapsuleBottomCommentShatter())
            .addShatter(LoadCapsuleShatter())
            .start()

        // memoryCapsuleId goes into the page-view report unchanged, even when it is null.
        reportEvent("page_view", "page_view", "memory_capsule", arrayOf("capsule_id", memoryCapsuleId))

        // The observer follows this activity's lifecycle. A height above 0 (e.g. 600) calls
        // onKeyboardShow(600); 0 or less calls onKeyboardHide. If no CapsuleInputCommentShatter is
        // registered, the value is only logged.
        keyboardMutual.heightLiveData().observe(this, { kbHeight->
            KLog.i(TAG,"keyboardMutual height = $kbHeight")
            shatterManager.getShatter<CapsuleInputCommentShatter>()?.let {shatter->
                if (kbHeight > 0){
                    shatter.onKeyboardShow(kbHeight)
                }else{
                    shatter.onKeyboardHide()
                }
            }
        })
        // Registered last, after every shatter is running, so event handlers can find them;
        // onDestroy unregisters.
        EventBusUtils.register(this)
    }

    fun showKeyboard(view: View){
        keyboardMutual.showKeyboard(view)
    }

    fun hideKeyboard(view: View){
        keyboardMutual.hideKeyboard(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(busBean: EventBusBean<OnNetworkChangeInfo>?) {
        // Only the key "KEY_COMMENT_UPDATE_AVATAR" triggers work; a null bean or any other key
        // does nothing.
        when (busBean?.key) {
            "KEY_COMMENT_UPDATE_AVATAR" -> {
                shatterManager.getShatter<PublicCommentShatter>()?.notifySelfAvatar()
            }
        }
    }

    //h5请求刷新用户扩展信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: UpdateMemberExtraInfoEvent) {
        LogUtils.i("h5通知刷新用户额外信息:${event.memberId}")
        // A null memberId skips the request. The request runs in lifecycleScope, and its callback
        // refreshes every item in the public comment shatter, if that shatter is registered.
        event.memberId?.let { mid->
            CharacterManager.requestUserInfo(lifecycleScope,mid,false){
                shatterManager.getShatter<PublicCommentShatter>()?.notifyAllChange()
            }
        }
    }

}
