/*
 * Prints the stack trace and logs the message for reward-list failures.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.utils.KLog

internal fun Throwable.handleRewardItemsError() {
    this.printStackTrace()
    KLog.i("AppConfigManager", "礼物列表 catch = ${this.message}")
}
