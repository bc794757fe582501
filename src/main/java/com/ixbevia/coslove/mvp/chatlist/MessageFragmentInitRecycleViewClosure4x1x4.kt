package com.ixbevia.coslove.mvp.chatlist

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.children
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.kt.parseColor
import razerdp.basepopup.BasePopupWindow

/**
 * When the long-press menu closes, the row that was greyed while the menu was showing gets a
 * clear background again; other rows are left as they are.
 */
internal class MessageFragmentInitRecycleViewClosure4x1x4(private val fragment: MessageFragment) :
    BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {
        // Rows are matched by exact colour, so any row whose background is this grey is cleared.
        val pressedColor = "#F6F6F6".parseColor()
        // Only rows currently attached to the list are visited; recycled views keep their
        // background.
        fragment.binding?.recycleView?.children?.forEach {
            // A row without rootLayout is skipped.
            val rootLayout = it.findViewById<View>(R.id.rootLayout) ?: return@forEach
            if ((rootLayout.background as? ColorDrawable)?.color == pressedColor) {
                rootLayout.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
