/*
 * Upserts one session's chat-bubble style both in the database and in CharacterManager.cacheMap. A
 * missing row is inserted with the two positional fields after sessionId left empty and all bubble
 * values set; an existing row is written only when at least one of the seven values differs, so
 * repeating a call with the same style issues no database write.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.manager.db.code.characterDao

internal class CharacterManagerUpdateChatBubbleClosure(
    private val sessionId: String,
    private val bubble: String,
    private val leftBottom: String,
    private val leftTop: String,
    private val rightBottom: String,
    private val rightTop: String,
    private val color: String,
    private val italicColor: String
) : () -> Unit {
    override fun invoke() {
        val character = CharacterManager.characterDao().getCharacter(sessionId)
        if (character == null) {
            val info = CharacterInfo(
                sessionId,
                "",
                "",
                bubble = bubble,
                leftBottom = leftBottom,
                leftTop = leftTop,
                rightBottom = rightBottom,
                rightTop = rightTop,
                color = color,
                italicColor = italicColor
            )
            CharacterManager.characterDao().insert(info)
            CharacterManager.cacheMap[sessionId] = info
        } else {
            // Any single change, for example only color, still rewrites all seven bubble columns
            // together.
            if (character.bubble != bubble
                || character.leftBottom != leftBottom
                || character.leftTop != leftTop
                || character.rightBottom != rightBottom
                || character.rightTop != rightTop
                || character.color != color
                || character.italicColor != italicColor
            ) {
                CharacterManager.characterDao().updateChatBubble(
                    sessionId,
                    bubble,
                    leftBottom,
                    leftTop,
                    rightBottom,
                    rightTop,
                    color,
                    italicColor
                )
                // The loaded row is changed in memory to match the write before it is cached, so
                // the cache and the database hold the same values.
                character.bubble = bubble
                character.leftBottom = leftBottom
                character.leftTop = leftTop
                character.rightBottom = rightBottom
                character.rightTop = rightTop
                character.color = color
                character.italicColor = italicColor
                CharacterManager.cacheMap[sessionId] = character
            }
        }
    }
}
