/*
 * For each upstream JSONObject, whose content is ignored, this requests fresh role info for
 * shatter.role and passes any non-null result to shatter.initRoleInfoImpl.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 重新获取刷新角色的信息
 */
class AIChatRoleInfoShatterSetIntimacyInlinedMapClosure(
    private val source: Flow<JSONObject>,
    private val shatter: AIChatRoleInfoShatter,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect { _ ->
            RoleInfoManager.getRoleInfoFromHttp(shatter.role) { roleInfo ->
                if (roleInfo != null) {
                    shatter.initRoleInfoImpl(roleInfo, "444")
                }
            }
            // The emit sits after the call rather than inside the callback, so Unit goes out once
            // per upstream item even when roleInfo is null.
            collector.emit(Unit)
        }
    }
}
