/*
 * Runs a form for composing a red packet: the number of packets, the energy and stone amounts per
 * packet, and a description. Each amount watcher stores its parsed value, colours its row red when
 * the value is over its limit, and recomputes the totals (count × per-packet amount) and the send
 * button's background. On send, the checks run in order: count entered, count limit, total limits,
 * non-zero amount, and then balance against `info`. A shortfall opens a purchase web dialog;
 * otherwise a confirm dialog opens. Keyboard lift uses the stored IME height and the touch flags;
 * `scrollNormal` and `onStop` reset them.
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
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AssetInfoBean
import com.ixbevia.coslove.databinding.FragmentOrdinaryRedPacketBinding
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

class OrdinaryRedPacketFragment: BaseBindingFragmentX<FragmentOrdinaryRedPacketBinding>() {
    /**
     * Balance from the arguments or `setAssetInfo`; the send check compares totals against its
     * `stone` and `energy`, treating null as zero.
     */
    private var info: AssetInfoBean? = null
    /**
     * Per-packet energy, per-packet stone and packet count, each 0 while its field is empty;
     * over-limit values are still stored so the send checks can reject them.
     */
    var countEnergy = 0L
    var countStone = 0L
    var countRedPacket = 0L
    /**
     * Set by a touch on the stone field (1) or the description (2); either one lets `scrollBottom`
     * move the content, and flag 1 also enables the large-keyboard adjustment.
     */
    private var needScrollBottom1 = false
    private var needScrollBottom2 = false
    /**
     * 0 means no keyboard height is known, so touches do not trigger an immediate scroll.
     */
    private var currImeHeight = 0
    internal var viewModel: RedPacketViewModel? = null
    internal var groupId: String? = null
    /**
     * Limits read once from `KvModel` when the fragment is constructed.
     */
    val countEnergyLimit = KvModel.redPacketEnergyLimit
    val countStoneLimit = KvModel.redPacketStoneLimit
    val redPacketLimit = KvModel.redPacketLimit

    companion object {
        /**
         * The keys written here are the ones `initView` reads back.
         */
        fun newInstance(info: AssetInfoBean?, groupId: String): OrdinaryRedPacketFragment {
            val args = Bundle()
            args.put("AssetInfoBean", info)
            args.put("groupId", groupId)
            val fragment = OrdinaryRedPacketFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        info = arguments?.getSerializable("AssetInfoBean") as AssetInfoBean?
        groupId = arguments?.getString("groupId")
        // The ViewModel is scoped to this fragment, so `redPacketData` is observed from this
        // fragment's own instance.
        viewModel = ViewModelProvider(this).get(RedPacketViewModel::class.java)
        // Fields are cleared before the watchers are attached, so these resets trigger no watcher
        // logic.
        binding?.editRedPacketNum?.setText("")
        binding?.editEnergyNum?.setText("")
        binding?.editStoneNum?.setText("")
        binding?.editDesc?.setText("")
        binding?.editRedPacketNum?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Example: typing 3 with per-packet energy 10 sets `countRedPacket` to 3, and
            // `updateTotal` then shows 30 energy.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    countRedPacket = 0L
                    binding?.layoutRedPacket?.setColor("#252220".parseColor())
                } else {
                    val countRedPacketLong = s.toString().toLong()
                    if (countRedPacketLong > redPacketLimit) {
                        showToast("一次最多发${redPacketLimit}个红包")
                        binding?.layoutRedPacket?.setColor("#FF0D0D".parseColor())
                    } else {
                        binding?.layoutRedPacket?.setColor("#252220".parseColor())
                    }
                    countRedPacket = countRedPacketLong
                }
                updateTotal()
                checkSendEnable()
            }
        })
        binding?.editEnergyNum?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The field text written to `tvTotalEnergy` here is replaced at once by `updateTotal`;
            // with no packet count entered, it shows 0.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding?.tvTotalEnergy?.text = "0"
                    countEnergy = 0L
                    binding?.layoutEnergy?.setColor("#252220".parseColor())
                } else {
                    val countEnergyLong = s.toString().toLong()
                    // This compares only the per-packet value; the send check compares the total,
                    // so 10 per packet with 3 packets tests 30 against the limit.
                    if (countEnergyLong > countEnergyLimit) {
                        showToast("红包发放精力不可超过${countEnergyLimit}次")
                        binding?.layoutEnergy?.setColor("#FF0D0D".parseColor())
                    } else {
                        binding?.layoutEnergy?.setColor("#252220".parseColor())
                    }
                    countEnergy = countEnergyLong
                    binding?.tvTotalEnergy?.text = s.toString()
                }
                updateTotal()
                checkSendEnable()
            }
        })
        binding?.editStoneNum?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    countStone = 0L
                    binding?.tvTotalStone?.text = "0"
                    binding?.layoutStone?.setColor("#252220".parseColor())
                } else {
                    val countStoneLong = s.toString().toLong()
                    if (countStoneLong > countStoneLimit) {
                        showToast("红包发放月石不可超过${countStoneLimit}个")
                        binding?.layoutStone?.setColor("#FF0D0D".parseColor())
                    } else {
                        binding?.layoutStone?.setColor("#252220".parseColor())
                    }
                    countStone = countStoneLong
                    binding?.tvTotalStone?.text = s.toString()

                }
                updateTotal()
                checkSendEnable()
            }
        })
        binding?.editDesc?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The icon switches between a clear icon and an edit icon, depending on whether a
            // description exists.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length > 0) {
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
        }
        // Checks run in order, and the first failure shows a toast or opens a purchase page and
        // stops.
        binding?.btnSend?.clickWithTrigger {
            reportEvent("click", "send_redpacket_buttonclick", "send_redpacket", "source", "group")
            if (countRedPacket == 0L) {
                showToast("您尚未填写红包个数")
                return@clickWithTrigger
            }
            if (countRedPacket > redPacketLimit) {
                showToast("一次最多发${redPacketLimit}个红包")
                return@clickWithTrigger
            }
            // Totals are per-packet × count; for example, 10 energy × 3 packets = 30 is tested
            // against `countEnergyLimit`.
            if (countEnergy * countRedPacket > countEnergyLimit) {
                showToast("红包发放精力不可超过${countEnergyLimit}次")
                return@clickWithTrigger
            }
            if (countStone * countRedPacket > countStoneLimit) {
                showToast("红包发放月石不可超过${countStoneLimit}个")
                return@clickWithTrigger
            }
            // At least one of energy or stone must be non-zero.
            if (countStone + countEnergy == 0L) {
                showToast("请填写您要发放的精力或月石数量")
                return@clickWithTrigger
            }
            // The stone shortfall is checked before energy, so when both are short only the stone
            // purchase page opens. The URL carries the needed total as `count`.
            if (countStone * countRedPacket > (info?.stone ?: 0)) {
                val url = WebUrl.GENERAL_PURCHASE.webParams("type", "stoneShortage")
                    .webParams("scences", "stoneShortage")
                    .webParams("count", (countStone * countRedPacket).toString())
                BrowserDialog(requireContext(), url).show()
                return@clickWithTrigger
            }
            if (countEnergy * countRedPacket > (info?.energy ?: 0)) {
                val url = WebUrl.GENERAL_PURCHASE.webParams("type", "chatShortage")
                    .webParams("scences", "stoneShortage")
                    .webParams("count", (countEnergy * countRedPacket).toString())
                BrowserDialog(requireContext(), url).show()
                return@clickWithTrigger
            }
            // Totals are passed as Int to the confirm dialog.
            ConfirmSendRedPacketDialog(
                requireContext(),
                (countEnergy * countRedPacket).toInt(),
                (countStone * countRedPacket).toInt(),
                OrdinaryRedPacketFragmentInitViewClosure6x1(this@OrdinaryRedPacketFragment)
            ).show()
        }
        // Returning false lets the EditText still handle the touch, focusing and placing the
        // cursor. If a keyboard height is already known, the lift is applied right away.
        val onTouchListener = View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (v.id == R.id.editDesc){
                    needScrollBottom2 = true
                }else{
                    needScrollBottom1 = true
                }
                if (currImeHeight != 0) {
                    scrollBottom(currImeHeight)
                }
            }
            return@OnTouchListener false
        }
        binding?.editStoneNum?.setOnTouchListener(onTouchListener)
        binding?.editDesc?.setOnTouchListener(onTouchListener)
        // Each emission from `redPacketData` tells the parent dialog that sending finished; this
        // does nothing if the parent is not a `WorldRedPacketDialog`.
        viewModel?.redPacketData?.observe(this) {
            (parentFragment as? WorldRedPacketDialog)?.onSendRedPacketFinish()
        }
        binding?.redPacketTip?.text = KvModel.groupRedExpireMsg
        setUpRedPacketTipLocation()
    }

    /**
     * This undoes any `scrollBottom` lift and forgets the keyboard height and the touch flags.
     */
    fun scrollNormal() {
        needScrollBottom1 = false
        needScrollBottom2 = false
        currImeHeight = 0
        binding?.scrollView?.translationY = 0F
    }

    /**
     * Example: screen height 2000, button top plus 50dp at 1800, so the distance is 200; an IME
     * height of 900 gives `dis` 700. After a stone-field touch, 900/2000 = 0.45 > 0.4, so `dis`
     * becomes 500 and the scroll view animates to -500 over 100 ms.
     */
    fun scrollBottom(imeHeight: Int) {
        if (needScrollBottom1 || needScrollBottom2) {
            val positions = IntArray(2)
            binding?.btnSend?.getLocationOnScreen(positions)
            val btnY = positions[1] + 50.dp2px
            val heightReal = UIUtils.getRealHeight(activity)
            val distanceToBottom = heightReal - btnY
            // Lift the content so the send button stays above the keyboard
            if (distanceToBottom < imeHeight) {
                var dis = imeHeight - distanceToBottom
                if (needScrollBottom1 && (imeHeight.toFloat() / heightReal) > 0.4F) {
                    dis -= distanceToBottom
                }
                binding?.scrollView?.animTranslationY(0F, -dis.toFloat(), 100L)
            }
        }
    }

    /**
     * The stored height is used by the touch listener to scroll immediately when a field is
     * touched while the keyboard is up.
     */
    fun setUpImeHeight(imeHeight: Int) {
        currImeHeight = imeHeight
    }

    /**
     * The margin is screen height minus (button top + 50dp) minus 15dp; for example, 2000 - 1800 -
     * 15dp puts the tip just below that point.
     */
    private fun setUpRedPacketTipLocation() {
        runOnUiThread {
            val heightSystem = UIUtils.getScreenHeight(activity)
            val positions = IntArray(2)
            binding?.btnSend?.getLocationOnScreen(positions)
            val btnY = positions[1] + 50.dp2px
            val value = heightSystem - btnY - 15.dp2px

            binding?.redPacketTip?.setMarginTop(value)
        }
    }

    /**
     * Only the background changes, not the clickability. Limits here are per-field, not totals, so
     * taps are still filtered by the send checks.
     */
    private fun checkSendEnable() {
        if (countRedPacket == 0L || countEnergy > countEnergyLimit || countStone > countStoneLimit || (countEnergy + countStone) <= 0 || countRedPacket > redPacketLimit) {
            binding?.btnSend?.setBackgroundResource(R.drawable.bg_shape_radius_cdcdcd_50)
        } else {
            binding?.btnSend?.setBackgroundResource(R.drawable.bg_shape_red_packet_send)
        }
    }

    /**
     * Called after every amount edit, so totals follow whichever field changed; an empty count
     * gives 0 for both.
     */
    private fun updateTotal() {
        binding?.tvTotalEnergy?.text = (countRedPacket * countEnergy).toString()
        binding?.tvTotalStone?.text = (countRedPacket * countStone).toString()
    }

    /**
     * Only direct children are recoloured; nested text views keep their colour.
     */
    private fun ViewGroup.setColor(color: Int) {
        children.forEach {
            (it as? TextView)?.setTextColor(color)
            (it as? EditText)?.setTextColor(color)
        }
    }

    /**
     * Setting each field to its own text re-runs its watcher, refreshing totals, colours and the
     * send background after the balance changes.
     */
    fun setAssetInfo(assetInfoBean: AssetInfoBean) {
        this.info = assetInfoBean
        binding?.editEnergyNum?.apply {
            setText(text.toString())
        }

        binding?.editStoneNum?.apply {
            setText(text.toString())

        }
    }

    /**
     * Toasts go through the parent dialog and are dropped when the parent is of another type.
     */
    private fun showToast(msg: String) {
        (parentFragment as? WorldRedPacketDialog)?.tryShowToast(msg)
    }

    /**
     * Hiding the keyboard and resetting the lift keeps the form from staying shifted when the
     * fragment returns.
     */
    override fun onStop() {
        super.onStop()
        binding?.editDesc?.hideKeyboard()
        scrollNormal()
    }
}
