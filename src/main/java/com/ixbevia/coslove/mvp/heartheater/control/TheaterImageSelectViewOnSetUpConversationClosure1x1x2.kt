/*
 * Handles a click on one option tile in the image grid. Every tap plays a press animation, but a
 * tap on the already selected tile stops there. Otherwise it plays a click sound, moves the single
 * selection to this tile and refreshes the confirm button through the owner's updateStoneBtn.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.widget.RelativeLayout
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.ItemMomentsTheaterImageSelectBinding
import com.ixbevia.coslove.utils.keyboardmutual.animBreathClick
import com.ixbevia.coslove.utils.kt.asOnline

internal class TheaterImageSelectViewOnSetUpConversationClosure1x1x2(
    private val binding: ItemMomentsTheaterImageSelectBinding,
    private val model: OptionBean,
    private val owner: TheaterImageSelectView,
    private val setup: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) : (RelativeLayout) -> Unit {
    override fun invoke(p1: RelativeLayout) {
                    binding.itemLayout.animBreathClick(1f, 0.9f, 150)
                    // 已选中的条目不再切换
                    if (model.isSelect) {
                        return
                    }
                    owner.player?.with()?.handleAudioFocus(false)?.isLoopWhenCompletion(false)?.playMusicByUrl("4fc47c45224643008a97ef491f686496.mp3".asOnline())
                    setup.singleSelect { any, index ->
                        (any as OptionBean).apply {
                            // isSelect becomes true only where it was false and the index equals
                            // this holder's position. So a previously selected model turns false.
                            // For example, tapping index 1 while 0 is selected leaves 0 false and
                            // 1 true.
                            isSelect = !isSelect && index == holder.modelPosition
                        }
                    }
                    owner.updateStoneBtn(model)
                }
}
