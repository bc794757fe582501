/*
 * Loads the AI group's detail for the id saved under "aiGroupId" on the first data load, on each
 * new intent, and whenever a "KEY_AI_MSG_VIOLATIONS" event arrives. The request flow passes
 * through a parsing stage, a code-check stage with its own error handler, and three mapping stages
 * that get this shatter, then runs in lifecycleScope so it stops with its owner. Event bus
 * registration in initView is undone in onDestroy, so events arrive only between the two.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.AIGroupDetailInfo
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatActivity
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIGroupDetailShatter : Shatter() {

    var detailInfo: AIGroupDetailInfo = AIGroupDetailInfo()

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Runs on the main thread, and events with any other key are ignored, so only this key
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAiGroupInfoEvent(event: EventBusBean<String>) {
        if (event.key == "KEY_AI_MSG_VIOLATIONS") {
            getAiGroupInfo()
        }
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        getAiGroupInfo()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getAiGroupInfo()
    }

    private fun getAiGroupInfo() {
        // When nothing is saved under the key, the id becomes an empty string and the request is
        // still sent.
        val aiGroupId = getSaveData("aiGroupId") as String? ?: ""
        val asReqFlow = getHostApi().getAiGroupInfo(aiGroupId)
        val asHttpDataFlow: Flow<BaseHttpData<JSONObject>> = if (JSONObject::class !is JSONObject) {
            AiGroupInfoGsonHttpFlow(asReqFlow, asReqFlow)
        } else {
            AiGroupInfoFastJsonHttpFlow(asReqFlow, asReqFlow)
        }
        // Each catch sees only errors from the stages above it, and flowOn moves those upstream
        // stages onto IO_COS_LOVE while the mapping stages below run in lifecycleScope's context;
        // the last catch covers the mapping stages.
        AiGroupInfoCheckCodeFlow(asHttpDataFlow)
            .catch(AiGroupInfoCheckCodeErrorHandler())
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { AiGroupInfoMapFlow(it, this, aiGroupId) }
            .let { AIGroupDetailShatterGetAiGroupInfoInlinedMapClosure2(it, this) }
            .let { AIGroupDetailShatterGetAiGroupInfoInlinedMapClosure3(it, this) }
            .catch(AIGroupDetailShatterGetAiGroupInfoClosure4())
            .launchIn(lifecycleScope)
    }

    fun setUpBackground(background: String?) {
        // Does nothing for a null or empty background or when the host is not AIGroupChatActivity;
        // each target shatter is updated only if it can be found.
        if (!background.isNullOrEmpty()
            && activity is AIGroupChatActivity
        ) {
            val iGroupChatBgShatter = findShatter<IGroupChatBgShatter>()
            if (iGroupChatBgShatter != null) {
                iGroupChatBgShatter.setUpBackground(background)
            }
            val aiGroupMsgShareShatter = findShatter<AIGroupMsgShareShatter>()
            if (aiGroupMsgShareShatter != null) {
                aiGroupMsgShareShatter.updateBgImage(background)
            }
        }
    }

    // Looks a shatter up by its simple class name; for interfaces it falls back to the first
    // cached shatter implementing it and caches that one under the name
    private inline fun <reified T : Any> findShatter(): T? {
        // Uses the activity's shatter manager when no fragment is set, otherwise the fragment's;
        // with no cache available, the lookup yields null.
        val shatterCache = (if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache)
            ?: return null
        val tag = T::class.java.simpleName
        val shatter = shatterCache.getShatter(tag)
        if (shatter == null && T::class.java.isInterface) {
            val entry = shatterCache.cacheMap.entries.firstOrNull { it.value == null || it.value is T } ?: return null
            shatterCache.cacheMap[tag] = entry.value
            return entry.value as? T
        }
        return shatter as? T
    }
}
