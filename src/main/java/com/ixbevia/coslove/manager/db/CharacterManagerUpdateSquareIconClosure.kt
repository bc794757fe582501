/*
 * Upserts a session's square icon: a missing row is inserted with only the session id and icon,
 * and an existing row is updated and re-cached only when the icon differs.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.manager.db.code.characterDao

internal class CharacterManagerUpdateSquareIconClosure(
    private val sessionId: String,
    private val squareIcon: String
) : () -> Unit {
    override fun invoke() {
        val character = CharacterManager.characterDao().getCharacter(sessionId)
        if (character == null) {
            val info = CharacterInfo(sessionId, squareIcon = squareIcon)
            CharacterManager.characterDao().insert(info)
            CharacterManager.cacheMap[sessionId] = info
        } else {
            if (character.squareIcon != squareIcon) {
                CharacterManager.characterDao().updateSquareIcon(sessionId, squareIcon)
                // The loaded object is mutated before caching so the cache mirrors the updated
                // row.
                character.squareIcon = squareIcon
                CharacterManager.cacheMap[sessionId] = character
            }
        }
    }
}
