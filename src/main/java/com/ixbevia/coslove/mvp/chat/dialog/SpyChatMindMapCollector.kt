/*
 * Shows each mind result in the dialog. It swaps the loading view for the content, fades the text
 * in, stores it, auto-scrolls, notifies the dialog callback and emits Unit.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.view.View
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import kotlinx.coroutines.flow.FlowCollector

class SpyChatMindMapCollector(private val collector: FlowCollector<Unit>,private val dialog: AIChatXinYuDialog):
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as JSONObject
        // 隐藏svgaLoading并显示contentLayout
        dialog.binding.svgaLoading.visibility = View.GONE
        dialog.binding.contentLayout.visibility = View.VISIBLE
        val mind = value.getString("mind")
        // currMind is stored before the callback runs, so it already holds the new text.
        dialog.currMind=mind
        dialog.binding.contentLayout.animAlpha(0.0f,1.0f, 1000L) {
            dialog.binding.tvContent.setTextContent(mind,"#CCFFDDC3")
        }
        // Waits 1000 ms, the fade's length. It then scrolls toward the bottom, using Int.MAX_VALUE
        // as the target, over 10000 ms.
        dialog.binding.contentLayout.postDelayed({
            dialog.binding.contentLayout.smoothScrollTo(0,Int.MAX_VALUE,10000)
        },1000L)
        dialog.callback(mind)
        collector.emit(Unit)
    }


}
