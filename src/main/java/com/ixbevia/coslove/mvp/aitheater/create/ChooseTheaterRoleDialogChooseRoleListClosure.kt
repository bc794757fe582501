/*
 * An error handler whose signature matches a Flow catch action. It shows a fixed toast and never
 * emits, so a failed flow completes without a value.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RoleListResult
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ChooseTheaterRoleDialogChooseRoleListClosure :
    suspend (FlowCollector<RoleListResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RoleListResult>, e: Throwable) {
        ToastUtils.show("获取角色列表失败,请重试")
    }
}
