/*
 * Maps group-detail values flowing downstream: each value is cast to AIGroupDetailInfo, its roles
 * are cached in RoleInfoManager, a singleModel flag is saved on the shatter, and then the same
 * object is emitted.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.bean.AIGroupDetailInfo
import com.ixbevia.coslove.bean.GroupRole
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.utils.kt.orDef
import kotlinx.coroutines.flow.FlowCollector

/**
 * 描述: 处理AIGroupDetailInfo的收集器实现
 */
class AIGroupInfoMapCollector<T>(
    private val collector: FlowCollector<AIGroupDetailInfo>, // 下游收集器
    private val shatter: AIGroupDetailShatter
) : FlowCollector<T> {
    
    /**
     * The unchecked cast throws if upstream emits anything other than AIGroupDetailInfo;
     * singleModel becomes true for zero or one role.
     */
    override suspend fun emit(value:T) {
        // 映射逻辑：缓存群内角色信息
        val it = value as AIGroupDetailInfo
        it.roleList?.forEach {
            RoleInfoManager.addRoleInfo(RoleInfo().apply {
                role = it.role
                // Exclusivity is stored as 1 or 0.
                exclusive =if (it.isExclusive) 1 else 0
                nickname = it.nickname
                avatarUrl = it.avatarUrl
                type = it.type
            })
        }
        // 单角色模式
        shatter.saveData("singleModel",(if(it.roleList?.size.orDef() <= 1) true else false))

        // 向下游传递结果
        collector.emit(it)
    }
}
