/*
 * Shows the chat screen's energy indicator and handles what happens when energy runs out. Energy
 * data from the view model is cached in currEnergyResidue and switches between the energy view and
 * the no-energy view. Taps on either view read that cached value to choose the next screen. Every
 * resume asks for fresh energy, and the result comes back through the observer set up in initData.
 * Before any no-energy flow runs, a pending long-memory check is cancelled and the long-memory
 * popup gets the first chance to show.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.EnergyInfo
import com.ixbevia.coslove.manager.UserInfoResponse
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.chat.dialog.NoEnergyDialog
import com.ixbevia.coslove.mvp.chat.viewmodel.EnergyViewModel
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.keyboardmutual.hideKeyboard
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnergyShatter : Shatter() {
    /**
     * Created on first access by casting the host activity to ComponentActivity, so it must not be
     * read before the shatter is attached to such a host.
     */
    private val viewModel by lazy {
        val componentActivity = activity as ComponentActivity
        val factoryPromise = EnergyShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(componentActivity)
        ViewModelLazy(
            EnergyViewModel::class,
            EnergyShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(componentActivity),
            factoryPromise,
            EnergyShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(null, componentActivity)
        ).value
    }

    internal var cjDialog: BrowserDialog? = null
    internal var noEnergyDialog: NoEnergyDialog? = null
    internal var sex = -1
    /**
     * Starts at 100, so a tap before the first energy update opens the membership page. Only an
     * exact 0 counts as empty.
     */
    var currEnergyResidue = 100

    // 在 Fragment 中时从 ShatterManagerFragment 查找，否则从 ShatterManager 查找
    internal val energy: IEnergyShatter? get() {
        return if (fragment != null) shatterManagerFragment?.getShatter(IEnergyShatter::class.java)
        else shatterManager?.getShatter(IEnergyShatter::class.java)
    }

    override fun onCreate(bundle: Intent?) {
        super.onCreate(bundle)
        EventBusUtils.register(this)
    }

    override fun initView(rootView: View?, bundle: Intent?) {
        super.initView(rootView, bundle)

        val onClick = View.OnClickListener {
            it.hideKeyboard()

            ReportManager.reportEvent(
                "click",
                "obj_id" to "unlimited_energy_click",
                "obj_type" to "chat",
                "item_id" to energy?.role,
                "item_name" to energy?.roleNickName
            )

            if (currEnergyResidue == 0) {
                // Users in test group "B" get a toast and a purchase dialog instead of the
                // member-status path.
                if (KvModel.abTestEnergyAd[UserManager.getInstance().memberId] == "B") {
                    ToastUtils.show("没精力了，快去提升精力吧")
                    val url = WebUrl.GENERAL_PURCHASE.webParams("type", "chatAd").webParams("scences", "no_energy")
                    BrowserDialog(activity, url).show()
                    return@OnClickListener
                }
                // Does nothing while cjDialog is already showing, so a second dialog is not
                // stacked on it.
                if (cjDialog?.isShowing == true) {
                    return@OnClickListener
                }
                UserInfoResponse.updateMemberStatus(EnergyShatterInitViewClosure1x1(this@EnergyShatter))
            } else {
                var url = WebUrl.MEMBER_URL
                url = url.webParams("pageSource", "unlimitedenergy").webParams("tabId", "chat")
                url.navToWebPager()
            }
        }
        // Both views share one listener, so the action depends on currEnergyResidue at tap time,
        // not on which view was tapped.
        energy?.energyView?.setOnClickListener(onClick)
        energy?.noEnergyView?.setOnClickListener(onClick)
    }

    override fun initData(bundle: Intent?) {
        super.initData(bundle)

        // The residue is stored before the views are toggled, so later taps and
        // checkAndShowNoEnergyTip see the latest value.
        val function: (EnergyInfo) -> Unit = { energyInfo ->
            this.currEnergyResidue = energyInfo.residue


            if (energyInfo.residue != 0){
                LogUtils.i("精力不为0")
                energy?.energyView?.visibility = View.VISIBLE
                energy?.noEnergyView?.visibility = View.GONE
            } else {
                LogUtils.i("精力为0")
                LogUtils.i("自行检查长记忆气泡是否该显示")
                LogUtils.i("取消之前的检查，以本次为准")
                // Cancels the earlier long-memory check so that this energy update decides the
                // outcome.
                shatterManager?.getShatter<AIChatTopShatter>(
                    AIChatTopShatter::class.java.simpleName)?.cancelPreLongMemoryAction()

                lifecycleScope.launch(Dispatchers.IO, block = EnergyShatterInitDataClosure1x1(this@EnergyShatter))
            }

            energy?.energyView?.setProgress(energyInfo.percent)
        }
        // Observing with this shatter as owner ties delivery to the shatter's lifecycle.
        viewModel.energyLd.observe(this, EnergyShatterSamAndroidxLifecycleObserverClosure0(function))
    }

    fun checkAndShowNoEnergyTip() {

        if (currEnergyResidue == 0) {
            LogUtils.i("显示无精力弹窗前，先检查是否要显示长记忆弹窗")
            LogUtils.i("取消之前的检查，以本次为准")
            shatterManager?.getShatter<AIChatTopShatter>(
                AIChatTopShatter::class.java.simpleName)?.cancelPreLongMemoryAction()

            autoCheckSelf {
                lifecycleScope.launch(Dispatchers.Main, block = EnergyShatterCheckAndShowNoEnergyTipClosure1x1(this@EnergyShatter))
            }

        }
    }

    /**
     * With no IEnergyShatter the callback runs at once. Otherwise it runs only when
     * triggerLongMemoryPop invokes the lambda it was given.
     */
    internal fun autoCheckSelf(callBack: () -> Unit) {
        if (energy == null) {
            callBack()
        } else {
            energy!!.triggerLongMemoryPop {
                callBack()
            }
        }
    }


    /**
     * 接收事件
     */
    override fun onShatterEvent(key: String, value: Any?) {
        super.onShatterEvent(key, value)

        if (key == "KEY_UPDATE_ROLE_INFO") {
            value?.let { obj ->
                obj as RoleInfo
                // Falls back to -1, the field's starting value, when the role carries no sex.
                sex = obj.sex.orDef(-1)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(eventBusBean: EventBusBean<String>?) {
        // Sets the residue to 0 before any view-model update arrives, so the check below continues
        // straight away.
        if (eventBusBean?.key == "KEY_NO_ENERGY") {
            currEnergyResidue = 0
            checkAndShowNoEnergyTip()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes energy on each resume. The result reaches the observer registered in initData.
        getEnergy()
    }

    fun getEnergy(){
        viewModel.getEnergy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the bus stops delivering to a destroyed
        // shatter.
        EventBusUtils.unregister(this)
    }
}
