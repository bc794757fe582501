/*
 * Lists message-center notices that MsgCenterVM supplies as ChatMsgInfo models, each turned into a
 * MsgCenterItem when bound. requestData(true) runs on start and on pull-to-refresh. Results arrive
 * through msgCenterLd, while hasMoreLd covers the case of no data. Tapping a notice marks it read,
 * hides its red dot at once and opens its jumpUrl. Leaving the page marks all notices read.
 */
package com.ixbevia.coslove.mvp.msg

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.MsgCenterItem
import com.ixbevia.coslove.databinding.ActivityMsgCenterBinding
import com.ixbevia.coslove.databinding.ItemMsgCenterBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.schemalaunch.SchemaLaunch
import com.ixbevia.coslove.utils.TimeUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.header.ClassicsHeader
import com.teltevia.glidedslib.loadImage

/**
 * 消息中心: notices stored from "notify" messages, newest first; opening one marks it read and
 * follows its link.
 */
class MsgCenterActivity : BaseBindingActivity<ActivityMsgCenterBinding>() {

    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes.
     */
    private val viewModel: MsgCenterVM by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.clTopBar)
            .init()

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.rcy.linear().setup {
            addType<ChatMsgInfo>(R.layout.item_msg_center)
            onBind {
                // The notice is parsed from the ChatMsgInfo on every bind rather than stored.
                val item = MsgCenterItem().apply { parseFormChatNote(getModel<ChatMsgInfo>()) }
                val itemBinding = getBinding<ItemMsgCenterBinding>()
                itemBinding.tvTittle.text = item.tittle
                itemBinding.tvDesc.text = item.desc
                // The description and the detail-link row are hidden when their text is empty.
                itemBinding.tvDesc.visibility = if (item.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
                itemBinding.tvTime.text = TimeUtils.formatTime(item.timeStamp)
                itemBinding.ivIcon.loadImage(item.icon)
                itemBinding.vRedDot.visibility = if (item.isRead) View.GONE else View.VISIBLE
                itemBinding.llJumpDetail.visibility = if (item.jumpUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                itemBinding.clMsgPanel.clickWithTrigger {
                    val chatNote = getModel<ChatMsgInfo>()
                    viewModel.triggerOneHasRead(chatNote)
                    // The dot is hidden on the view directly, ahead of any data change from the
                    // view model.
                    itemBinding.vRedDot.visibility = View.GONE
                    SchemaLaunch.turnPage(this@MsgCenterActivity, item.jumpUrl)
                }
            }
        }

        binding.smartRefreshLayout.setRefreshHeader(ClassicsHeader(this))
        // Only pull-to-refresh is enabled, and it reloads through the same requestData(true) call
        // as the first load.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.requestData(true)
        }

        viewModel.msgCenterLd.observe(this) {
            // Every result ends the refresh. A null or empty list shows the empty state and leaves
            // the adapter's models as they were.
            binding.smartRefreshLayout.finishRefresh()
            if (it.isNullOrEmpty()) {
                binding.stateView.showEmpty()
            } else {
                binding.stateView.showContent()
                binding.rcy.bindingAdapter.models = it
            }
        }
        viewModel.hasMoreLd.observe(this) { hasMore ->
            binding.smartRefreshLayout.finishRefresh()
            // An empty first page means there is nothing to show at all.
            if (!hasMore && binding.rcy.bindingAdapter.models.isNullOrEmpty()) {
                binding.stateView.showEmpty()
            }
        }

        // Loading shows until msgCenterLd posts a result or hasMoreLd reports no data with an
        // empty list.
        binding.stateView.showLoading()
        viewModel.requestData(true)
    }

    /**
     * Everything listed was seen, so all unread notices are marked read on leaving.
     */
    override fun finish() {
        viewModel.triggerHasRead()
        super.finish()
    }
}
