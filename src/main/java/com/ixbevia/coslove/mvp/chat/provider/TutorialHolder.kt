/*
 * Keeps only the root layout of a tutorial item, and the cast fails at construction if that id is
 * missing.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.RelativeLayout
import com.ixbevia.coslove.R
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class TutorialHolder(
    view: View
) : QuickViewHolder(view) {
    val rootLayout: RelativeLayout = view.findViewById<View>(R.id.rootLayout) as RelativeLayout
}
