/*
 * Builds a developer test screen that loads stored flags from KvModel, TestConst and TestSp into
 * switches and text fields and writes each change straight back, plus buttons that launch flows,
 * show an ad, open a web page, copy identifiers and reset stored counters. initView wires
 * everything once, and each listener acts on its own without sharing any state on the activity
 * instance. The companion object is the entry gate. tryToStart counts rapid taps across calls in
 * static fields, and startEnter then opens the screen directly, or asks for a passcode whose
 * correct entry also sets KvModel.testOpenKey so later entries skip the dialog.
 */
package com.ixbevia.coslove.feature.test

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import cn.jpush.android.api.JPushInterface
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseLoadBindingActivity
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.databinding.ActivityFunTestBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.ad.RewardAdvManager
import com.ixbevia.coslove.manager.chat.CosSocketManager
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsLaunch
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsStartActivity
import com.ixbevia.coslove.utils.AbiUtils
import com.ixbevia.coslove.utils.BlackTimeManager
import com.ixbevia.coslove.utils.ChannelUtils
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.widget.PicInfo
import com.ixbevia.lib.common.ui.delegate.backVisible
import com.ixbevia.lib.common.ui.delegate.expandStatusBar
import com.ixbevia.lib.common.ui.delegate.titleTextColor
import com.ixbevia.lib.common.ui.delegate.backIcon
import com.ixbevia.lib.common.ui.delegate.setOnMultiClickListener
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.ClipboardUtils
import com.ixbevia.lib.track.QShuLiangUtils
import com.ixbevia.lib.track.TrackActivateParams._77_11
import com.ixbevia.lib.track.TrackActivateParams._77_15
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import java.util.Locale

