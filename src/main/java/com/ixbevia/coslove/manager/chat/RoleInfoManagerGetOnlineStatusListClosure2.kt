/*
 * Error handler shaped like a flow catch block that prints the stack trace and emits nothing.
 */
package com.ixbevia.coslove.manager.chat

import kotlinx.coroutines.flow.FlowCollector

internal class RoleInfoManagerGetOnlineStatusListClosure2 : suspend (FlowCollector<in Unit>, Throwable) -> Unit {

	override suspend fun invoke(collector: FlowCollector<in Unit>, e: Throwable) {
		e.printStackTrace()
	}
}
