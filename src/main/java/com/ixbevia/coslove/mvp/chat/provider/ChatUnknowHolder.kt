/*
 * Plain QuickViewHolder for the unknown-message row, adding nothing to its base.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class ChatUnknowHolder : QuickViewHolder {

    constructor(view: View) : super(view)
}
