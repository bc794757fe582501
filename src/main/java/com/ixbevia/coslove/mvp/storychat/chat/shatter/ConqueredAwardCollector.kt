/*
 * For each JSON object from upstream, checks img, nickname and role, and only when all three are
 * non-empty builds a Conquered from them and asks shatterImpl to show the award dialog.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.Conquered
import kotlinx.coroutines.flow.FlowCollector

class ConqueredAwardCollector(
    private val unsafeFlow: FlowCollector<Unit>,
    private val shatterImpl: StoryChatRecycleViewShatterImpl,
) : FlowCollector<JSONObject?> {

    override suspend fun emit(value: JSONObject?) {
        val img: String? = value?.getString("img")
        val nickname: String? = value?.getString("nickname")
        val role: String? = value?.getString("role")
        if (!img.isNullOrEmpty() && !nickname.isNullOrEmpty() && !role.isNullOrEmpty()) {
            shatterImpl.showAwardDialog(
                Conquered(
                    role,
                    nickname,
                    img
                )
            )
        }
        // Unit is emitted for every input, including null or incomplete objects, so downstream
        // gets one signal per response whether or not a dialog appeared.
        unsafeFlow.emit(Unit)
    }

}
