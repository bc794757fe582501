/*
 * Page-change listener for the red packet dialog's ViewPager: on each page selection it hides the
 * soft keyboard and then shows only the tab indicator image for the chosen page, hiding the other
 * two.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.ixbevia.coslove.utils.keyboardmutual.hideKeyboard

class WorldRedPacketDialogInitViewClosure4x1(
    private val dialog: WorldRedPacketDialog
) : ViewPager.SimpleOnPageChangeListener() {

    /**
     * Every view access goes through the nullable binding, so if the dialog's binding is null the
     * call changes nothing.
     */
    override fun onPageSelected(position: Int) {
        dialog.binding?.viewPager?.hideKeyboard()
        when (position) {
            0 -> {
                dialog.binding?.imgLuckTab?.isVisible = true
                dialog.binding?.imgSpecifyTab?.isVisible = false
                dialog.binding?.imgOrdinaryTab?.isVisible = false
            }
            1 -> {
                dialog.binding?.imgLuckTab?.isVisible = false
                dialog.binding?.imgSpecifyTab?.isVisible = true
                dialog.binding?.imgOrdinaryTab?.isVisible = false
            }
            else -> {
                dialog.binding?.imgLuckTab?.isVisible = false
                dialog.binding?.imgSpecifyTab?.isVisible = false
                dialog.binding?.imgOrdinaryTab?.isVisible = true
            }
        }
    }

}
