/*
 * Failure handler for the full role refresh that only prints the stack trace.
 */
package com.ixbevia.coslove.manager.chat

internal fun RoleInfoManagerRefreshAllRoleInfo1(it: Throwable) {
    it.printStackTrace()
}
