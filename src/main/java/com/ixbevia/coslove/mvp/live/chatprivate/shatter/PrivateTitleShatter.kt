/*
 * Runs the title bar of a private chat screen. It reads the chat and member ids, nickname and
 * avatar from URL-encoded intent extras. It fills the title and official badge from cached
 * character data, then again from a fresh request on every resume, and shows online status from
 * the activity-scoped PrivateMsgViewModel. Scroll callbacks from the chat list fade and slide the
 * bar out or back in. It registers on the event bus in initView, and onDestroy unregisters it and
 * cancels the current animation.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterPrivateChatTittleBarBinding
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.mvp.live.chatprivate.PrivateMsgViewModel
import com.ixbevia.coslove.mvp.live.chatprivate.dialog.PrivateGuideDialog
import com.ixbevia.coslove.mvp.live.chatworld.WorldChatActivity
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecordShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.mvp.live.setting.LiveSettingActivity
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.setUpMedal
import com.ixbevia.coslove.widget.guideview.Guide
import com.ixbevia.lib.common.utils.ActivityManager

import java.net.URLDecoder

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrivateTitleShatter : Shatter() {

    /**
     * The hide and show animations share this one field, so it always holds the one started last,
     * and onDestroy cancels only that one.
     */
    private var anim: ObjectAnimator? = null
    /**
     * Each flag stops its own animation from restarting until its onAnimationEnd clears the flag.
     */
    private var isHideAnimRunning: Boolean = false
    private var isShowAnimRunning: Boolean = false
    private var chatId: String? = null
    private var nickName: String? = null
    private var avatar: String? = null
    private var guidView: Guide? = null
    private var chatMemberId: String? = null


    /**
     * Lazy, so the activity is only touched after the shatter is attached; because it uses the
     * activity's viewModels, other shatters of the same activity share this instance.
     */
    private val viewModel: PrivateMsgViewModel by lazy {
        activity.viewModels<PrivateMsgViewModel>().value
    }

    // Binds the layout through the generated static bind(View) on first use and caches it on the shatter
    val binding: ShatterPrivateChatTittleBarBinding
        get() {
            val cached = viewBinding
            if (cached == null) {
                val bound = ShatterPrivateChatTittleBarBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, containView) as ShatterPrivateChatTittleBarBinding
                viewBinding = bound
                return bound
            }
            return cached as ShatterPrivateChatTittleBarBinding
        }

    override fun getLayoutResId(): Int {
        return R.layout.shatter_private_chat_tittle_bar
    }

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)

        // A missing key becomes an empty string before decoding; with no extras at all the fields
        // stay null, and the settings click turns null ids into empty strings with orEmpty().
        intent?.extras?.also {
            chatId = URLDecoder.decode(it.getString("chatId", ""), "utf-8")
            chatMemberId = URLDecoder.decode(it.getString("memberId", ""), "utf-8")
            nickName = URLDecoder.decode(it.getString("nickName", ""), "utf-8")
            avatar = URLDecoder.decode(it.getString("avatar", ""), "utf-8")
        }


        EventBusUtils.register(this)

        // Saves the draft first, then clears the list and record state, then finishes.
        binding.btnBlack.setOnClickListener {
            findShatter<PrivateBottomShatter>()?.saveDraft()
            findShatter<LiveChatRecycleViewShatter>()?.onClearWhenFinish()
            findShatter<LiveChatRecordShatter>()?.clearChatRecord()
            finish()
        }

        binding.btnMore.setOnClickListener {
            LiveSettingActivity.startUserSetting(ActivityManager.getInstance().currentActivity(), chatMemberId.orEmpty(), chatId.orEmpty())
        }


        // Shows the guide dialog only while the KvModel flag reports a first visit.
        if (KvModel.isFirstTimeInPrivateChat) {
            showGuide()
        }

        updateUnReadNum()
        // Fills the badges from cached data right away; onResume then refreshes them from a
        // request.
        updateByCache()
    }

    fun updateByCache() {
        // If nothing is cached for this member, the views keep their layout defaults.
        val characterInfo = CharacterManager.characterInfo(chatMemberId)
        characterInfo?.let {
            binding.icOfficial.visibility = if (it.isOfficial) View.VISIBLE else View.GONE
            // An official account never shows a medal; a non-official one shows it only when an
            // icon exists.
            if (it.isOfficial) binding.vLevelTag.visibility = View.GONE
            else if (it.icon == null) binding.vLevelTag.visibility = View.GONE
            else {
                binding.vLevelTag.visibility = View.VISIBLE
                binding.vLevelTag.setUpMedal(it.icon, chatMemberId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateRightNow()
    }

    private fun updateRightNow() {
        // A null result counts as not official with no icon, so both the badge and the medal are
        // hidden.
        CharacterManager.requestUserInfo(lifecycleScope, chatMemberId, false) {
            val isOfficial = it?.isOfficial == true
            binding.icOfficial.visibility = if (isOfficial) View.VISIBLE else View.GONE
            if (isOfficial) binding.vLevelTag.visibility = View.GONE
            else if (it?.icon == null) binding.vLevelTag.visibility = View.GONE
            else {
                binding.vLevelTag.visibility = View.VISIBLE
                binding.vLevelTag.setUpMedal(it.icon, chatMemberId)
            }
            // Rebinds every row of the chat list once the member info has been applied.
            findShatter<LiveChatRecycleViewShatter>()?.notifyItemAll()
        }
    }


    override fun initData(intent: Intent?) {
        super.initData(intent)
        binding?.apply {
            tvTitle.text = nickName
        }

        observerToRefreshUI()
    }

    private fun observerToRefreshUI() {
        viewModel.onlineStatusLd.observe(activity) {
            binding?.apply {
                if (it != null) {
                    // Status 1 shows the online label and any other value hides it; a null value
                    // leaves the label as it was.
                    tvOnlineStatus.visibility = if (it.status == 1) View.VISIBLE else View.GONE
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<Int>?) {
        // A null event or any other key is ignored.
        when (event?.key) {
            "KEY_UN_READ_NUM_CHANGE" -> updateUnReadNum()
        }
    }

    private fun updateUnReadNum() {
    }


    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // When the list comes to rest, the bar is brought back.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            startShowBulletinAnim()
        }
    }

    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A negative dy hides the bar; positive or zero dy does nothing here.
        if (dy < 0) {
            startHideBulletinAnim()
        }
    }

    private fun startHideBulletinAnim() {
        if (isHideAnimRunning) {
            return
        }

        // Alpha 0 means the bar is already hidden, so it does not start again.
        if (containView?.alpha == 0f) {
            return
        }
        isHideAnimRunning = true
        // Slides the bar from its place up by 20dp, converted to pixels with getDp2px, while
        // fading it out over 300 ms.
        val pvh1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, getDp2px(-20f).toFloat())
        val pvh2 = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        anim = ObjectAnimator.ofPropertyValuesHolder(containView, pvh1, pvh2).setDuration(300)
        anim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isHideAnimRunning = false
                (activity as? WorldChatActivity)?.binding?.btnBlack2?.visibility = View.VISIBLE
            }
        })
        anim?.start()
    }

    private fun startShowBulletinAnim() {
        if (isShowAnimRunning) {
            return
        }

        // Alpha 1 means the bar is fully shown already.
        if (containView?.alpha == 1f) {
            return
        }
        isShowAnimRunning = true
        // Reverses the hide: the bar moves from -20dp back to 0 and fades in over 300 ms.
        val pvh1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, getDp2px(-20f).toFloat(), 0f)
        val pvh2 = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        anim = ObjectAnimator.ofPropertyValuesHolder(containView, pvh1, pvh2).setDuration(300)
        anim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isShowAnimRunning = false
                (activity as? WorldChatActivity)?.binding?.btnBlack2?.visibility = View.GONE
            }
        })
        anim?.start()
    }


    private fun showGuide() {
        val fd = PrivateGuideDialog()
        fd.show(activity.supportFragmentManager, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // Cancelling still fires onAnimationEnd, so the running flag resets and btnBlack2 gets the
        // same visibility change as on normal completion.
        anim?.cancel()
    }
}