class FunTestActivity : BaseLoadBindingActivity<ActivityFunTestBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        setToolbar {
            backVisible = true
            title = "Test"
            expandStatusBar = true
            titleTextColor = resources.getColor(R.color.white)
            backIcon = R.drawable.comon_back_white
            setOnMultiClickListener(MultiClickListener(this@FunTestActivity))
        }
        // Makes the status and navigation bars transparent and uses dark status-bar icons; this
        // runs after setToolbar, so it overrides any bar styling applied there.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentBar()
            .init()
        val hostList = listOf(
            "正式", "test", "test1", "test2", "test3", "test4"
        )
        // Five columns with six labels, so the grid shows one full row and a second row holding a
        // single item; each item only binds its text.
        binding.hostRecycle.grid(5).setup {
            itemSetup {
                viewType<String>(R.layout.layout_item_host) {
                    onBind {
                        binding.tvName.text = model
                    }
                }
            }
        }.setModels(hostList)
        // The stored value is set before the listener is attached, so this initial assignment does
        // not fire the write-back; the same order is kept for every switch and text field below.
        binding.stDebug.isChecked=KvModel.debugSwitchKey
        binding.stDebug.setOnCheckedChangeListener { v, isChecked->
            KvModel.debugSwitchKey = isChecked
        }
        // The query parameter carries the current time from BlackTimeManager, so every tap builds
        // a different URL.
        binding.vgPluginTest.setOnClickListener { view ->
            Router.go("http://h5.promo.example/box/public/test-page.html?type=${BlackTimeManager.getInstance().currentTimeMillis()}")
        }
        binding.relPluginTest.setOnClickListener {
            RewardAdvManager.showFullScreenVideoAdv()
        }
        binding.tvVersionName.text = AppUtils.getVersionName()
        binding.tvManufacturer.text = Build.MANUFACTURER
        binding.tvChannel.text = ChannelUtils.getChannel()
        // The ID is read once during setup; the click copies this captured value, not a freshly
        // read one.
        val jgId = JPushInterface.getRegistrationID(this)
        binding.registrationID.text = jgId
        binding.registrationID.setOnClickListener {
            ClipboardUtils.copyText(jgId)
            ToastUtils.show("内容已复制！")
        }
        binding.curAbi.text = AbiUtils.getClientType()
        val isSwitch = KvModel.enableOneKeyLogin
        binding.oneKeyLoginSwitch.isChecked = isSwitch
        // Each toggle writes the new flag to KvModel right away and confirms with a toast; nothing
        // else in this screen reads it back.
        binding.oneKeyLoginSwitch.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                false -> {
                    KvModel.enableOneKeyLogin = false
                    ToastUtils.show("一键登录功能已关闭")
                }
                true -> {
                    KvModel.enableOneKeyLogin = true
                    ToastUtils.show("一键登录功能已开启")
                }
            }
        }
        val isCheckLimit = KvModel.checkLimitSwitch
        binding.glideSwitch.isChecked = isCheckLimit
        binding.glideSwitch.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                false -> {
                    KvModel.checkLimitSwitch = false
                    ToastUtils.show("Glide大图监测已关闭")
                }
                true -> {
                    KvModel.checkLimitSwitch = true
                    ToastUtils.show("Glide大图监测已开启")
                }
            }
        }
        binding.adCodeSwitch.isChecked = TestConst.isShowAdCode
        binding.adCodeSwitch.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                false -> {
                    TestConst.isShowAdCode = false
                    ToastUtils.show("广告ID显示已关闭")
                }
                true -> {
                    TestConst.isShowAdCode = true
                    ToastUtils.show("广告ID显示已开启")
                }
            }
        }
        binding.leakCanarySwitch.isChecked = TestConst.leakCanarySwitch
        binding.leakCanarySwitch.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                false -> {
                    TestConst.leakCanarySwitch = false
                    ToastUtils.show("LeakCanary已关闭")
                }
                true -> {
                    TestConst.leakCanarySwitch = true
                    ToastUtils.show("LeakCanary已开启")
                }
            }
        }
        // The label is set once, but the click reads memberId again when tapped, so the copied
        // value reflects the current member even if it changed after the screen opened.
        binding.myUid.text = UserManager.instance.memberId
        binding.myUid.setOnClickListener {
            ClipboardUtils.copyText(UserManager.instance.memberId)
            ToastUtils.show("内容已复制！")
        }
        binding.hotAdvSwitch.isChecked = TestConst.showHotSplashAdvEventTime
        binding.hotAdvSwitch.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                false -> {
                    TestConst.showHotSplashAdvEventTime = false
                    ToastUtils.show("每次都显示热启动广告已关闭")
                }
                true -> {
                    TestConst.showHotSplashAdvEventTime = true
                    ToastUtils.show("每次都显示热启动广告已开启")
                }
            }
        }
        // The three buttons below start the heart-moments flow with fixed IDs; reChat opens the
        // start activity directly with the ID passed under the "novelId" key.
        binding.btnCash.setOnClickListener {
            HeartMomentsLaunch.launch("1736649658974720002")
        }
        binding.reChat.setOnClickListener {
            navigationTo<HeartMomentsStartActivity>("novelId" to "1864919324136308737")
        }
        binding.btnTest.setOnClickListener {
            HeartMomentsLaunch.launch("1859893510939893762")
        }
        // Every edit, including clearing the field, saves the full current text, so an empty field
        // stores an empty phone value.
        binding.quickLoginPhone1.setText(TestSp.getPhone1())
        binding.quickLoginPhone1.doAfterTextChanged {
            TestSp.savePhone1(it.toString())
        }
        binding.quickLoginPhone2.setText(TestSp.getPhone2())
        binding.quickLoginPhone2.doAfterTextChanged {
            TestSp.savePhone2(it.toString())
        }
        binding.quickLoginPhone3.setText(KvModel.testVoiceCallTime.toString())
        binding.quickLoginPhone3.doAfterTextChanged {
            // Runs on every edit. An empty field or text that is not a number is skipped and the
            // stored value is kept.
            it.toString().toLongOrNull()?.let { v -> KvModel.testVoiceCallTime = v }
        }
        binding.quickLoginPhone4.setText(KvModel.testVoiceCallDecibel.toString())
        binding.quickLoginPhone4.doAfterTextChanged {
            // The same applies here: an empty or non-numeric value, or a number outside the Int
            // range, is skipped and the stored value is kept.
            it.toString().toIntOrNull()?.let { v -> KvModel.testVoiceCallDecibel = v }
        }
        // Both branches shut the socket down first, so each toggle replaces the current
        // connection: unchecked reconnects with the default call, checked reconnects with the
        // fixed token.
        binding.autoSendMsgSwitch.setOnCheckedChangeListener { _, isChecked ->
            CosSocketManager.connectionShutdown()
           if(!isChecked){
               CosSocketManager.connectionService()
           }else{
               val token ="YOUR_SOCKET_TOKEN"
               CosSocketManager.connectionService(token)
           }
        }
        // Only clears the input when it has text; an empty field is left alone.
        binding.autoSendMsg.setOnClickListener {
            val sendMsg = binding.autoSendMsgEdit.text.toString()
            if (sendMsg.isNotEmpty()) {
                binding.autoSendMsgEdit.setText("")
            }
        }
        // Queries two preset event types and shows three reward package fields in a toast, one per
        // line.
        binding.QSLog.clickWithTrigger {
            val searchfilter = arrayListOf<com.ixbevia.lib.track.TrackActivateParams>()
            searchfilter.add(_77_11)
            searchfilter.add(_77_15)
            QShuLiangUtils.getPreset().getSearchEventReq(searchfilter) {
                // trimIndent removes only the trailing blank line here: the first line has no
                // indent, so the common indent is zero, and the second and third values keep their
                // leading spaces.
                ToastUtils.show(
                    """${it.actual_reward_package}
                        ${it.custom_reward_package}
                        ${it.free_reward_package}
                    """.trimIndent()
                )
            }
        }
        // Puts the two chat-related KvModel values back to false and zero, then confirms with a
        // toast.
        binding.clearChatModel.setOnClickListener {
            KvModel.isShowHideInspirationPopView = false
            KvModel.chatTutorialShowDay = 0
            ToastUtils.show("清空成功")
        }
        // Resets both teenager-dialog counters to zero; unlike clearChatModel, no toast is shown.
        binding.teenagerReset.setOnClickListener {
            KvModel.teenagerDialogShowDay = 0
            KvModel.teenagerDialogShowCount = 0
        }
        binding.edgeBtn.setOnClickListener {
            // Animates the edge size from 0 to 200 dp, converted to pixels for the current screen
            // density.
            binding.edgeView.animateEdgeSize(0,200f.dp2px)
        }
        val picList = ArrayList<PicInfo>()
        picList.add(PicInfo().apply {
            picUrl = "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg"
        })
        picList.add(PicInfo().apply {
            picUrl = "https://truth.bahamut.com.tw/s01/202311/c3707d6c96f69a505d65d13a7895d727.JPG"
        })
        picList.add(PicInfo().apply {
            picUrl = "https://a.520gexing.com/uploads/allimg/2023082315/4ewlqwcjbba1.jpg"
        })
        picList.add(PicInfo().apply {
            picUrl = "https://a.520gexing.com/uploads/allimg/2023092417/vtp0mccijjm.jpg"
        })
        picList.add(PicInfo().apply {
            picUrl = "https://image.uisdc.com/wp-content/uploads/2023/08/Character-avatar-20230802-1.png"
        })
        picList.add(PicInfo().apply {
            picUrl = "https://p1.itc.cn/images01/20210611/b65473f06c134a35b315c50b61ca94d4.jpeg"
        })
        picList.add(PicInfo().apply {
            picUrl = "https://upen.caup.net/ai_pics_mj/202303/1677952366325269.jpg"
        })
        picList.add(PicInfo().apply {
            picUrl = "https://www.zmtc.com/wp-content/uploads/2024/01/7-5.jpg"
        })
        picList.add(PicInfo().apply {
            picUrl = "https://img.taotu.cn/ssd/ssd3/1/2023-07-19/1_1b5c31ecbf9a769175d24ec1ce47c308.jpg"
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Companion fields are static, so the tap count and last tap time are shared by every
         * caller and last for the whole process, not per activity.
         */
        private var clickCount = 0
        private var lastTime: Long = 0

        /**
         * A tap more than 200 ms after the previous one restarts the count at 1; otherwise the
         * count grows. Example with maxTime 3: taps at 0, 150 and 300 ms give counts 1, 2 and 3,
         * and the third calls startEnter. The count is not reset after starting, so a fourth tap
         * at 450 ms makes 4 and calls it again. A maxTime of 1 or less starts on every tap.
         */
        fun tryToStart(context: Context, maxTime: Int) {
            val timeNow = System.currentTimeMillis()
            if (timeNow - lastTime > 200) {
                clickCount = 1
            } else {
                clickCount++
            }
            lastTime = timeNow
            if (clickCount >= maxTime) {
                startEnter(context)
            }
        }

        private fun startEnter(context: Context) {
            // Debug builds, or a device that has already been unlocked through the passcode
            // dialog, open the screen with no prompt.
            if (AppUtils.isDebug() || KvModel.testOpenKey) {
                context.startActivity(Intent(context, FunTestActivity::class.java))
            } else {
                val builder = AlertDialog.Builder(context)
                builder.setTitle("提示")
                val et = EditText(context)
                et.textSize = 16f
                builder.setView(et)
                // With cancel disabled and only a positive button, the dialog can be closed only
                // by pressing that button.
                builder.setCancelable(false)
                builder.setPositiveButton("确定") { dialog: DialogInterface, i: Int ->
                    val s = et.text.toString().trim { it <= ' ' }.lowercase(Locale.getDefault())
                    if (TextUtils.equals(s, "your_passcode")) {
                        context.startActivity(Intent(context, FunTestActivity::class.java))
                        // Persisting the unlock here makes every later startEnter call take the
                        // direct path above; a wrong entry only closes the dialog, with no
                        // message.
                        KvModel.testOpenKey = true
                    }
                    dialog.dismiss()
                }
                val dialog = builder.create()
                dialog.show()
            }
        }
    }

}
