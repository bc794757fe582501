/*
 * Pushes the number in tvMoreAmount into giftPanelVM, has it recompute the count, then has the
 * owner check stones before sending.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.dialog

import android.widget.LinearLayout
import com.ixbevia.coslove.databinding.DialogRewardAuthorBinding
import com.ixbevia.coslove.utils.config.LogUtils

/**
 * 礼物选择的数量，重新设置一下
 */
internal class RewardAuthorDialogInitListenerClosure1x5(
     private val binding : DialogRewardAuthorBinding,
    private val owner: RewardAuthorDialog
) :(LinearLayout)->Unit{
    override fun invoke(it: LinearLayout) {
        // Text like "abc" parses to null, skipping inputCurCount; the later steps still run.
        binding.tvMoreAmount.text.toString().toIntOrNull()?.let { it1 ->
            LogUtils.i("设置一下当前数目")

            owner.giftPanelVM?.inputCurCount(it1)
        }
        LogUtils.i("重新计算一下当前数目")
        owner.giftPanelVM?.resumeCurCount()

        owner.checkStoneEnoughBeforeSend()

    }

}
