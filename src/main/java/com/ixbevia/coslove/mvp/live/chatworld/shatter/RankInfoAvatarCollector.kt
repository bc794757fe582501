/*
 * Receives a parsed JSON array of rank entries, loads the avatarUrl of up to the first three
 * entries into the shatter binding's ivRank1 to ivRank3 image views, then forwards one value
 * downstream.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSONArray
import com.ixbevia.coslove.utils.kt.orDef
import com.teltevia.glidedslib.loadImage
import kotlinx.coroutines.flow.FlowCollector

class RankInfoAvatarCollector<T>(
    private val downstream: FlowCollector<Unit?>,
    private val shatter: WorldTitleShatter,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val it = value as JSONArray?
        val hasCount: Int = it?.size.orDef()
        val one = if (hasCount > 0)  it?.getJSONObject(0) else null
        val two = if (hasCount > 1)  it?.getJSONObject(1) else null
        val three = if (hasCount > 2)  it?.getJSONObject(2) else null
        one?.let { shatter.getBinding().ivRank1.loadImage(it.getString("avatarUrl")) }
        two?.let { shatter.getBinding().ivRank2.loadImage(it.getString("avatarUrl")) }
        // Downstream receives Unit only when a third entry was loaded; with two entries it
        // receives null.
        val unit: Unit? = three?.let { shatter.getBinding().ivRank3.loadImage(it.getString("avatarUrl")) }
        downstream.emit(unit)
    }
}
