/*
 * Handles a tap on the roll-back text: it logs, sets the roll-back label to a translucent white
 * and calls setImageData with an empty Bundle.
 */
package com.ixbevia.coslove.mvp.bg

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.ixbevia.coslove.databinding.ActivityEditBgBinding
import com.ixbevia.coslove.utils.config.LogUtils

internal class EditBgActivityInitListenerClosure1x2(
    private val binding: ActivityEditBgBinding,
    private val activity: EditBgActivity
) : (TextView) -> Unit {
    override
    fun invoke(it: TextView) {
        LogUtils.i("还原")
        binding.tvRollBack.setTextColor(Color.parseColor("#32ffffff"))
        activity.setImageData(Bundle())
    }

}
