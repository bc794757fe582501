/*
 * Dispatches message list item events by key. Only LiveEntranceNoteHolderClick is handled; any
 * other key does nothing.
 */
package com.ixbevia.coslove.mvp.chatlist

import android.os.Bundle
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.utils.Router

internal object MessageFragmentInitRecycleViewClosure3 : (BindingAdapter, String, Int, Any?) -> Unit {

    override fun invoke(adapter: BindingAdapter, key: String, position: Int, data: Any?) {
        when (key) {
            "LiveEntranceNoteHolderClick" -> {
                val bundle = Bundle()
                bundle.putBoolean("wholeNewPage", true)
                // data must be a MessageNote here, or the cast throws before routing; its url
                // becomes the browser_url extra, and wholeNewPage is set to true.
                bundle.putString("browser_url", (data as MessageNote).url)
                Router.go("/web/BrowserActivity", bundle)
            }
        }
    }
}
