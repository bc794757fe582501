/*
 * Download-result callback for a nine-patch bubble image: it logs the bubble name on success and
 * ignores every other result, so failures are not reported here.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.download.Result
import com.ixbevia.coslove.utils.KLog

internal class CharacterManagerUpdateChatBubbleClosure2(private val bubble: String?) :
    (Result<Unit, out Exception>) -> Unit {
    override fun invoke(result: Result<Unit, out Exception>) {
        when (result) {
            is Result.Success -> KLog.i("CharacterManager", "点9图 $bubble 下载成功")
            else -> {}
        }
    }

}
