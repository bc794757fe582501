/*
 * Maps each list of loaded chat messages from the wrapped flow to one Unit emission after updating
 * the screen. An empty list dismisses the owner's capsule loading dialog and shows a failure
 * toast. A non-empty list finds the AIGroupMsgReqShatter in the owner's shatter cache and
 * refreshes its message list. It then hands the dialog's finish state to runOnUiThread together
 * with the owner and 1000.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/***
 * AIGroupCapsuleShatter#loadCapsule()中的map：载入结果处理
 *
 */
class AIGroupCapsuleShatterLoadCapsuleInlinedMapClosure4(
    private val flow: Flow<List<ChatMsgInfo>>,
    private val owner: AIGroupCapsuleShatter
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect { list ->
            if (list.isEmpty()) {
                owner.capsuleLoadingDialog?.dismiss()
                ToastUtils.show("载入失败")
            } else {
                // The cache comes from the activity's shatter manager when owner has no fragment,
                // otherwise from the fragment's manager.
                val shatterCache: ShatterCache? = if (owner.fragment == null) {
                    owner.shatterManager?.shatterCache
                } else {
                    owner.shatterManagerFragment?.shatterCache
                }
                // 更新界面
                val msgShatter = shatterCache?.let { cache ->
                    val requiredClass: Class<AIGroupMsgReqShatter> =
                        AIGroupMsgReqShatter::class.java
                    val className: String = requiredClass.simpleName
                    var shatter: Shatter? = cache.getShatter(className)
                    // The scan runs only for interface types, so for a concrete class a miss by
                    // simple name leaves shatter null and skips the refresh.
                    if (shatter == null && requiredClass.isInterface) {
                        for ((_, value) in cache.cacheMap) {
                            if (requiredClass.isInstance(value)) {
                                shatter = value
                                cache.cacheMap[className] = shatter
                                break
                            }
                        }
                    }
                    shatter as? AIGroupMsgReqShatter
                }
                msgShatter?.refreshMsgList()
                runOnUiThread(owner, 1000) {
                    owner.capsuleLoadingDialog?.showFinishState()
                }
            }
            collector.emit(Unit)
        }
    }
}
