/*
 * Hosts the AI theater play screen: it reads the theater id from the "id" extra, creates the view
 * model, puts an AITheaterPlayFragment into flContent, and prepares the singleton managers
 * GenPlotManager, PlaySettingManager and PlayControlManager. It observes GenPlotManager.aiGenPlot
 * to load each chapter's background, passes the chapter to the view model, and then starts
 * playback, sometimes after an introduction dialog. Leaving through onBackPressed reports the
 * quit, tears down the managers and inserts a theater message into the chat list. The screen
 * registers with EventBus before super.onCreate, unregisters in onDestroy, and closes itself when
 * a TheaterSaveAndPublishEvent arrives.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.TheaterSaveAndPublishEvent
import com.ixbevia.coslove.databinding.ActivityAiTheaterPlayBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.play.fragment.AITheaterPlayFragment
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlaySettingManager
import com.ixbevia.coslove.mvp.chatlist.insertTheaterMsg
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.replaceFragment
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AITheaterPlayActivity : BaseBindingActivity<ActivityAiTheaterPlayBinding>() {

    /**
     * Can be null when the extra is missing; insertTheaterMsg then gets an empty string in its
     * place.
     */
    private var theaterId: String? = null

    private var loadingDialog: LoadingDialog? = null

    var viewModel: AITheaterPlayModel? = null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        getBundleData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The id must be read before resetAllData, because GenPlotManager.init and
        // getTheaterDetail both use it.
        getBundleData()
        loadingDialog = LoadingDialog(this, false)

        // The view model must exist before observerToRefreshUI and resetAllData; every call goes
        // through viewModel?., so a null model would make them do nothing.
        viewModel = ViewModelProvider(this)[AITheaterPlayModel::class.java]
        observerToRefreshUI()

        initFragment()
        resetAllData()

        // 初始化全屏沉浸
        val immersionBar = ImmersionBar.with(this)
            .transparentStatusBar() // 透明状态栏
            .statusBarDarkFont(false) // 状态栏字体为亮色
        // The black navigation bar is applied only when the device reports having a navigation
        // bar.
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.navigationBarColor(R.color.black) // 导航栏设为黑色
                .navigationBarDarkIcon(false) // 导航栏图标为亮色
        }
        immersionBar.init()

        // 上报页面展现
        ReportManager.reportEvent(
            "page_view",
            "obj_id" to "page_view",
            "obj_type" to "theater_play",
            "theater_id" to viewModel?.theaterId
        )

    }


    /**
     * 重置剧情所有的数据
     */
    private fun resetAllData() {
        // The view model is cleared first, then the managers are set up with this activity's
        // lifecycleScope, and only after that is the detail requested.
        viewModel?.reset()
        GenPlotManager.init(lifecycleScope, theaterId)
        PlaySettingManager.resumeSetting()
        PlayControlManager.init(this)
        initData()
    }


    private fun getBundleData() {
        intent?.extras?.let {
            theaterId = it.getString("id")
        }
    }

    private fun initData() {
        KLog.i(
            AITheaterTag.TAG,
            "免费完的情节数量是" + KvModel.chapterFreePlotCount
        )
        KLog.i(
            AITheaterTag.TAG,
            "解锁情节需要的精力是" + KvModel.plotUnlockEnergyCount
        )
        // The page_view report later in initView reads viewModel?.theaterId, which is already set
        // here because resetAllData runs first.
        viewModel?.getTheaterDetail(theaterId)
        viewModel?.theaterId = theaterId
    }


    private fun initFragment() {
        replaceFragment(R.id.flContent, AITheaterPlayFragment())
    }


    /**
     * 收到保存并发布剧场的事件后关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSaveAndPublishReceivedEvent(event: TheaterSaveAndPublishEvent) {
        KLog.i(
            AITheaterTag.TAG,
            "收到保存并重新体验剧场的事件"
        )
        //当前页面关闭
        this.onBackPressed()
    }


    override fun onResume() {
        super.onResume()
        // Energy is fetched again on every resume, including the first one after initView.
        viewModel?.getEnergyInfo()
    }

    private fun observerToRefreshUI() {
        /**
         * 当前情节有背景 设置背景图
         */
        GenPlotManager.aiGenPlot.observe(this) {
            // Null emissions are skipped, so no background is set and playback does not start.
            it?.apply {
                val chapter = GenPlotManager.findChapterById(chapterId)
                val textSize = KvModel.aiTheaterFontSize

                KLog.i(AITheaterTag.TAG, "设置章节聊天背景${chapter?.bgUrl}")
                binding?.apply {
                    ivChapterBg.loadImage(chapter?.bgUrl)
                }
                viewModel?.feedCurChapter(chapter)

                // orDef(1) treats a missing chapter or order number as 1. The dialog appears only
                // when replaying all and the order is below 2; for example, order 1 waits for the
                // dialog callback before starting, while order 3 starts right away.
                if (GenPlotManager.isReplayAll && chapter?.orderNum.orDef(1) < 2) {
                    PlayControlManager.showIntroduceDialog(viewModel?.detailLd?.value?.novel?.brief ?: "") {
                        viewModel?.startPlayCon()
                    }
                } else {
                    viewModel?.startPlayCon()
                }

            }
        }

    }

    /**
     * 上报退出剧场的点击
     */
    private fun reportQuitClick() {
        // Only conversation types 1, 3 and 5 are mapped; any other type, or no conversation, is
        // reported as an empty string.
        var contentType: Any = ""
        when (viewModel?.conversationLd?.value?.type) {
            1 -> {
                contentType = "narration"
            }

            3 -> {
                contentType = "chat"
            }

            5 -> {
                contentType = "select"
            }
        }
        val conversationId = viewModel?.conversationLd?.value?.conversationId

        // 上报点击事件
        ReportManager.reportEvent(
            "click",
            "obj_id" to "quit_theater",
            "obj_type" to "theater_play",
            "theater_id" to GenPlotManager.curTheaterId,
            "chapter_id" to GenPlotManager.curChapterId,
            "plot_id" to GenPlotManager.curPlotId,
            "theater_content_id" to conversationId,
            "content_type" to contentType
        )
    }

    override fun onBackPressed() {
        reportQuitClick()
        // Teardown happens here before super.onBackPressed, and onDestroy repeats it for exits
        // that do not go through back.
        GenPlotManager.doDestroy()
        PlayControlManager.doDestroy()
        viewModel?.let {
            val qualifications = it.detailLd.value
            // A message is inserted only after the theater detail has loaded; otherwise nothing is
            // added to the chat list.
            if (qualifications != null) {
                //点击退出插入消息
                //最后的一句话
                val lastSentence = it.currConversation?.contentObj?.content

                val word: String
                // If there is no last sentence, null or empty, the novel brief is used instead, or
                // an empty string when the brief is missing.
                if (lastSentence.isNullOrEmpty()) {
                    KLog.i(
                        AITheaterTag.TAG,
                        "退出时插入一条消息，用的简介"
                    )
                    word = qualifications.novel?.brief ?: ""
                } else {
                    KLog.i(
                        AITheaterTag.TAG,
                        "退出时插入一条消息，最后的一句话:$lastSentence"
                    )
                    word = lastSentence
                }

                // A missing chapter or order number is stored as chapter 1.
                memberId().insertTheaterMsg(
                    theaterId ?: "",
                    qualifications.novel?.title ?: "",
                    qualifications.novel?.cover ?: "",
                    word,
                    it.chapterLd.value?.orderNum.orDef(1)
                )
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registering before super.onCreate means the subscription already exists while the base
        // class creates the screen.
        EventBusUtils.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        GenPlotManager.doDestroy()
        PlayControlManager.doDestroy()
        // Unregistering comes after manager teardown and before super.onDestroy.
        EventBusUtils.unregister(this)
        super.onDestroy()
    }

}
