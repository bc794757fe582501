/*
 * Lists three chat kinds; declaration order fixes each constant's ordinal.
 */
package com.ixbevia.coslove.manager.db.bean

enum class ChatEnum {
    AI_CHAT,
    AI_GROUP_CHAT,
    LIVE_CHAT
}
