/*
 * Lets the user enter an energy amount and a stone amount for a red packet. It checks them against
 * per-packet limits and against the balance in info, then hands the amounts to a confirmation
 * dialog. Text watchers on the two amount fields parse the input into countEnergy and countStone
 * and call updateUI, which recolours the rows and switches the send button background. The send
 * click repeats the same checks and opens a purchase page when the balance is short. setAssetInfo
 * and setData can run before or after onCreate, and a window keyboard listener scrolls the content
 * so the send button stays above the keyboard.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AssetInfoBean
import com.ixbevia.coslove.databinding.DialogRedPacketPrivateBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.live.ConfirmSendRedPacketDialog
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.keyboardmutual.hideKeyboard
import com.ixbevia.coslove.utils.keyboardmutual.setWindowKeyboardListener
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.gyf.immersionbar.ImmersionBar

/**
 * 发红包面板
 */
class PrivateRedPacketDialog(context: Context) : BaseDialog(context, R.style.dialog_privacy) {

    /**
     * Balance shown in the header and used by the send checks, where a null info counts as a
     * balance of 0.
     */
    var info: AssetInfoBean? = null
    /**
     * Last parsed amounts from the two input fields; only the text watchers write them.
     */
    var countEnergy = 0
    var countStone = 0
    /**
     * Both limits are read once when the dialog is built, so a later change in KvModel does not
     * reach a dialog that already exists.
     */
    val countEnergyLimit = KvModel.redPacketEnergyLimit
    val countStoneLimit = KvModel.redPacketStoneLimit
    var sendRedPacketCallback: ((energy: Int, stone: Int, msg: String) -> Unit)? = null
    /**
     * Bound in onCreate; setAssetInfo and setData check isInitialized, so they are safe to call
     * before the dialog is shown.
     */
    lateinit var binding: DialogRedPacketPrivateBinding

    private val rect = Rect()
    /**
     * Set when the name field is pressed and cleared by scrollNormal; scrollBottom only scrolls
     * while a flag is set, so focusing an amount field does not move the content.
     */
    private var needScrollBottom1 = false
    private var needScrollBottom2 = false

