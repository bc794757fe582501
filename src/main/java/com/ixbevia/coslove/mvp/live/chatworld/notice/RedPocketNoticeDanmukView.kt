/*
 * Single banner row for a red packet notice: initView inflates and attaches the layout once, and
 * setData fills in the medal, the sender name and a description built from totalEnergy and
 * totalStone.
 */
package com.ixbevia.coslove.mvp.live.chatworld.notice

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.RedPacketNoticeEvent
import com.ixbevia.coslove.databinding.ViewRedPocketNoticeDanmukBinding
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.setUpMedal

class RedPocketNoticeDanmukView : FrameLayout {
    private var binding: ViewRedPocketNoticeDanmukBinding? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        // Inflating with no parent drops the XML root's layout params, so addView then applies
        // FrameLayout's defaults.
        val view = LayoutInflater.from(context).inflate(R.layout.view_red_pocket_notice_danmuk, null)
        binding = ViewRedPocketNoticeDanmukBinding.bind(view)
        addView(binding!!.root)
    }

    fun setData(data: RedPacketNoticeEvent) {
        // Sender info may be null, and then the medal tag is hidden.
        val liveUser = CharacterManager.characterInfo(data.senderId)
        binding?.let { binding ->
            binding.vLevelTag.isVisible = liveUser?.icon != null
            binding.vLevelTag.setUpMedal(liveUser?.icon, data.senderId)
            binding.tvName.text = data.senderNickname
            // An amount counts only if it is non-empty and not the literal "0"; for example,
            // energy "100" and stone "5" give "发出 100精力", the and-icon, then "5月石大红包！".
            if (data.totalEnergy.isNullOrEmpty().not() && !TextUtils.equals(data.totalEnergy, "0") && data.totalStone.isNullOrEmpty().not() && !TextUtils.equals(data.totalStone, "0")) {
                //同时显示精力和月石
                KLog.i("LogUtils", "同时显示精力" + data.totalEnergy + "和月石" + data.totalStone)
                binding.tvDesc1.text = "发出 ${data.totalEnergy}精力"
                // Each branch sets tvDesc1, ivAnd and tvDesc2, so no text from an earlier setData
                // call survives.
                binding.ivAnd.visibility = View.VISIBLE
                binding.tvDesc2.text = "${data.totalStone}月石大红包！"
            } else if (data.totalEnergy.isNullOrEmpty().not() && !TextUtils.equals(data.totalEnergy, "0")) {
                if (data.totalStone.isNullOrEmpty().not() && !TextUtils.equals(data.totalStone, "0")) {
                    KLog.i("LogUtils", "发送精力为空，月石为空")
                    binding.tvDesc1.text = "发出大红包！"
                    binding.ivAnd.visibility = View.GONE
                    binding.tvDesc2.text = ""
                } else {
                    // Energy "100" with stone empty or "0" gives the single line "发出 100精力大红包！".
                    KLog.i("LogUtils", "发送月石为空，只显示精力" + data.totalEnergy)
                    binding.tvDesc1.text = "发出 ${data.totalEnergy}精力大红包！"
                    binding.ivAnd.visibility = View.GONE
                    binding.tvDesc2.text = ""
                }
            } else {
                // Reached whenever energy is empty or "0"; stone "5" leaves tvDesc1 blank and
                // shows "发出 5月石大红包！".
                KLog.i("LogUtils", "发送精力为空，只显示月石" + data.totalStone)
                binding.tvDesc1.text = ""
                binding.ivAnd.visibility = View.GONE
                binding.tvDesc2.text = "发出 ${data.totalStone}月石大红包！"
            }
        }
    }

    /**
     * Both lifecycle overrides only call through to FrameLayout.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
