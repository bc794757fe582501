/*
 * Shows and edits the settings of an existing AI group chat, split across five shatter panels
 * hosted by one ShatterManager. The group id and a hide flag from the intent go into the manager's
 * saved-data store, the panels start, and the view model fetches the group. The loaded detail is
 * stored under "data" and pushed to every panel that implements IAiGroupDetailShatter. On save,
 * each such panel is checked for completeness and writes its part into one RequestCreateGroupInfo.
 * That request is then sent through the view model, whose result updates the cached session and
 * closes the screen.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.databinding.ActivityAiGroupDetailBinding
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.mvp.groupchat.group.create.CreateGroupChatViewModel
import com.ixbevia.coslove.mvp.groupchat.group.detail.shatter.AiGroupDetailChatShatter
import com.ixbevia.coslove.mvp.groupchat.group.detail.shatter.AiGroupDetailInfoShatter
import com.ixbevia.coslove.mvp.groupchat.group.detail.shatter.AiGroupDetailPrologueShatter
import com.ixbevia.coslove.mvp.groupchat.group.detail.shatter.AiGroupDetailRelationshipShatter
import com.ixbevia.coslove.mvp.groupchat.group.detail.shatter.AiGroupDetailSettingShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.removeFocusAndHideKeyboard
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.widget.dialog.LoadingStateDialog
import com.gyf.immersionbar.ImmersionBar

class AiGroupDetailActivity : BaseBindingActivity<ActivityAiGroupDetailBinding>(),
    IShatterActivity {
    /**
     * Source of both observed results: groupDetailLd for the initial load and changeGroupDetailLd
     * for the save.
     */
    val viewModel: CreateGroupChatViewModel by viewModels()
    lateinit var loadDialog: LoadingStateDialog
    /**
     * Copied from the loaded detail's canRepublish. When true, saving first asks whether to
     * republish.
     */
    private var needShowDialog = false

    companion object {
        const val TAG = "AiGroupDetailActivity"
    }

    private var needToHideMyInfo = false
    override fun initView(savedInstanceState: Bundle?) {
        val groupId = intent?.getStringExtra("groupId")
        val needToHideMyInfo = intent?.getBooleanExtra("needToHideMyInfo", false)
        // A missing or empty id closes the screen before any views, panels or observers are set
        // up.
        if (groupId.isNullOrEmpty()) {
            finish()
            return
        }
        ImmersionBar.with(this)
            .titleBar(binding.clToolbar)
            .statusBarDarkFont(false)
            .init()
        binding.btnBack.clickWithTrigger {
            finish()
        }
        binding.btnGuide.clickWithTrigger {
            WebUrl.getSlimeUrl("4715-A5399790").navToWebPager()
        }
        binding.btnSave.clickWithTrigger {
            doSave()
        }
        // Both values are stored before start(), so the panels can read them from the manager. The
        // detail itself is stored later under "data".
        shatterManager.saveData("groupId", groupId)
        shatterManager.saveData("needToHideMyInfo", needToHideMyInfo)
        shatterManager.addShatter(
            binding.chatGroupShatterLayout, AiGroupDetailChatShatter()
        ).addShatter(
            binding.relationshipShatterLayout, AiGroupDetailRelationshipShatter()
        ).addShatter(
            binding.infoShatterLayout, AiGroupDetailInfoShatter()
        ).addShatter(
            binding.prologueShatterLayout, AiGroupDetailPrologueShatter()
        ).addShatter(
            binding.settingShatterLayout, AiGroupDetailSettingShatter()
        ).start()
        loadDialog = LoadingStateDialog(this, true)
        initObserver()
        // The request is issued only after initObserver(), so its result always reaches a
        // registered observer.
        viewModel.getGroupInfo(groupId)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_bottom_out)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.anim_bottom_out)
    }

    private val shatterManager: ShatterManager = ShatterManager(this)
    override fun getShatterManager(): ShatterManager {
        return shatterManager
    }

    private fun initObserver() {
        // A null result only dismisses the loading dialog. The panels keep their state and
        // needShowDialog stays false.
        viewModel.groupDetailLd.observe(this) {
            loadDialog.dismiss()
            if (it != null) {
                needShowDialog = it.canRepublish
                shatterManager.saveData("data", it)
                shatterManager.shatters.forEach { shatter ->
                    if (shatter is IAiGroupDetailShatter) {
                        shatter.loadData(it)
                    }
                }
            }
        }
        // A null result dismisses the loading dialog and leaves the screen open. A non-null result
        // refreshes the cached session's avatar and name, so other screens show the new values.
        viewModel.changeGroupDetailLd.observe(this) {
            if (it == null) {
                loadDialog.dismiss()
            } else {
                SessionManager.getSession(it.aiGroupId)?.apply {
                    avatarUrl = it.avatarUrl
                    nickname = it.name
                }
                loadDialog.showSuccess("修改成功")
                // The success state stays visible for 500 ms before the dialog closes and the
                // activity finishes.
                viewModel.runOnUiThread(500) {
                    loadDialog.dismiss()
                    finish()
                }
                EventBusUtils.post(EventBusBean("KEY_AI_MSG_VIOLATIONS", null))
            }

        }
    }

    private fun doSave() {
        val commitData = RequestCreateGroupInfo()
        // Reads the id saved in initView. It is the same id used for the initial load.
        commitData.aiGroupId = shatterManager.getSaveData("groupId") as String?
        shatterManager.shatters.forEach {
            if (it is IAiGroupDetailShatter) {
                // The first incomplete panel aborts the whole save, and nothing is sent. Data
                // already packed by earlier panels is dropped with the local request.
                if (!it.isComplete()) return
                it.packetData(commitData)
            }
        }
        val data = shatterManager.getSaveData("data") as CreateGroupInfoBean?
        val supplementList = data?.supplementList ?: arrayListOf()
        commitData.supplementList = supplementList
        // Both dialog buttons, and the no-dialog branch, send the same request and differ only in
        // isRepublish. The dialog cannot be dismissed without choosing.
        if (needShowDialog) {
            val dialog = createDialog(this)
            dialog.cancelOnTouchOutside(false)
            dialog.cancelable(false)
            dialog.title("是否同时更新到广场群聊？")
            dialog.message("您的群聊已经上广场啦，是否将本次专属群聊的更新同步到广场？")
            dialog.leftButton("不更新") {
                commitData.isRepublish = false
                loadDialog.show("加载中")
                viewModel.editGroupInfo(commitData)
            }
            dialog.rightButton("更新") {
                commitData.isRepublish = true
                loadDialog.show("加载中")
                viewModel.editGroupInfo(commitData)
            }
            dialog.show()
        } else {
            commitData.isRepublish = false
            loadDialog.show("加载中")
            viewModel.editGroupInfo(commitData)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On each new touch, a focused EditText is handed the event so it can drop focus and hide
        // the keyboard. The event is still dispatched normally afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (v is EditText) {
                v.removeFocusAndHideKeyboard(this, ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