    init {
        window.setUpDialogWindow()
        window?.setWindowAnimations(R.style.RSSJBottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView = layoutInflater.inflate(R.layout.dialog_red_packet_private, null)
        setContentView(mView).apply {
            binding = DialogRedPacketPrivateBinding.bind(mView)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

        initView()
    }

    fun initView() {
        // Moves the toolbar and the toast down by the status bar height, so they sit below it.
        binding.llToolbar.setMarginTop(ImmersionBar.getStatusBarHeight(context))
        binding.toast.setMarginTop(ImmersionBar.getStatusBarHeight(context))
        binding.toast.createAnim()

        // Shows only what info holds at creation time; a null info leaves the labels as inflated.
        info?.let {
            binding.tvStone.text = it.stone.toString()
            binding.tvEnergy.text = it.energy.toString()
        }

        binding.btnClose.clickWithTrigger{
            // Hides the keyboard first and dismisses 200 ms later, so the keyboard can close
            // before the window goes.
            hideKeyboard(it)
            it.postDelayed({ dismiss() }, 200)
        }

        binding.btnAddStone.clickWithTrigger{
            // Both top-up buttons open the same purchase page and differ only in the type
            // parameter.
            val url = WebUrl.GENERAL_PURCHASE.webParams("type", "stoneMore").webParams("scences", "redpacket")
            BrowserDialog(context, url).show()
        }
        binding.btnAddEnergy.clickWithTrigger{
            val url = WebUrl.GENERAL_PURCHASE.webParams("type", "chat").webParams("scences", "redpacket")
            BrowserDialog(context, url).show()
        }

        binding.etCountEnergy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // An empty field counts as 0. A number over Int range counts as Int.MAX_VALUE,
                // so it shows as over the limit. This assumes the input type lets only digits through.
                countEnergy = s.toString().orDef("0").toIntOrNull() ?: Int.MAX_VALUE
                // Runs on every edit, so with a limit of 100, typing 1, 5, 0 shows the toast only
                // after the 0, at 150.
                if (countEnergy > countEnergyLimit) {
                    binding.toast.startAnim("单个红包发放精力不可超过${countEnergyLimit}次")
                }
                updateUI()
            }
        })
        binding.etCountStone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                countStone = s.toString().orDef("0").toIntOrNull() ?: Int.MAX_VALUE
                if (countStone > countStoneLimit) {
                    binding.toast.startAnim("单个红包发放月石不可超过${countStoneLimit}个")
                }
                updateUI()
            }
        })
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The button icon follows the field: the clear icon when there is text, the edit
                // icon when the field is empty.
                if (!s.isNullOrEmpty()) {
                    binding.btnClear.setImageResource(R.drawable.ic_close5)
                } else {
                    binding.btnClear.setImageResource(R.drawable.ic_red_packet_edit)
                }
            }
        })
        binding.btnClear.click {
            binding.etName.setText("")
        }

        binding.btnSend.clickWithTrigger{
            // The event is reported before any check, so rejected attempts are counted too.
            reportEvent("click", "send_redpacket_buttonclick", "send_redpacket", arrayOf("source", "private"))
            // 检查输入
            if (countEnergy > countEnergyLimit) {
                binding.toast.startAnim("单个红包发放精力不可超过${countEnergyLimit}次")
                return@clickWithTrigger
            }
            if (countStone > countStoneLimit) {
                binding.toast.startAnim("单个红包发放月石不可超过${countStoneLimit}个")
                return@clickWithTrigger
            }
            // The checks run in order: limits, then an empty total, then balance. The first
            // failing check shows its message and stops; for example, 0 energy and 0 stone gets
            // the fill-in message.
            if (countStone + countEnergy == 0) {
                binding.toast.startAnim("请填写您要发放的精力或月石数量")
                return@clickWithTrigger
            }
            // 检查余额
            if (countEnergy > (info?.energy ?: 0)) {
                val url = WebUrl.GENERAL_PURCHASE.webParams("type", "chatShortage").webParams("scences", "stoneShortage").webParams("count", countEnergy.toString())
                BrowserDialog(context, url).show()
                return@clickWithTrigger
            }
            if (countStone > (info?.stone ?: 0)) {
                val url = WebUrl.GENERAL_PURCHASE.webParams("type", "stoneShortage").webParams("scences", "stoneShortage").webParams("count", countStone.toString())
                BrowserDialog(context, url).show()
                return@clickWithTrigger
            }
            // Reached only when both amounts are within limit and balance and their sum is not 0.
            ConfirmSendRedPacketDialog(context, countEnergy, countStone, PrivateRedPacketDialogInitViewClosure9x1(this@PrivateRedPacketDialog)).show()
        }
        binding.etName.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                needScrollBottom1 = true
            }
            // Returning false lets the EditText still handle the touch and take focus.
            false
        }
        // A hidden keyboard resets the scroll; a shown keyboard passes its height to scrollBottom.
        window?.setWindowKeyboardListener(binding.rootLayout, rect) { keyboardHeight, isShow ->
            if (!isShow) {
                scrollNormal()
            } else {
                scrollBottom(keyboardHeight)
            }
        }
        binding.tvTipBottom.text = KvModel.priRedExpireMsg
        updateUI()
    }

    fun setAssetInfo(assetInfoBean: AssetInfoBean) {
        info = assetInfoBean
        // Unlike setData, this only refreshes the balance labels and keeps whatever amounts the
        // user has typed.
        if (this::binding.isInitialized) {
            binding.tvStone.text = info?.stone?.orDef().toString()
            binding.tvEnergy.text = info?.energy?.orDef().toString()
        }
    }

    fun setData(info: AssetInfoBean) {
        this.info = info
        if (this::binding.isInitialized) {

            binding.tvStone.text = info.stone.orDef().toString()
            binding.tvEnergy.text = info.energy.orDef().toString()
            // Clearing the fields fires the watchers, which reset countEnergy and countStone to 0
            // before the updateUI call below.
            binding.etCountStone.setText("")
            binding.etCountEnergy.setText("")
            binding.etName.setText("")
            updateUI()
        }
    }

    private fun updateUI() {
        // Called from both amount watchers, initView and setData, so the row colours and the
        // button always match the current counts.
        if (countEnergy > countEnergyLimit) {
            binding.llEnergy.setColor(Color.parseColor("#FF0D0D"))
        } else {
            binding.llEnergy.setColor(Color.parseColor("#252220"))
        }
        if (countStone > countStoneLimit) {
            binding.llStone.setColor(Color.parseColor("#FF0D0D"))
        } else {
            binding.llStone.setColor(Color.parseColor("#252220"))
        }

        binding.tvTotalEnergy.text = countEnergy.toString()
        binding.tvTotalStone.text = countStone.toString()

        // Uses the same limit and empty-total conditions as the send click, so the button
        // background signals whether a send would pass those checks; it does not reflect the
        // balance.
        if (countEnergy > countEnergyLimit || countStone > countStoneLimit || countEnergy + countStone <= 0) {
            binding.btnSend.setBackgroundResource(R.drawable.bg_shape_radius_cdcdcd_50)
        } else {
            binding.btnSend.setBackgroundResource(R.drawable.bg_shape_red_packet_send)
        }
    }

    private fun ViewGroup.setColor(color: Int) {
        // Only direct TextView children are recoloured; TextViews nested deeper keep their colour.
        this.children.forEach {
            if (it is TextView) {
                it.setTextColor(color)
            }
        }
    }

    fun scrollNormal() {
        needScrollBottom1 = false
        needScrollBottom2 = false
        // Scrolls back to the top whenever the keyboard closes, whatever field was in use.
        binding.scrollView.smoothScrollTo(0, 0)
    }

    // 底部按钮需要上移的距离
    fun scrollBottom(imeHeight: Int) {
        if (needScrollBottom1 || needScrollBottom2) {
            val array = IntArray(2)
            binding.btnSend.getLocationOnScreen(array)
            // Adds 50dp to the button's top on screen to get the button's bottom edge.
            val btnY = array[1] + 50.dp2px
            val realHeight = UIUtils.getRealHeight(context)
            val roomToBottom = realHeight - btnY  // 按钮底部到屏幕底部的距离
            // Example: with a real height of 2000, btnY at 1800 and a keyboard of 900,
            // roomToBottom is 200 and moveHeight is 700.
            if (roomToBottom < imeHeight) {  // 按钮距离屏幕高度剩余空间不足
                var moveHeight = imeHeight - roomToBottom
                // 键盘占屏幕比例较大时少移动一段
                if (needScrollBottom1) {
                    // In that example, after pressing the name field, 900/2000 = 0.45 is over 0.4,
                    // so moveHeight drops to 700 − 200 = 500.
                    if ((imeHeight.toFloat() / realHeight) > 0.4f) {
                        moveHeight -= roomToBottom
                    }
                }
                // smoothScrollTo takes an absolute position, so repeated keyboard events set the
                // scroll to the same offset instead of adding to it.
                binding.scrollView.smoothScrollTo(0, moveHeight)
            }
        }
    }

}
