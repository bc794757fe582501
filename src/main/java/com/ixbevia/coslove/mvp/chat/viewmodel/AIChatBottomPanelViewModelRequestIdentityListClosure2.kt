/*
 * Error handler with the shape of the lambda that Flow.catch takes for a role identity list flow:
 * it prints the stack trace and emits nothing.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.RoleIdentity
import kotlinx.coroutines.flow.FlowCollector

internal class AIChatBottomPanelViewModelRequestIdentityListClosure2 :
    suspend (FlowCollector<List<RoleIdentity>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<RoleIdentity>>,
        cause: Throwable,
    ) {
        cause.printStackTrace()
    }
}
