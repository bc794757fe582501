/*
 * A form for sending a red packet to one chosen recipient, where the sender enters energy and
 * stone amounts and an optional description. Text watchers keep countEnergy and countStone in step
 * with the inputs and restyle the send button through checkSendEnable. The recipient comes back
 * from RedPacketLetterActivity through onActivityResult under request code 888888. The send click
 * checks the limits, then the balances in info; a shortfall opens a purchase page, otherwise a
 * confirmation dialog hands the amounts to RedPacketViewModel. The parent WorldRedPacketDialog
 * shows the toasts, hears when sending finishes and supplies the keyboard height used to shift the
 * scroll view.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket

import android.app.Activity
import android.content.Intent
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
import com.ixbevia.coslove.databinding.FragmentSpecifyRedPacketBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.live.ConfirmSendRedPacketDialog
import com.ixbevia.coslove.mvp.live.RedPacketViewModel
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldRedPacketDialog
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.keyboardmutual.hideKeyboard
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.internalStartActivityForResultFragment
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.teltevia.glidedslib.loadImage

class SpecifyRedPacketFragment : BaseBindingFragmentX<FragmentSpecifyRedPacketBinding>() {

    /**
     * Balance used only by the send click; when it is null both balances count as 0, so any
     * nonzero amount opens the purchase page.
     */
    private var info: AssetInfoBean? = null
    /**
     * Passed unchanged to the picker activity; newInstance has already removed entries whose
     * isMe() is true.
     */
    private var receiveList: MutableList<ChatMsgInfo>? = mutableListOf()
    /**
     * Stays null until the picker returns a result, and while null both checkSendEnable and the
     * send click block sending.
     */
    private var specifyResult: ChatMsgInfo? = null
    private var groupId: String? = null
    /**
     * Both limits are read once, when the fragment object is created, so later changes in KvModel
     * do not reach an existing instance.
     */
    val countEnergyLimit = KvModel.redPacketEnergyLimit
    val countStoneLimit = KvModel.redPacketStoneLimit
    /**
     * Mirror the parsed input and become 0 when a field is emptied.
     */
    var countEnergy = 0L
    var countStone = 0L
    private var viewModel: RedPacketViewModel? = null

    override fun initView(savedInstanceState: Bundle?) {
        info = arguments?.getSerializable("AssetInfoBean") as AssetInfoBean?
        receiveList = arguments?.getParcelableArrayList("receiveList")
        groupId = arguments?.getString("groupId")
        viewModel = ViewModelProvider(this)[RedPacketViewModel::class.java]
        // Resets the form so a recreated view starts blank.
        binding?.userAvatar?.setImageResource(0)
        binding?.userName?.text = ""
        binding?.editEnergyNum?.setText("")
        binding?.editStoneNum?.setText("")
        binding?.editDesc?.setText("")
        binding?.editEnergyNum?.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                if (text.isNullOrEmpty()) {
                    countEnergy = 0
                    binding?.tvTotalEnergy?.text = "0"
                    binding?.layoutEnergy?.setColor("#252220".parseColor())
                } else {
                    // The parsed value is stored even when it exceeds the limit. For example, with
                    // a limit of 100, typing 150 shows the toast, turns the row red and sets
                    // countEnergy to 150, and checkSendEnable then greys the button.
                    val count = text.toString().toLong()

                    if (count > countEnergyLimit) {
                        showToast("单个红包发放精力不可超过${countEnergyLimit}次")
                        binding?.layoutEnergy?.setColor("#FF0D0D".parseColor())
                    } else {
                        binding?.layoutEnergy?.setColor("#252220".parseColor())
                    }

                    countEnergy = count

                    binding?.tvTotalEnergy?.text = text.toString()
                }
                // Recomputes the button style after every edit, including when the field is
                // cleared.
                checkSendEnable()
            }

        })
        binding?.editStoneNum?.addTextChangedListener(object :TextWatcher{

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                if (text.isNullOrEmpty()) {
                    countStone = 0
                    binding?.tvTotalStone?.text = "0"
                    binding?.layoutStone?.setColor("#252220".parseColor())
                } else {
                    // Follows the same rule as the energy field: an over-limit value is kept, and
                    // only the colour and toast signal it.
                    val count = text.toString().toLong()
                    if (count > countStoneLimit) {
                        showToast("单个红包发放发放月石不可超过${countStoneLimit}个")
                        binding?.layoutStone?.setColor("#FF0D0D".parseColor())
                    } else {
                        binding?.layoutStone?.setColor("#252220".parseColor())
                    }

                    countStone = count

                    binding?.tvTotalStone?.text = text.toString()
                }
                checkSendEnable()
            }
        })
        binding?.editDesc?.addTextChangedListener(object :TextWatcher{

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                // The trailing icon doubles as a clear button while there is text, and shows the
                // edit icon otherwise.
                if (text != null && text.isNotEmpty()) {
                    binding?.btnClear?.setImageResource(R.drawable.ic_close5)
                } else {
                    binding?.btnClear?.setImageResource(R.drawable.ic_red_packet_edit)
                }
            }

        })
        binding?.btnClear?.setOnClickListener {
            // setText("") fires the description watcher, which switches the icon back.
            if (!binding?.editDesc?.text.isNullOrEmpty()) {
                binding?.editDesc?.setText("")
            }
        }
        binding?.sendToLayout?.setOnClickListener {
            // The request code 888888 must match the check in onActivityResult, or the chosen
            // recipient is ignored.
            internalStartActivityForResultFragment(
                RedPacketLetterActivity::class.java, 888888,
                "receiveList" to receiveList
            )
        }
        binding?.btnSend?.clickWithTrigger {
            reportEvent(
                "click",
                "send_redpacket_buttonclick",
                "send_redpacket",
                "source", "group"
            )
            // The checks run in this order and the first one that fails stops the click:
            // recipient, energy limit, stone limit, nonzero total, stone balance, energy balance.
            if (specifyResult == null) {
                showToast("请选择发送对象")
                return@clickWithTrigger
            }

            if (countEnergy > countEnergyLimit) {
                showToast("单个红包发放精力不可超过${countEnergyLimit}次")
                return@clickWithTrigger
            }

            if (countStone > countStoneLimit) {
                showToast("单个红包发放发放月石不可超过${countStoneLimit}个")
                return@clickWithTrigger
            }

            if (countEnergy + countStone == 0L) {
                showToast("请填写您要发放的精力或月石数量")
                return@clickWithTrigger
            }

            // Stone shortage is checked first, so when both balances are short only the stone
            // purchase page opens; count carries the requested amount, not the missing difference.
            if (countStone > (info?.stone?.toLong() ?: 0)) {
                val param1 = WebUrl.GENERAL_PURCHASE.webParams(
                    "type",
                    "stoneShortage"
                )
                    .webParams("scences", "stoneShortage")
                    .webParams("count", countStone.toString())
                BrowserDialog(requireContext(), param1).show()
                return@clickWithTrigger
            } else if (countEnergy > (info?.energy?.toLong() ?: 0)) {
                val param1 = WebUrl.GENERAL_PURCHASE.webParams(
                    "type",
                    "chatShortage"
                )
                    .webParams("scences", "stoneShortage")
                    .webParams("count", countEnergy.toString())
                BrowserDialog(requireContext(), param1).show()
                return@clickWithTrigger
            }

            // The amounts are narrowed to Int for the dialog, while the lambda passes the Long
            // values and the current description to sendSpecifyRedPacket.
            ConfirmSendRedPacketDialog(
                requireContext(),
                countEnergy.toInt(),
                countStone.toInt()
            ) {
                viewModel?.sendSpecifyRedPacket(
                    groupId,
                    specifyResult,
                    countEnergy,
                    countStone,
                    binding?.editDesc?.text?.toString()
                )
            }.show()
        }
        // On press, this records which field was touched. editDesc sets the second flag and the
        // other field sets the first. If a keyboard height is already known, it scrolls at once.
        // Returning false leaves the touch unconsumed, so the EditText still takes focus.
        val touchListener = View.OnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (view.id == R.id.editDesc) {
                    needScrollBottom2 = true
                } else {
                    needScrollBottom1 = true
                }
                if (currImeHeight != 0) {
                    scrollBottom(currImeHeight)
                }
            }
            return@OnTouchListener false
        }
        // Only the stone and description fields get this listener; the energy field does not.
        binding?.editStoneNum?.setOnTouchListener(touchListener)
        binding?.editDesc?.setOnTouchListener(touchListener)
        // Every emission, whatever its value, tells the parent that sending has finished.
        viewModel?.redPacketData?.observe(this){
            (parentFragment as? WorldRedPacketDialog)?.onSendRedPacketFinish()
        }
        binding?.redPacketTip?.text = KvModel.groupRedExpireMsg
        setUpRedPacketTipLocation()
    }

    private var needScrollBottom1 = false
    private var needScrollBottom2 = false
    private var currImeHeight = 0
    /**
     * Clears both flags and the stored height, and puts the scroll view back to its resting
     * position.
     */
    fun scrollNormal() {
        needScrollBottom1 = false
        needScrollBottom2 = false
        currImeHeight = 0
        binding?.scrollView?.translationY = 0f
    }

    /**
     * This shifts the scroll view up by the part of the keyboard that overlaps the area below the
     * send button. For example, with a screen height of 2000, a button top of 1500 and
     * 50.getDp2px() equal to 150, the gap is 350. An ime of 800 gives a shift of 450. An ime of
     * 900 with the first flag set gives a ratio of 0.45, above 0.4, so the shift is 550 − 350 =
     * 200.
     */
    fun scrollBottom(imeHeight: Int) {
        if (!needScrollBottom1 && !needScrollBottom2) return

        val locations = IntArray(2)
        binding?.btnSend?.getLocationOnScreen(locations)

        val btnY = locations[1] + 50.getDp2px()

        // 按钮离底部高度
        val screenHeight = UIUtils.getRealHeight(activity)
        val btnToBottomHeight = screenHeight - btnY

        // When the keyboard is no taller than the gap below the button, the view is not moved.
        if (btnToBottomHeight < imeHeight) {
            var shouldHeight = imeHeight - btnToBottomHeight
            if (needScrollBottom1 && imeHeight.toFloat() / screenHeight > 0.4f) {
                shouldHeight -= btnToBottomHeight
            }

            binding?.scrollView?.animTranslationY(0f, -shouldHeight.toFloat(), 100)
        }
    }

    /**
     * Only stores the height; the scroll happens on the next touch of a listened field.
     */
    fun setUpImeHeight(imeHeight: Int) {
        currImeHeight = imeHeight
    }

    /**
     * Uses the distance from the button bottom (top + 50.getDp2px()) to the screen bottom, less
     * 15.getDp2px(), as the tip's top margin; the screen height comes from getScreenHeight, not
     * the getRealHeight that scrollBottom uses.
     */
    private fun setUpRedPacketTipLocation() {
        runOnUiThread {
            val sH = UIUtils.getScreenHeight(activity)
            val arr = IntArray(2)
            binding?.btnSend?.getLocationOnScreen(arr)
            val dis = sH - (arr[1] + 50.getDp2px())
            val v = dis - 15.getDp2px()
            binding?.redPacketTip?.setMarginTop(v)
        }
    }

    private fun checkSendEnable() {
        // These are the send click's checks without the balance checks, so the button can look
        // active while a click still opens a purchase page.
        if (specifyResult == null
            || countEnergy > countEnergyLimit
            || countStone > countStoneLimit
            || (countEnergy + countStone) <= 0) {
            binding?.btnSend?.setBackgroundResource(R.drawable.bg_shape_radius_cdcdcd_50)
            return
        }
        binding?.btnSend?.setBackgroundResource(R.drawable.bg_shape_red_packet_send)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are cancelled or carry no selectResult leave the previous recipient in
        // place.
        if (requestCode == 888888 && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<ChatMsgInfo>("selectResult")?.let { result ->
                specifyResult = result
                binding?.userAvatar.loadImage(result.avatarUrl)
                binding?.userName?.text = result.nickname
                checkSendEnable()
            }
        }
    }

    /**
     * Recolours only direct children, so text nested deeper in the row keeps its colour.
     */
    private fun ViewGroup.setColor(color: Int) {
        for (view in children) {
            (view as? TextView)?.setTextColor(color)
            (view as? EditText)?.setTextColor(color)
        }
    }

    fun setAssetInfo(assetInfoBean: AssetInfoBean) {
        // The balance is not read by the watchers, so a new balance only takes effect at the next
        // send click.
        this.info = assetInfoBean
        // 重新设置文本以触发输入监听重新校验
        binding?.editEnergyNum?.setText(binding?.editEnergyNum?.text.toString())
        binding?.editStoneNum?.setText(binding?.editStoneNum?.text.toString())
    }

    /**
     * Messages are dropped when the parent is not a WorldRedPacketDialog.
     */
    private fun showToast(message: String) {
        (parentFragment as? WorldRedPacketDialog)?.tryShowToast(message)
    }

    override fun onStop() {
        super.onStop()
        // Hiding the keyboard and resetting the offset keeps the view from staying shifted when
        // the fragment returns.
        binding?.editDesc?.hideKeyboard()
        scrollNormal()
    }

    companion object {
        fun newInstance(
            info: AssetInfoBean?,
            receiveList: List<ChatMsgInfo>,
            groupId: String
        ): SpecifyRedPacketFragment {
            val args = Bundle().apply {
                put("AssetInfoBean", info)
                // The picker never receives entries for which isMe() is true.
                put("receiveList", receiveList.filter { !it.isMe() })
                put("groupId", groupId)
            }
            return SpecifyRedPacketFragment().apply {
                arguments = args
            }
        }
    }
}
