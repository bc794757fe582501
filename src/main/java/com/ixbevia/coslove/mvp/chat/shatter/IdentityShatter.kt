package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ShatterChatTopIdentityBinding

class IdentityShatter : BaseChatShatter() {
    override fun getLayoutResId(): Int {
        return R.layout.shatter_chat_top_identity
    }

    /**
     * Narrows the generic binding lookup to this shatter's layout type.
     */
    fun getBinding(): ShatterChatTopIdentityBinding {
        // Binds once and reuses the cached view binding afterwards
        return getBinding<ShatterChatTopIdentityBinding>()
    }
}
