/*
 * Shares one process-wide ChatConfig, null until assigned, so readers must handle null.
 */
package com.ixbevia.coslove.bean

object ChatConfigManager {
    var config: ChatConfig? = null
}
