/*
 * Collects the count, energy, stone and description for a group red packet, validates them and
 * hands off to a confirmation dialog or to a purchase page. Each numeric field's TextWatcher
 * parses its text into a count field, colours its row red above the KvModel limit, and refreshes
 * the send button's look through checkSendEnable. The send click repeats every check, adds the sum
 * and balance rules from the held AssetInfoBean, then opens ConfirmSendRedPacketDialog. The parent
 * WorldRedPacketDialog receives toasts and the finish signal, and drives keyboard scrolling
 * through setUpImeHeight, scrollBottom and scrollNormal.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AssetInfoBean
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.live.ConfirmSendRedPacketDialog
import com.ixbevia.coslove.mvp.live.RedPacketViewModel
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldRedPacketDialog
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.keyboardmutual.hideKeyboard
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.ixbevia.coslove.databinding.FragmentLuckRedPacketBinding

class LuckRedPacketFragment : BaseBindingFragmentX<FragmentLuckRedPacketBinding>() {

    companion object {
        /**
         * The keys written here must match the ones initView reads back with getSerializable and
         * getString.
         */
        fun newInstance(info: AssetInfoBean?, groupId: String): LuckRedPacketFragment {
            val bundle = Bundle()
            bundle.put("AssetInfoBean", info)
            bundle.put("groupId", groupId)
            return LuckRedPacketFragment().apply {
                arguments = bundle
            }
        }

    }

    /**
     * Starts from the arguments and can be replaced by setAssetInfo; its stone and energy are the
     * balances checked on send.
     */
    private var info: AssetInfoBean? = null

    internal var groupId: String? = null

    /**
     * The three counts mirror the parsed text of their fields and are 0 while a field is empty.
     */
    var countEnergy: Long = 0

    var countStone: Long = 0

    var countRedPacket: Long = 0

    internal var viewModel: RedPacketViewModel? = null

    /**
     * Read from KvModel once, when the fragment is constructed, so later changes to KvModel do not
     * reach an existing fragment.
     */
    val countEnergyLimit = KvModel.redPacketEnergyLimit

    val countStoneLimit = KvModel.redPacketStoneLimit

    val redPacketLimit = KvModel.redPacketLimit

    /**
     * Flag 1 is set by touching the stone field and flag 2 by touching the description;
     * scrollBottom only moves the view while either is set.
     */
    private var needScrollBottom1 = false
    private var needScrollBottom2 = false
    /**
     * Last keyboard height passed to setUpImeHeight, where 0 means no keyboard is known to be
     * showing.
     */
    private var currImeHeight = 0

    override fun initView(savedInstanceState: Bundle?) {
        info = arguments?.getSerializable("AssetInfoBean") as AssetInfoBean?
        groupId = arguments?.getString("groupId")
        viewModel = ViewModelProvider(this).get(RedPacketViewModel::class.java)

        // Clearing happens before the watchers are attached, so these calls do not fire them.
        binding?.editRedPacketNum?.setText("")
        binding?.editEnergyNum?.setText("")
        binding?.editStoneNum?.setText("")
        binding?.editDesc?.setText("")

        binding?.editRedPacketNum?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    countRedPacket = 0
                    binding?.layoutRedPacket?.setColor("#252220".parseColor())
                } else {
                    // An over-limit value is still stored below, so the send click can reject it
                    // with the same toast.
                    val curRed = s.toString().toLong()
                    if (curRed > redPacketLimit) {
                        showToast("\u4e00\u6b21\u6700\u591a\u53d1${redPacketLimit}\u4e2a\u7ea2\u5305")
                        binding?.layoutRedPacket?.setColor("#FF0D0D".parseColor())
                    } else {
                        binding?.layoutRedPacket?.setColor("#252220".parseColor())
                    }
                    countRedPacket = curRed
                }
                checkSendEnable()
            }
        })

        binding?.editEnergyNum?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrEmpty()) {
                    countEnergy = 0
                    binding?.tvTotalEnergy?.text = "0"
                    binding?.layoutEnergy?.setColor("#252220".parseColor())
                } else {
                    val curEnergy = p0.toString().toLong()
                    if (curEnergy > countEnergyLimit) {
                        showToast("\u5355\u4e2a\u7ea2\u5305\u53d1\u653e\u7cbe\u529b\u4e0d\u53ef\u8d85\u8fc7${countEnergyLimit}\u6b21")
                        binding?.layoutEnergy?.setColor("#FF0D0D".parseColor())
                    } else {
                        binding?.layoutEnergy?.setColor("#252220".parseColor())
                    }
                    countEnergy = curEnergy
                    // The total label echoes the raw field text rather than a computed value.
                    binding?.tvTotalEnergy?.text = "${p0}"
                }
                checkSendEnable()
            }
        })
        binding?.editStoneNum?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrEmpty()) {
                    binding?.tvTotalStone?.text = "0"
                    countStone = 0
                    binding?.layoutStone?.setColor("#252220".parseColor())
                } else {
                    val curStone = p0.toString().toLong()
                    if (curStone > countStoneLimit) {
                        showToast("\u5355\u4e2a\u7ea2\u5305\u53d1\u653e\u6708\u77f3\u4e0d\u53ef\u8d85\u8fc7${countStoneLimit}\u4e2a")
                        binding?.layoutStone?.setColor("#FF0D0D".parseColor())
                    } else {
                        binding?.layoutStone?.setColor("#252220".parseColor())
                    }
                    countStone = curStone
                    // Same handling as the energy field: stored even when over the limit, with the
                    // label showing the raw text.
                    binding?.tvTotalStone?.text = "$p0"
                }

                checkSendEnable()
            }
        })

        binding?.editDesc?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Non-empty text swaps the icon to a clear button, and the click handler below
                // empties the field.
                if (!s.isNullOrEmpty()) {
                    binding?.btnClear?.setImageResource(R.drawable.ic_close5)
                } else {
                    binding?.btnClear?.setImageResource(R.drawable.ic_red_packet_edit)
                }
            }
        })
        binding?.btnClear?.setOnClickListener {
            if (!binding?.editDesc?.text.isNullOrEmpty()) {
                binding?.editDesc?.setText("")
            }
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }

        // Checks run in order and the first failure toasts and stops, so only one message shows
        // per tap.
        binding?.btnSend?.clickWithTrigger {
            reportEvent(
                "click",
                "send_redpacket_buttonclick",
                "send_redpacket",
                arrayOf("source", "group")
            )
            if (countRedPacket == 0L) {
                showToast("\u60a8\u5c1a\u672a\u586b\u5199\u7ea2\u5305\u4e2a\u6570")
                return@clickWithTrigger
            }
            if (countRedPacket > redPacketLimit) {
                showToast("\u4e00\u6b21\u6700\u591a\u53d1${redPacketLimit}\u4e2a\u7ea2\u5305")
                return@clickWithTrigger
            }
            if (countEnergy > countEnergyLimit) {
                showToast("\u5355\u4e2a\u7ea2\u5305\u53d1\u653e\u7cbe\u529b\u4e0d\u53ef\u8d85\u8fc7${countEnergyLimit}\u6b21")
                return@clickWithTrigger
            }
            if (countStone > countStoneLimit) {
                showToast("\u5355\u4e2a\u7ea2\u5305\u53d1\u653e\u6708\u77f3\u4e0d\u53ef\u8d85\u8fc7${countStoneLimit}\u4e2a")
                return@clickWithTrigger
            }
            // Reached only when at least one packet is set, so a packet with neither energy nor
            // stone is rejected here.
            if (countStone + countEnergy == 0L) {
                showToast("\u8bf7\u586b\u5199\u60a8\u8981\u53d1\u653e\u7684\u7cbe\u529b\u6216\u6708\u77f3\u6570\u91cf")
                return@clickWithTrigger
            }
            // Each packet needs at least one unit, e.g. 5 packets with 3 energy plus 1 stone (4)
            // is rejected.
            if (countRedPacket > countStone + countEnergy) {
                showToast("\u7cbe\u529b\u52a0\u6708\u77f3\u603b\u6570\u5fc5\u987b\u5927\u4e8e\u7ea2\u5305\u4e2a\u6570")
                return@clickWithTrigger
            }
            // Stone is compared before energy, so when both balances are short only the stone
            // purchase page opens; a null info compares against 0.
            if (countStone > info?.stone ?: 0) {
                val url = WebUrl.GENERAL_PURCHASE.webParams("type", "stoneShortage")
                    .webParams("scences", "stoneShortage").webParams("count", "$countStone")
                BrowserDialog(requireContext(), url).show()
                return@clickWithTrigger
            } else if (countEnergy > info?.energy ?: 0) {
                val url = WebUrl.GENERAL_PURCHASE.webParams("type", "chatShortage")
                    .webParams("scences", "stoneShortage").webParams("count", "$countEnergy")
                BrowserDialog(requireContext(), url).show()
                return@clickWithTrigger
            }
            // The counts are narrowed to Int for the dialog, and the callback is built from this
            // fragment.
            ConfirmSendRedPacketDialog(
                requireContext(),
                countEnergy.toInt(),
                countStone.toInt(),
                LuckRedPacketFragmentInitViewClosure6x1(this)
            ).show()
        }

        // Returns false so the EditText still gets the touch for focus and cursor placement.
        val listener = View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (v.id == R.id.editDesc) {
                    needScrollBottom2 = true
                } else {
                    needScrollBottom1 = true
                }
                // If the keyboard is already up, scroll at once; otherwise the flag waits for a
                // later scrollBottom call.
                if (currImeHeight != 0) scrollBottom(currImeHeight)
            }
            false
        }

        binding?.editStoneNum?.setOnTouchListener(listener)

        binding?.editDesc?.setOnTouchListener(listener)

        // Any value posted to redPacketData tells the parent dialog that sending finished.
        viewModel?.redPacketData?.observe(this) {
            (parentFragment as? WorldRedPacketDialog)?.onSendRedPacketFinish()
        }

        binding?.redPacketTip?.text = KvModel.groupRedExpireMsg
        setUpRedPacketTipLocation()
    }

    /**
     * Undoes scrollBottom and forgets the keyboard height, so a later touch does not reuse a stale
     * height.
     */
    fun scrollNormal() {
        needScrollBottom1 = false
        needScrollBottom2 = false
        currImeHeight = 0
        binding?.scrollView?.translationY = 0f
    }

    /**
     * Moves the scroll view up by just enough for the send button to clear a keyboard of height
     * ime.
     */
    fun scrollBottom(ime: Int) {
        if (needScrollBottom1 || needScrollBottom2) {
            //发送按钮位置
            val location = IntArray(2)
            binding?.btnSend?.getLocationOnScreen(location)
            // Counts 50.dp2px below the button's top as its bottom edge.
            val sendBtnBottom = location[1] + 50.dp2px
            val screenBottom = UIUtils.getRealHeight(activity)
            val diff = screenBottom - sendBtnBottom
            // Example: screen 2400, button bottom 1950, so diff 450; with ime 900 the offset is
            // 450.
            if (diff < ime) {
                var offset = ime - diff
                // For the stone field with a keyboard over 40% of the screen the offset shrinks by
                // diff again, e.g. ime 1000 gives 1000/2400 above 0.4, so 550 - 450 = 100.
                if (needScrollBottom1 && ime.toFloat() / screenBottom > 0.4f) {
                    offset -= diff
                }
                binding?.scrollView?.let {
                    it.animTranslationY(0f, -offset.toFloat(), 100)
                }
            }
        }
    }

    fun setUpImeHeight(ime: Int) {
        currImeHeight = ime
    }

    /**
     * Places the expiry tip using the send button's position on screen.
     */
    private fun setUpRedPacketTipLocation() {
        runOnUiThread {
            val screenBottom = UIUtils.getScreenHeight(activity)
            //发送按钮位置
            val location = IntArray(2)
            binding?.btnSend?.getLocationOnScreen(location)
            val sendBtnBottom = location[1] + 50.dp2px
            // Example: screen 2400, button bottom 1950, and 15.dp2px of 45 give a top margin of
            // 405.
            val height = screenBottom - sendBtnBottom - 15.dp2px
            binding?.redPacketTip?.setMarginTop(height)
        }
    }

    /**
     * Only sets the button's background and does not disable it; the click handler enforces the
     * rules, including the sum and balance checks this method skips.
     */
    private fun checkSendEnable() {
        if (countRedPacket == 0L
            || countEnergy > countEnergyLimit
            || countStone > countStoneLimit
            || countEnergy + countStone <= 0
            || countRedPacket > redPacketLimit
        ) {
            binding?.btnSend?.setBackgroundResource(R.drawable.bg_shape_radius_cdcdcd_50)
        } else {
            binding?.btnSend?.setBackgroundResource(R.drawable.bg_shape_red_packet_send)
        }
    }

    /**
     * Colours only the direct children of the row, not nested views.
     */
    private fun ViewGroup.setColor(color: Int) {
        children.forEach {
            if (it is TextView) it.setTextColor(color)
            if (it is EditText) it.setTextColor(color)
        }
    }

    /**
     * Setting each field's text to its current value fires its watcher again, refreshing colours,
     * totals and the send button against the new balances.
     */
    fun setAssetInfo(assetInfoBean: AssetInfoBean) {
        this.info = assetInfoBean
        binding?.editEnergyNum?.let { it.setText(it.text.toString()) }
        binding?.editStoneNum?.let { it.setText(it.text.toString()) }
    }

    private fun showToast(msg: String) {
        (parentFragment as? WorldRedPacketDialog)?.tryShowToast(msg)
    }

    /**
     * Hides the keyboard and resets the translation so the view is not left shifted when it comes
     * back.
     */
    override fun onStop() {
        super.onStop()
        binding?.editDesc?.hideKeyboard()
        scrollNormal()
    }
}
