/*
 * View holder for the capsule-end row, holding the one CapsuleEndTextView found by the
 * capsuleTitle id.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.mvp.chat.view.CapsuleEndTextView
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class CapsuleEndHolder(view: View) : QuickViewHolder(view) {
    val capsuleTitle: CapsuleEndTextView = view.findViewById(R.id.capsuleTitle)
}
