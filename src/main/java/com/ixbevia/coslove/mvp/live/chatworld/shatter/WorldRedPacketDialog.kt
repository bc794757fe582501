/*
 * Runs a dialog for sending red packets in a group. It slides its root layout up from below the
 * screen and shows the stone and energy balances, then after a delay hosts three page fragments in
 * a ViewPager that three tab buttons switch between. The constructor values are saved with the
 * instance state and read back before the pages are built. Balance updates and keyboard height
 * changes are forwarded to every page that has been created.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.View.TRANSLATION_Y
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.ViewPagerAdapter
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.AssetInfoBean
import com.ixbevia.coslove.databinding.DialogRedPacketWorldBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket.LuckRedPacketFragment
import com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket.OrdinaryRedPacketFragment
import com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket.SpecifyRedPacketFragment
import com.ixbevia.coslove.utils.ScreenUtils
import com.ixbevia.coslove.utils.keyboardmutual.hideKeyboard
import com.ixbevia.coslove.utils.keyboardmutual.setWindowKeyboardListener
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.ixbevia.lib.common.utils.AppUtils
import com.gyf.immersionbar.ImmersionBar

/**
 * 发送红包
 */
class WorldRedPacketDialog(
    var info: AssetInfoBean? = null,
    var receiveList: List<ChatMsgInfo> = emptyList(),
    var groupId: String = ""
) : BaseDialogFragment<DialogRedPacketWorldBinding>() {

    /**
     * The same Rect instance is handed to setWindowKeyboardListener for the whole life of the
     * dialog.
     */
    private val rect: Rect = Rect()

    /**
     * Set to true only inside the delayed block, after the adapter is attached. Until then, tab
     * clicks are ignored because the ViewPager has no pages to select.
     */
    var isAdapterInit = false

    /**
     * Each page is kept so that setAssetInfo and the keyboard listener can reach it. All three
     * stay null until the no-argument initView runs.
     */
    private var luckRedPacketFragment: LuckRedPacketFragment? = null
    private var specifyRedPacketFragment: SpecifyRedPacketFragment? = null
    private var ordinaryRedPacketFragment: OrdinaryRedPacketFragment? = null

    init {
        // Reports a page view each time the dialog is shown, not only the first time.
        setOnShowListener {
            reportEvent("page_view", "send_redpacket_uv", "send_redpacket", "source", "group")
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val attributes = window?.attributes
        // Sets the window animation style on every start, so it applies again after the dialog is
        // restored.
        attributes?.windowAnimations = R.style.RSSJBottom
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The room hands these in through the constructor, so a dialog restored with it reads them
        // back in initView.
        outState.putSerializable("AssetInfoBean", info)
        // putParcelableArrayList needs an ArrayList, so the list is copied into one; ChatMsgInfo
        // must be Parcelable.
        outState.putParcelableArrayList("receiveList", ArrayList(receiveList))
        outState.putString("groupId", groupId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // With as?, a missing entry or one of another type gives null. orEmpty keeps
            // receiveList and groupId non-null when their entries are absent.
            info = it.getSerializable("AssetInfoBean") as? AssetInfoBean
            receiveList = it.getParcelableArrayList<ChatMsgInfo>("receiveList").orEmpty()
            groupId = it.getString("groupId").orEmpty()
        }
        ImmersionBar.with(this)
            .statusBarDarkFont(true).init()
        // Must run after the restore above, because the pages are built from info, receiveList and
        // groupId.
        initView()
    }

    fun setAssetInfo(assetInfoBean: AssetInfoBean) {
        info = assetInfoBean
        // If this is called before initView, binding and the fragments may still be null, so only
        // info changes.
        binding?.tvStone?.text = info?.stone?.orDef().toString()
        binding?.tvEnergy?.text = info?.energy?.orDef().toString()
        luckRedPacketFragment?.setAssetInfo(assetInfoBean)
        specifyRedPacketFragment?.setAssetInfo(assetInfoBean)
        ordinaryRedPacketFragment?.setAssetInfo(assetInfoBean)
    }

    fun initView() {
        // Starts the root one full screen height down and brings it to 0 over 350 ms. For example,
        // on a 2400 px tall screen it moves from 2400 to 0.
        val propHeight = ScreenUtils.getHeightPixels().toFloat()
        val enterAnim =
            ObjectAnimator.ofFloat(
                binding?.rootLayout,
                TRANSLATION_Y,
                propHeight,
                0F
            )
        enterAnim.duration = 350L
        enterAnim.start()

        // Pushes the toast and toolbar down by the status bar height so they sit below the status
        // bar.
        binding?.toast?.setMarginTop(ImmersionBar.getStatusBarHeight(AppUtils.getContext()))
        binding?.toast?.createAnim()
        binding?.llToolbar?.setMarginTop(ImmersionBar.getStatusBarHeight(AppUtils.getContext()))

        binding?.tvStone?.text = info?.stone?.orDef().toString()
        binding?.tvEnergy?.text = info?.energy?.orDef().toString()

        val fragmentList = arrayListOf<Fragment>()
        // The pages are created at once. Their order in fragmentList gives the tab indices 0, 1
        // and 2, and titleList follows the same order.
        luckRedPacketFragment = LuckRedPacketFragment.newInstance(info, groupId)
        fragmentList.add(luckRedPacketFragment!!)
        specifyRedPacketFragment = SpecifyRedPacketFragment.newInstance(info, receiveList, groupId)
        fragmentList.add(specifyRedPacketFragment!!)
        ordinaryRedPacketFragment = OrdinaryRedPacketFragment.newInstance(info, groupId)
        fragmentList.add(ordinaryRedPacketFragment!!)

        val titleList = arrayListOf<String>()
        titleList.add("拼手气红包")
        titleList.add("专属红包")
        titleList.add("普通红包")

        // Attaches the adapter 400 ms later, after the 350 ms enter animation. The lifecycle check
        // stops the attach if the dialog was destroyed during the wait.
        runOnUiThread(400) {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@runOnUiThread
            }
            binding?.viewPager?.adapter = ViewPagerAdapter(childFragmentManager, fragmentList, titleList)
            binding?.viewPager?.setOnPageChangeListener(WorldRedPacketDialogInitViewClosure4x1(this))
            isAdapterInit = true
        }

        // Each tab sets currentItem to its page's index in fragmentList.
        binding?.btnLuckTab?.setOnClickListener {
            if (!isAdapterInit) return@setOnClickListener
            binding?.viewPager?.currentItem = 0
        }
        binding?.btnSpecifyTab?.setOnClickListener {
            if (!isAdapterInit) return@setOnClickListener
            binding?.viewPager?.currentItem = 1
        }
        binding?.btnOrdinaryTab?.setOnClickListener {
            if (!isAdapterInit) return@setOnClickListener
            binding?.viewPager?.currentItem = 2
        }

        // Hides the keyboard, then reverses the enter motion from 0 to the screen height over 200
        // ms, after a 200 ms delay.
        binding?.btnClose?.clickWithTrigger {
            hideKeyboard(it)
            val exitAnim =
                ObjectAnimator.ofFloat(
                    binding?.rootLayout,
                    TRANSLATION_Y,
                    0F,
                    propHeight
                )
            exitAnim.duration = 200L
            exitAnim.startDelay = 200L
            exitAnim.start()
            // The listener is added after start(), but it still receives the end event because the
            // animation is still running.
            exitAnim.addListener(WorldRedPacketDialogInitViewInvokeLambdaInlinedDoOnEndClosure8x1x1(this))
        }

        // This button and the energy button open the same purchase page. Only their type parameter
        // differs.
        binding?.btnAddStone?.clickWithTrigger {
            var url = WebUrl.GENERAL_PURCHASE
            url = url.webParams("type", "stoneMore")
            url = url.webParams("scences", "redpacket")
            context?.let { BrowserDialog(it, url).show() }
        }

        binding?.btnAddEnergy?.clickWithTrigger {
            var url = WebUrl.GENERAL_PURCHASE
            url = url.webParams("type", "chat")
            url = url.webParams("scences", "redpacket")
            context?.let { BrowserDialog(it, url).show() }
        }

        dialog?.window?.let {
            // When the keyboard hides, every page gets height 0 and scrollNormal. When it shows,
            // each page gets the keyboard height and scrolls to keep its content above the
            // keyboard.
            it.setWindowKeyboardListener(binding?.rootLayout ?: null, rect) { keyboardHeight, isShow ->
                if (!isShow) {
                    luckRedPacketFragment?.setUpImeHeight(0)
                    specifyRedPacketFragment?.setUpImeHeight(0)
                    ordinaryRedPacketFragment?.setUpImeHeight(0)
                    luckRedPacketFragment?.scrollNormal()
                    specifyRedPacketFragment?.scrollNormal()
                    ordinaryRedPacketFragment?.scrollNormal()
                } else {
                    luckRedPacketFragment?.setUpImeHeight(keyboardHeight)
                    specifyRedPacketFragment?.setUpImeHeight(keyboardHeight)
                    ordinaryRedPacketFragment?.setUpImeHeight(keyboardHeight)
                    luckRedPacketFragment?.scrollBottom(keyboardHeight)
                    specifyRedPacketFragment?.scrollBottom(keyboardHeight)
                    ordinaryRedPacketFragment?.scrollBottom(keyboardHeight)
                }
            }
        }
    }

    /**
     * Plays msg on the toast view whose animation was prepared in initView. Does nothing if the
     * view is gone.
     */
    fun tryShowToast(msg: String) {
        binding?.toast?.startAnim(msg)
    }

    /**
     * Closes the dialog at once, without the exit animation used by the close button.
     */
    fun onSendRedPacketFinish() {
        dismiss()
    }
}
