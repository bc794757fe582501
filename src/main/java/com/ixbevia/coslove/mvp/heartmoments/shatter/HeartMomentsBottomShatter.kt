/*
 * Drives the bottom panel of the chat story screen: a list of reply options, a waiting indicator
 * and a chapter entry card. New messages come in through refreshSendMsgList, which builds option
 * rows. Each row is measured by hand so the options container can animate to their total height. A
 * tapped option, or an option unlock reported by the shared MomentsTheaterDetailViewModel, ends in
 * showWaitLayout, which hands off to HeartMomentsDetailShatter after a delay. Chapter unlocks and
 * entry clicks go through showHeartMomentsEnterLayout, which stores showTip and tipText so a later
 * refresh can reuse them.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.Chapter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.ItemHeartMomentsSendMsgBinding
import com.ixbevia.coslove.databinding.ShatterHeartMomentsBottomBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.mvp.heartheater.MomentsTheaterActivity
import com.ixbevia.coslove.mvp.heartheater.shatter.ProgressShatter
import com.ixbevia.coslove.mvp.heartheater.viewmodel.MomentsTheaterDetailViewModel
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsActivity
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsMsgManager
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.animBreath
import com.ixbevia.coslove.utils.keyboardmutual.animBreathClick
import com.ixbevia.coslove.utils.keyboardmutual.animHeight
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.screenWidth
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//@Note：HeartMomentsActivity 聊天布局选项Layout

class HeartMomentsBottomShatter : Shatter() {
    /**
     * The view model comes from the hosting activity's viewModels, so it is shared with other code
     * in that activity that asks for the same type. The cast requires the activity to be a
     * ComponentActivity.
     */
    internal val detailViewModel by lazy {
        (activity as ComponentActivity).viewModels<MomentsTheaterDetailViewModel>().value
    }

    /** 首次访问时绑定 containView，并缓存到 viewBinding */
    val binding: ShatterHeartMomentsBottomBinding
        get() {
            // Binding is deferred until first access, so containView must already exist by then. A
            // cached viewBinding is assumed to be of this binding type.
            val current = viewBinding
            if (current == null) {
                val bound = ShatterHeartMomentsBottomBinding.bind(containView)
                viewBinding = bound
                return bound
            }
            return current as ShatterHeartMomentsBottomBinding
        }

    /**
     * Stays null until initView runs, which is why every use goes through safe calls.
     */
    private var player: SimpleCosPlayer? = null

    override fun getLayoutResId(): Int = R.layout.shatter_heart_moments_bottom

    /**
     * Registration here is paired with unregistration in onDestroy, and the player is created
     * before any option can be tapped.
     */
    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        EventBusUtils.register(this)
        player = SimpleCosPlayer.create(activity)
        initWaitLayout()
    }

    fun refreshSendMsgList(conversation: ConversationBean) {
        //每次有新消息时，重新生成发送选项列表
        val options = mutableListOf<OptionBean>()
        // When characterType is 1, a conversation with options uses them as given. Otherwise it
        // gets one synthetic option, for example id = conversationId, unlocked, amount 0, content
        // taken from contentObj. Other character types use only optionList, so a null list yields
        // an empty panel.
        if (conversation.characterType == 1) {
            //没有选项时，用对话内容生成一个免费选项
            if (conversation.optionList?.size.orDef() > 0) {
                conversation.optionList?.let { options.addAll(it) }
            } else {
                val option = OptionBean()
                option.run {
                    optionId = conversation.conversationId
                    isLock = false
                    amount = 0
                    content = conversation.contentObj?.content
                }
                options.add(option)
            }
        } else {
            conversation.optionList?.let { options.addAll(it) }
        }

        setUpOptionListLayout(options)
    }

    /** 创建列表布局 */
    private fun setUpOptionListLayout(options: MutableList<OptionBean>) {
        // Old rows are cleared first, so each call replaces the panel rather than appending to it.
        binding.sendLayout.removeAllViews()
        var currViewLayoutHeight = 0
        val viewList = mutableListOf<View>()
        options.forEach { opt ->
            val item = R.layout.item_heart_moments_send_msg.inflate(activity)

            ItemHeartMomentsSendMsgBinding.bind(item).let { vb ->
                vb.sendContent.text = opt.content
                // Only options that are both locked and priced above zero get the gradient button,
                // the alternate icon and the stone price. Every other option keeps the layout's
                // default look.
                if (opt.isLock && opt.amount > 0) {
                    vb.btnSend.background = ShapeBuilder().apply {
                        corner(9F)
                        gradient(0, "#FFE9B8", "#FFC662")
                    }.build()
                    vb.btnSend.setImageResource(R.drawable.ic_heart_moments_send2)
                    vb.stoneLayout.visibility = View.VISIBLE
                    vb.stoneText.text = "${opt.amount}"
                }
                item.clickWithTrigger {
                    player?.with()?.handleAudioFocus(false)?.isLoopWhenCompletion(false)
                        ?.playMusicByUrl("60f183ea75764c14bef19a3b59f532b8.mp3".asOnline())
                    // The wait layout and the tapped row pulse together. Further handling is left
                    // to the closure that runs when the row's animation ends.
                    binding.waitLayout.animBreathClick(1F, 0.9F, 150L)
                    vb.root.animBreathClick(
                        1F, 0.9F, 150L,
                        end = HeartMomentsBottomShatterSetUpOptionListLayoutClosure1x2x1(
                            opt, this@HeartMomentsBottomShatter, options
                        )
                    )
                }

                // Measuring here gives measuredHeight a value before the row is attached, so the
                // target height can be summed up front.
                layoutView(item)
                viewList.add(item)
                // Each row adds its height plus a 1dp gap. Two rows of 120px at 3px per dp give
                // 246px.
                currViewLayoutHeight += item.measuredHeight + 1.dp2px
            }
        }
        // The container animates to the summed height, and the collected rows are passed to the
        // status callback instead of being added here.
        binding.sendLayout.animHeight(
            to = currViewLayoutHeight.toFloat(),
            duration = 100L,
            statusCallback = HeartMomentsBottomShatterSetUpOptionListLayoutClosure2(viewList, this)
        )
        findShatter<HeartMomentsRecycleViewShatter>()?.smoothScrollToLast()
    }

    /** 对列表消息进行布局 */
    private fun layoutView(item: View) {
        // Width is forced to the full screen width. The height limit is the very large value (1
        // shl 29) - 1 in AT_MOST mode, so each row wraps its own content.
        val width: Int = View.MeasureSpec.makeMeasureSpec(
            screenWidth(), View.MeasureSpec.EXACTLY
        )
        val height: Int = View.MeasureSpec.makeMeasureSpec(
            ((1 shl 29) - 1), View.MeasureSpec.AT_MOST
        )
        item.measure(width, height)
    }

    private fun initWaitLayout() {
        // Alpha is reset as well as visibility, so the layout reappears fully opaque.
        binding.waitLayout.alpha = 1F
        binding.waitLayout.visibility = View.VISIBLE
    }

    /**
     * Called after an option is chosen. It clears the options, collapses the container to a fixed
     * 50dp, saves progress, and moves to the next conversation one second later.
     */
    internal fun showWaitLayout(userSelectOpt: OptionBean) {
        binding.sendLayout.removeAllViews()
        val toHeight = 50.dp2px
        binding.sendLayout.layoutParams.height = toHeight
        binding.waitLayout.visibility = View.VISIBLE
        findShatter<ProgressShatter>()?.saveDHProgress(from = "选项发送")
        binding.sendLayout.postDelayed({
            findShatter<HeartMomentsDetailShatter>()?.jumpNextConversation(userSelectOpt)
        }, 1000)
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)

        // The observed pair's second value is the unlocked chapter id. The chapter is looked up in
        // the detail shatter's chapter list and marked unlocked there.
        detailViewModel.unlockChapterLd.observe(this) {
            findShatter<HeartMomentsDetailShatter>()?.let { detailShatter ->
                val nextChapterId = it.second
                val novelId = detailShatter.getSaveData("novelId") as String?
                KLog.i("对话式", "点击入口，$nextChapterId 解锁成功，更新入口UI")
                val chapter = detailShatter.detail?.chapterList?.firstOrNull {
                    it.chapterId == nextChapterId
                }?.apply { this.isLock = false }
                // Passing the stored showTip and tipText keeps the tip state from the previous
                // entry-panel call.
                showHeartMomentsEnterLayout(chapter, showTip, tipText)
                detailShatter.findShatter<ProgressShatter>()
                    ?.saveDHProgress(nextChapterId, from = "入口解锁")
                // After the progress save, the theater activity opens with the novel and chapter
                // ids, and isNeedLoading is set to false.
                internalStartActivity(
                    detailShatter.activity,
                    MomentsTheaterActivity::class.java,
                    arrayOf(
                        "novelId" to novelId,
                        "chapterId" to nextChapterId,
                        "isNeedLoading" to false
                    )
                )
            }
        }

        // The pair's second value is the unlocked option. The animation and sound play even when
        // that option is null, but the message, wait layout and scroll still depend on it.
        detailViewModel.unlockOptionLd.observe(this) {
            (activity as? HeartMomentsActivity)?.binding?.vipSvgaAnim?.let { svga ->
                svga.visibility = View.VISIBLE
                svga.loadImage(
                    "05087080a0c343a686a07a3889dd2a47.svga".asOnline(),
                    HeartMomentsBottomShatterInitDataClosure2x1x1
                )
                val listener = HeartMomentsBottomShatterInitDataInvokeLambdaInlinedAddListenerDefaultClosure2x1x1(svga)
                svga.callback = listener
            }
            player?.with()?.handleAudioFocus(false)?.isLoopWhenCompletion(false)
                ?.playMusicByUrl("0dc037f401424c13b83e43389fa2e451.MP3".asOnline())
            val opt = it.second
            // The saved novelId serves as the session id for the option message.
            val sessionId = getSaveData("novelId") as String?
            HeartMomentsMsgManager.sendOptionsMsg(sessionId, opt)
            opt?.let { showWaitLayout(it) }
            findShatter<HeartMomentsRecycleViewShatter>()?.smoothScrollToLast()
        }
    }

    internal fun unLockOption(opt: OptionBean, optionSize: Int) {
        StoneInfoManager.requestStoneInfo {
            // The closure receives the option, this shatter and the option count, and it runs only
            // when stone info is non-null.
            it?.let(HeartMomentsBottomShatterUnLockOptionClosure(opt, this, optionSize))
        }
    }

    /** 显示入口UI */
    fun showHeartMomentsEnterLayout(
        chapter: Chapter?,
        showTip: Boolean = false,
        tipText: String? = null,
        needToClearId: Boolean = false,
    ) {
        // A null chapter leaves the panel, stored tip state and listeners untouched.
        if (chapter == null) return
        this.showTip = showTip
        this.tipText = tipText
        binding.ivCover.loadImage(chapter.coverUrl)
        binding.tvTitle.text = chapter.title
        binding.tvContent.text = chapter.summary
        binding.theaterEnterTip.visibility = if (showTip) View.VISIBLE else View.GONE
        // An empty or null tipText keeps whatever text the tip view already shows.
        if(!tipText.isNullOrEmpty()){
            binding.theaterEnterTip.text = tipText
        }
        // A locked chapter shows the pulsing second button with its price. Any other isLock value,
        // including null, shows the plain enter button.
        if (chapter.isLock == true) {
            binding.btnEnter.visibility = View.GONE
            binding.btnEnter2.visibility = View.VISIBLE
            binding.unLockStone.text = chapter.amount.toString()
            binding.btnEnter2.animBreath(1F, 0.9F, 600L)
        } else {
            binding.btnEnter.visibility = View.VISIBLE
            binding.btnEnter2.visibility = View.GONE
            binding.btnEnter.loadImage(
                "ce335727cd7e475889148d69521029e0.svga".asOnline(),
                HeartMomentsBottomShatterShowHeartMomentsEnterLayoutClosure
            )
        }

        // Both buttons share this listener. It reads the chapter's lock state at click time, not
        // when the listener is created.
        val listener = View.OnClickListener {
            val novelId = getSaveData("novelId") as String? ?: ""
            val nextChapterId = chapter.chapterId
            // The click is rejected with a toast when the chapter is not in the detail shatter's
            // chapter list, or when that shatter is not found.
            findShatter<HeartMomentsDetailShatter>()?.chapterList?.firstOrNull { chapter ->
                chapter.chapterId == nextChapterId
            } ?: let {
                ToastUtils.show("该章节已下架")
                return@OnClickListener
            }
            // When requested, the stored plot and conversation ids are blanked before unlocking or
            // jumping.
            if (needToClearId) {
                saveData("plotId", "")
                saveData("conversationId", "")
            }
            if (chapter.isLock == true) {
                KLog.i("对话式", "点击入口，需要解锁，解锁的章节Id=$nextChapterId title=${chapter.title}")
                detailViewModel.unlockChapter(
                    novelId, nextChapterId, chapter.amount.orDef(),
                    HeartMomentsBottomShatterShowHeartMomentsEnterLayoutClosure2x2(this@HeartMomentsBottomShatter)
                )
            } else {
                KLog.i("对话式", "点击入口，不需要解锁，直接转跳 nextChapterId=$nextChapterId")
                findShatter<ProgressShatter>()?.saveDHProgress(
                    nextChapterId,
                    from = "入口点击",
                    callback = HeartMomentsBottomShatterShowHeartMomentsEnterLayoutClosure2x3(
                        this@HeartMomentsBottomShatter, novelId, nextChapterId
                    )
                )
            }
        }
        binding.btnEnter.setOnClickListener(listener)
        binding.btnEnter2.setOnClickListener(listener)

        // The slide-in and sound happen only when the entry card is not yet visible. Repeat calls
        // refresh the text, buttons and listeners without replaying the animation.
        if (binding.heartMomentsEnter.visibility != View.VISIBLE) {
            binding.waitLayout.visibility = View.GONE
            binding.sendLayout.removeAllViews()
            binding.sendLayout.animHeight(
                to = 0f,
                callback = {
                    binding.heartMomentsEnter.visibility = View.VISIBLE
                    binding.heartMomentsEnter.animTranslationY(
                        150F.dp2px,
                        0F,
                        400L
                    )
                })
            player?.with()?.handleAudioFocus(false)?.isLoopWhenCompletion(false)
                ?.playMusicByUrl("c7ab7422d7324fe988f83ef4c218da9d.MP3".asOnline())
        }
    }

    /** 隐藏入口UI */
    fun hideHeartMomentsEnter() {
        // The offset is reset to the same 150dp the slide-in starts from, so the next show
        // animates consistently.
        binding.heartMomentsEnter.translationY = 150f.dp2px
        binding.heartMomentsEnter.visibility = View.GONE
        initWaitLayout()
    }

    private var showTip: Boolean = false

    private var tipText: String? = null

    /** 显示追更 */
    fun showHeartMomentsHurry(
        bgViewHeight: Float,
        translationYTo: Float,
    ) {
        //更新RecycleView列表
        val translation = bgViewHeight - translationYTo
        // The container height becomes the background height minus the target translation, minus
        // 94dp. For example, 800 - 300 = 500px, less 94dp.
        val to = translation - 94.dp2px
        binding.sendLayout.animHeight(
            to = to
        )
        findShatter<HeartMomentsRecycleViewShatter>()?.let { shatter ->
            shatter.adapter?.run {
                // Only the adapter's last item is edited.
                edit(lastIndex, block = HeartMomentsBottomShatterShowHeartMomentsHurryClosure1x1)
            }
        }
    }

    /**
     * Events arrive on the main thread. Only the hide-entry key is handled, and every other key is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: EventBusBean<String>) {
        when (event.key) {
            "KEY_HIDE_HEART_MOMENTS_ENTER" -> {
                hideHeartMomentsEnter()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Music is stopped before the event bus registration is dropped. This ends the player
        // started in initView.
        player?.with()?.stopMusic()
        EventBusUtils.unregister(this)
    }
}
