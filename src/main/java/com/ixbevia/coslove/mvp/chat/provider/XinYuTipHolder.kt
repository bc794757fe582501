/*
 * Holder for tip items; it keeps no view references of its own.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class XinYuTipHolder(
    view: View
) : QuickViewHolder(view)
