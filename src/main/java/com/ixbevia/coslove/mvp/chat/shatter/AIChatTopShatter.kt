/*
 * Runs the chat screen's top bar. Its buttons save the bottom bar's draft and finish, leave
 * multi-select, or open the long-memory guide. Shatter events switch between the multi-select and
 * normal layouts and refresh the nickname. EventBus events re-query long-memory status or
 * intimacy. An activity-scoped view model's long-memory status LiveData feeds both the pop helper
 * and the share button. Sibling shatters are looked up through shatterManager when there is no
 * fragment, otherwise through shatterManagerFragment.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.callback.IntimacyCallBack
import com.ixbevia.coslove.databinding.ShatterChatTopBarBinding
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.comm.ChatMode
import com.ixbevia.coslove.mvp.chat.helper.LongMemoryPopHelper
import com.ixbevia.coslove.mvp.chat.viewmodel.IntimacyViewModel
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.ixbevia.coslove.utils.kt.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIChatTopShatter : BaseChatShatter() {

    /**
     * Both fields stay null until initView, so calls made before then do nothing, or pass straight
     * through as in triggerLongMemoryPop.
     */
    private var intimacyViewModel: IntimacyViewModel? = null
    private var longMemoryPopHelper: LongMemoryPopHelper? = null

    override fun getLayoutResId() = R.layout.shatter_chat_top_bar

    // 首次访问时通过反射调用 bind 创建并缓存
    val binding: ShatterChatTopBarBinding
        get() {
            if (viewBinding == null) {
                viewBinding = ShatterChatTopBarBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, containView) as ShatterChatTopBarBinding
            }
            return viewBinding as ShatterChatTopBarBinding
        }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Scoped to the activity's ViewModelStore, so other shatters of the same activity get this
        // same instance.
        intimacyViewModel = ViewModelProvider(activity as ViewModelStoreOwner)[IntimacyViewModel::class.java]
        longMemoryPopHelper = LongMemoryPopHelper()
        // The pop view is looked up through shatterManager even when a fragment is present; if no
        // PopViewShatter is found, null is handed to init.
        longMemoryPopHelper?.init(role, shatterManager?.findShatter<PopViewShatter>()?.longMemoryPopView)
        setUpNickName(nickname)
        binding.btnBlack.setOnClickListener {
            if (null == fragment) {
                // The draft is saved before finish so the bottom bar can store its input while the
                // screen is still alive.
                shatterManager?.findShatter<AIChatBottomShatter>()
            } else {
                shatterManagerFragment?.findShatter<AIChatBottomShatter>()
            }?.saveDraft()
            finish()
        }
        binding.btnCancel.setOnClickListener {
            // With isMultiSelect false, onShatterEvent below chooses normalState when this key
            // reaches it.
            sendShatterEvent("KEY_UPDATE_SELECT_STATE", SelectState(false, true, ""))
        }
        binding.btnShare.clickWithTrigger {
            LogUtils.i("点击" + (longMemoryPopHelper == null))
            longMemoryPopHelper?.doForClickJumpGuideMemory()
        }
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Each status is copied to the helper first, because its curStatus decides what the share
        // click does, and then shown on the button.
        intimacyViewModel?.longMemoryStatusLd?.observe(this) {
            longMemoryPopHelper?.curStatus = it
            binding.btnShare.setStatus(it)
        }
        // The request is made after the observer is attached, so its result goes to the observer
        // above.
        intimacyViewModel?.getLongMemoryGuideStatus(role)
    }

    private fun setUpNickName(nickname: String?) {
        // Cut by getOmitSubstring(5); a null nickname sets null text.
        binding.tvNickName.text = nickname?.getOmitSubstring(5)
    }

    override fun onShatterEvent(key: String, data: Any?) {
        super.onShatterEvent(key, data)
        if (key == "KEY_UPDATE_SELECT_STATE") {
            data?.let {
                // The cast throws if this key carries anything other than a SelectState.
                it as SelectState
                if (it.isMultiSelect) {
                    multipleSelectState()

                } else {
                    normalState()
                }
            }
        }
        if (key == "KEY_UPDATE_ROLE_INFO") {
            data?.let {
                it as RoleInfo
                setUpNickName(it.nickname)
            }
        }
    }

    private fun multipleSelectState() {
        visible(true, binding.btnCancel, binding.tvNickName)
        visible(false, binding.btnBlack, binding.btnShare, binding.energyLayout, binding.intimacyLayout, binding.relationLayout)
    }

    private fun normalState() {
        visible(true, binding.btnBlack, binding.btnShare, binding.energyLayout)
        // The switch is read per role under role.addUid(); when true, the intimacy and relation
        // layouts stay hidden.
        if (KvModel.switchCJMS[role.addUid()]) {
            isShowIntimacyLayout(false)
        } else {
            isShowIntimacyLayout(true)
        }
        // The nickname shows only in multi-select, where it takes the place of the hidden buttons.
        visible(false, binding.btnCancel, binding.tvNickName)
    }

    fun isShowIntimacyLayout(isShow: Boolean) {
        if (!isShow) {
            binding.intimacyLayout.visibility = View.GONE
            binding.relationLayout.visibility = View.GONE
        } else {
            val energyShatterImpl = if (null == fragment) {
                shatterManager?.findShatter<AIEnergyShatterImpl>()
            } else {
                shatterManagerFragment?.findShatter<AIEnergyShatterImpl>()
            }
            // Order kept: no-energy resources first, then the intimacy or relation bar, then the
            // no-energy view, all for the current ChatConst.chatMode.
            energyShatterImpl?.updateNoEnergyRes(ChatConst.chatMode)
            setUpIntimacyBar(ChatConst.chatMode)
            val energyShatterImpl2 = if (null == fragment) {
                shatterManager?.findShatter<AIEnergyShatterImpl>()
            } else {
                shatterManagerFragment?.findShatter<AIEnergyShatterImpl>()
            }
            energyShatterImpl2?.setUpNoEnergyView(ChatConst.chatMode)
        }
    }

    fun getEnergy() {
        val energyShatter = if (null == fragment) {
            shatterManager?.findShatter<EnergyShatter>()
        } else {
            shatterManagerFragment?.findShatter<EnergyShatter>()
        }
        energyShatter?.getEnergy()
    }

    /**
     * Delegates to IntimacyShatter; cb is passed on as given, null by default.
     */
    fun getIntimacy(cb: IntimacyCallBack? = null) {
        val energyShatter = if (null == fragment) {
            shatterManager?.findShatter<IntimacyShatter>()
        } else {
            shatterManagerFragment?.findShatter<IntimacyShatter>()
        }
        energyShatter?.getIntimacy(cb)
    }


    /**
     * 关闭前一个等待中的操作
     */
    fun cancelPreLongMemoryAction() {
        longMemoryPopHelper?.cancelPreAction()
    }

    fun triggerLongMemoryPop(callBack: (() -> Unit)?) {
        LogUtils.i("触发检查是否显示长记忆弹窗")
        if (longMemoryPopHelper == null) {
            // Without a helper the callback runs at once, so the caller's flow is not left
            // waiting.
            callBack?.invoke()
        } else {
            longMemoryPopHelper?.checkToTriggerLongMemoryPop(activity, AIChatTopShatterTriggerLongMemoryPopClosure(callBack))
        }
    }


    /**
     * MAIN thread mode keeps the view model and view work on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        when (event?.key) {
            "KEY_PAY_SUCCESS" -> {
                // After payment the guide status is fetched again; the result reaches the button
                // through the observer set in initData.
                intimacyViewModel?.getLongMemoryGuideStatus(role)
            }
            "KEY_REF_INTIMACY" -> getIntimacy()
        }
    }

    fun setUpIntimacyBar(chatModel: Int) {
        if (KvModel.switchCJMS[role.addUid()]) {
            // Returns without touching either layout when the per-role switch is on.
            return
        }
        // Example: chatModel equal to ChatMode.Capture.mode hides the intimacy layout and shows
        // the relation layout; any other mode does the reverse.
        if (chatModel == ChatMode.Capture.mode) {
            binding.intimacyLayout.visibility = View.GONE
            binding.relationLayout.visibility = View.VISIBLE
        } else {
            binding.intimacyLayout.visibility = View.VISIBLE
            binding.relationLayout.visibility = View.GONE
        }
    }

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        // Registered here and unregistered in onDestroy, so bus events reach this shatter only
        // between the two.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
}
