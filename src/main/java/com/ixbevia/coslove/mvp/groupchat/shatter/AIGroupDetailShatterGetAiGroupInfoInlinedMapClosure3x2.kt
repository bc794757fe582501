/*
 * The emitted value is cast to AIGroupDetailInfo, so any other type throws ClassCastException. Any
 * shatter that is not found is skipped, and Unit is forwarded downstream only after all three
 * updates have run.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.bean.AIGroupDetailInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 描述: 群信息加载后刷新标题、底部角色列表和身份信息
 */
class AIGroupDetailShatterGetAiGroupInfoInlinedMapClosure3x2<T>(
    private val collector: FlowCollector<Unit>,
    private val shatter: AIGroupDetailShatter
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val info = value as AIGroupDetailInfo
        shatter.findShatter<IAIGroupTitleShatter>()?.setUpGroupTitle(info.name ?: "")
        shatter.findShatter<AIGroupBottomShatter>()?.loadRoleList(info.roleList.toMutableList())
        shatter.findShatter<AIGroupIdentityShatter>()?.refreshIdentityInfo(info)
        collector.emit(Unit)
    }
}
