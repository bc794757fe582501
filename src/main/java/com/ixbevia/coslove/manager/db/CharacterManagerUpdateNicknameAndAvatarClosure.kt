/*
 * Upserts a session's nickname and avatar in the database and in the CharacterManager cache; a
 * missing row is inserted, while an existing row is written and re-cached only when either value
 * differs.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.manager.db.code.characterDao

internal class CharacterManagerUpdateNicknameAndAvatarClosure(
    private val sessionId: String,
    private val avatar: String,
    private val nickname: String
) : () -> Unit {
    override fun invoke() {
        val character = CharacterManager.characterDao().getCharacter(sessionId)
        if (character == null) {
            val info = CharacterInfo(sessionId, nickname = nickname, avatar = avatar)
            CharacterManager.characterDao().insert(info)
            CharacterManager.cacheMap[sessionId] = info
        } else {
            // Both columns are rewritten together even when only one changed, and the cached
            // object is the same instance, just mutated.
            if (character.nickname != nickname || character.avatar != avatar) {
                CharacterManager.characterDao().updateNicknameAndAvatar(
                    sessionId,
                    avatar,
                    nickname
                )
                character.avatar = avatar
                character.nickname = nickname
                CharacterManager.cacheMap[sessionId] = character
            }
        }
    }
}
