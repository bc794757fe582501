/*
 * Assembles a story detail page from shatter components: it sets up a transparent status bar,
 * reports a page view, stores the intent extras in the ShatterManager's shared data, then adds the
 * shatters and starts them. Toolbar taps and keyboard height changes are routed to individual
 * shatters, which are fetched from the shatter cache by simple class name. EventBus events on the
 * main thread refresh the public comment shatter, and the registration made in initView is undone
 * in onDestroy.
 */
package com.ixbevia.coslove.mvp.storychat.detail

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
import com.ixbevia.coslove.databinding.ActivityStoryDetailBinding
import com.ixbevia.coslove.manager.chat.observer.OnNetworkChangeInfo
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.capsule.shatter.ScrollTopIconShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.CapsuleInputCommentShatter
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.mvp.storychat.detail.shatter.StoryBottomShatter
import com.ixbevia.coslove.mvp.storychat.detail.shatter.StoryDetailRecycleViewShatter
import com.ixbevia.coslove.mvp.storychat.detail.shatter.StoryDetailShareShatter
import com.ixbevia.coslove.mvp.storychat.detail.shatter.StoryInputCommentImpl
import com.ixbevia.coslove.mvp.storychat.detail.shatter.StoryPublicCommentShatter
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryDetailActivity : BaseBindingActivity<ActivityStoryDetailBinding>(), IShatterActivity {

    private val shatterManager = ShatterManager(this)
    override fun getShatterManager() = shatterManager

    private val keyboardMutual: KeyboardMutual by lazy { KeyboardMutual() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)              //透明状态栏
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .apply {
                if (ImmersionBar.hasNavigationBar(this@StoryDetailActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()
        // When ImmersionBar reports a height of 0, 64 is used instead, so the status bar spacer
        // view never collapses to nothing.
        var statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        if (statusBarHeight == 0) {
            statusBarHeight = 64
        }
        binding.statusBar.layoutParams.height = statusBarHeight
        binding.statusBar.requestLayout()

        // Registration happens here and is paired with the unregister call in onDestroy.
        EventBusUtils.register(this)
        val storyId = intent.getStringExtra("storyId")
        val position = intent?.getStringExtra("position")
        val commentId = intent?.getStringExtra("commentId")

        val replyId = intent?.getStringExtra("replyId")
        reportEvent(
            "page_view",
            "page_view",
            "story_detail",
            arrayOf("story_id", storyId)
        )
        // Every value is stored before the shatters are added and started, so all of them are
        // already in the shared store when start() runs.
        shatterManager.saveData("storyId", storyId)
        // The flag is true only when a commentId arrived; a missing or empty commentId gives
        // false.
        if (!commentId.isNullOrEmpty()) {
            shatterManager.saveData("comment_flicker_flag", true)
        } else{
            shatterManager.saveData("comment_flicker_flag", false)
        }
        shatterManager.saveData("position", position)
        shatterManager.saveData("commentId", commentId)
        shatterManager.saveData("replyId", replyId)

        // Three shatters are handed a view from the binding together with the instance; the rest
        // are added with the instance alone.
        shatterManager
            .addShatter(StoryDetailRecycleViewShatter(binding.smartRefreshLayout, binding.detailRecycleView))
            .addShatter(PublicCommentShatter())
            .addShatter(StoryPublicCommentShatter(binding.smartRefreshLayout, binding.detailRecycleView))
            .addShatter(binding.shatterInputCom, CapsuleInputCommentShatter())
            .addShatter(binding.shatterBottomLayout, StoryBottomShatter())
            .addShatter(binding.shatterScrollTop, ScrollTopIconShatter())
            .addShatter(StoryInputCommentImpl())
            .addShatter(StoryDetailShareShatter())
            .start()
        binding.btnBlack.setOnClickListener {
            finish()
        }

        binding.btnShare.setOnClickListener {
            // Because of the safe cast, tapping share does nothing if no share shatter is cached
            // under this name.
            val shareShatter = shatterManager.shatterCache.getShatter(StoryDetailShareShatter::class.java.simpleName) as? StoryDetailShareShatter
            shareShatter?.showShareDialog()
        }
        // Any positive height passes that height to the comment input shatter; zero or a negative
        // value counts as the keyboard being hidden.
        keyboardMutual.heightLiveData().observe(this) {
            (shatterManager.shatterCache.getShatter(CapsuleInputCommentShatter::class.java.simpleName) as? CapsuleInputCommentShatter)?.let { input ->
                if (it > 0) {
                    input.onKeyboardShow(it)
                } else {
                    input.onKeyboardHide()
                }
            }
        }
    }

    fun showKeyboard(view: View) {
        keyboardMutual.showKeyboard(view)
    }

    fun hideKeyboard(view: View) {
        keyboardMutual.hideKeyboard(view)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<OnNetworkChangeInfo>?) {
        // Only the avatar key is handled; a null event or any other key falls through to the empty
        // branch.
        when (event?.key) {
            "KEY_COMMENT_UPDATE_AVATAR" -> {
                val commentShatter = shatterManager.shatterCache.getShatter(PublicCommentShatter::class.java.simpleName) as? PublicCommentShatter
                commentShatter?.notifySelfAvatar()
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: UpdateMemberExtraInfoEvent) {
        LogUtils.i("h5通知刷新用户额外信息:" + event.memberId)
        // If memberId is null, no request is made. Otherwise every comment in the public comment
        // shatter is refreshed once the user info callback runs.
        event.memberId?.let {
            CharacterManager.requestUserInfo(lifecycleScope, it,false){
                val commentShatter = shatterManager.shatterCache.getShatter(PublicCommentShatter::class.java.simpleName) as? PublicCommentShatter
                commentShatter?.notifyAllChange()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here means no further events reach this activity once it is destroyed.
        EventBusUtils.unregister(this)
    }
}
