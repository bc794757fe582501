/*
 * Lets a group chat screen turn selected messages into a new capsule and load an existing capsule
 * back into the chat. startCreateCapsule takes the selected messages from the chat list shatter
 * and the group name and avatar from the detail shatter, then opens the capsule creation screen
 * with them as extras. startLoadCapsule blocks repeat calls with loadCapsuleIng, shows a loading
 * dialog and, after a delay, calls loadCapsule. loadCapsule chains flows that fetch, check, map
 * against the last shown message, build, save and finish, passing this shatter to the later steps.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.capsule.aidl.putChatMsgInfoList
import com.ixbevia.coslove.mvp.capsule.comm.CreateCapsuleForm
import com.ixbevia.coslove.mvp.capsule.create.CreateCapsuleActivity
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.hjq.toast.ToastUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class AIGroupCapsuleShatter : Shatter() {

    /**
     * While true, startLoadCapsule returns at once, so repeated taps start only one load.
     */
    internal var loadCapsuleIng = false

    internal var capsuleLoadingDialog: ChatLoadingDialog? = null

    fun startCreateCapsule() {
        // The sibling shatter comes from the fragment's cache when hosted in a fragment, otherwise
        // from the activity's cache.
        val aiGroupChatRecycleViewShatter =
            (if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache)?.getShatter(
                AIGroupChatRecycleViewShatter::class.java.simpleName
            ) as? AIGroupChatRecycleViewShatter
        // filterIsInstance skips rows that are not ChatMsgInfo; a missing shatter or adapter gives
        // null, which shows the toast below.
        val msgList = aiGroupChatRecycleViewShatter?.adapter?.mutable?.filterIsInstance<ChatMsgInfo>()
            ?.filter { it.isSelect }?.toMutableList()

        if (msgList.isNullOrEmpty()) {
            ToastUtils.show("请选择消息")
            return
        }

        // A missing group id becomes an empty string and is still passed on.
        val aiGroupId = getSaveData("aiGroupId") as String? ?: ""

        val aiGroupDetailShatter =
            (if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache)?.getShatter(
                AIGroupDetailShatter::class.java.simpleName
            ) as? AIGroupDetailShatter

        val aiGroupTitle = aiGroupDetailShatter?.detailInfo?.name ?: ""

        val aiGroupDetailShatter2 =
            (if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache)?.getShatter(
                AIGroupDetailShatter::class.java.simpleName
            ) as? AIGroupDetailShatter

        val aiGroupIcon = aiGroupDetailShatter2?.detailInfo?.avatarUrl ?: ""

        val intent =
            CreateCapsuleActivity.createIntent(activity).apply { putChatMsgInfoList(msgList) }

        // storyId "12" selects StoryChat; null, "" or "0" select AIGroupChat.
        val storyId = getSaveData("storyId") as String?

        val createCapsuleForm =
            if (!storyId.isNullOrEmpty() && storyId != "0") CreateCapsuleForm.StoryChat else CreateCapsuleForm.AIGroupChat

        intent.putExtra("isOpenSwitch", true)
        intent.putExtra("createCapsuleForm", createCapsuleForm)
        intent.putExtra("aiGroupIcon", aiGroupIcon)
        intent.putExtra("aiGroupTitle", aiGroupTitle)
        intent.putExtra("aiGroupId", aiGroupId)
        intent.putExtra("storyId", storyId)
        activity.startActivity(intent)
    }

    fun startLoadCapsule(capsuleId: String?, capsuleTitle: String?) {
        if (loadCapsuleIng) return
        loadCapsuleIng = true

        // The dialog is shown before validation, so the failure branch below must dismiss it.
        capsuleLoadingDialog = ChatLoadingDialog(
            activity,
            "正在载入…",
            "载入完成",
            AIGroupCapsuleShatterStartLoadCapsuleClosure
        ).apply { show() }

        val aiGroupId = getSaveData("aiGroupId") as String? ?: ""

        if (aiGroupId.isEmpty() || capsuleId.isNullOrEmpty()) {
            capsuleLoadingDialog?.dismiss()
            ToastUtils.show("载入失败")
            return
        }

        // The load starts 1000 ms later on the UI thread.
        runOnUiThread(this, 1000L) {
            loadCapsule(aiGroupId, capsuleId, capsuleTitle)
        }
    }

    private fun loadCapsule(
        aiGroupId: String,
        capsuleId: String,
        capsuleTitle: String?,
    ) {
        val loadUserId = UserManager.instance.getMemberId()

        // Last message currently shown in the chat list, shared with the mapping steps
        val lastMsgInfo = AtomicReference<ChatMsgInfo?>()

        val aiGroupChatRecycleViewShatter =
            (if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache)?.getShatter(
                AIGroupChatRecycleViewShatter::class.java.simpleName
            ) as? AIGroupChatRecycleViewShatter
        aiGroupChatRecycleViewShatter?.adapter?.let {
            // For an empty list lastIndex is -1, getOrNull returns null, and lastMsgInfo stays
            // null.
            lastMsgInfo.set(it.mutable.getOrNull(it.lastIndex) as ChatMsgInfo?)
        }

        val storyId = getSaveData("storyId") as String? ?: ""

        // Unlike startCreateCapsule, any non-empty storyId, "0" included, marks the load as a
        // story capsule.
        val isStoryCapsule = storyId.isNotEmpty()

        val capsuleData = hostApi.loadAiGroupCapsule(aiGroupId, capsuleId)

        // Parse the response with FastJson, as the target is a JSONObject
        val httpData = LoadCapsuleAsHttpDataFastJsonFlow(capsuleData, capsuleData)

        // The handler receives failures from the fetch, the parse and the code check.
        val checkedData = LoadCapsuleCheckCodeFlow(httpData)
            .catch(loadCapsuleCheckCodeErrorHandler)

        val historyList = AIGroupCapsuleShatterLoadCapsuleInlinedMapClosure(checkedData)

        val newHistoryList = AIGroupCapsuleShatterLoadCapsuleInlinedMapClosure2(historyList, lastMsgInfo)

        // flowOn moves every upstream step, from the fetch through this build, onto IO_COS_LOVE;
        // the catch after it handles their errors.
        val capsuleEntity = AIGroupCapsuleShatterLoadCapsuleInlinedMapClosure3(
            newHistoryList,
            this,
            loadUserId,
            isStoryCapsule,
            aiGroupId,
            capsuleTitle ?: "",
            capsuleId,
            storyId
        )
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(AIGroupCapsuleShatterLoadCapsuleClosure5())

        // This step and the last run in the collector's context, not on IO_COS_LOVE.
        val savedCapsule = AIGroupCapsuleShatterLoadCapsuleInlinedMapClosure4(capsuleEntity, this)

        // launchIn starts collection in lifecycleScope, so the chain is cancelled when that scope
        // ends.
        AIGroupCapsuleShatterLoadCapsuleInlinedMapClosure5(savedCapsule, this)
            .launchIn(lifecycleScope)
    }
}
