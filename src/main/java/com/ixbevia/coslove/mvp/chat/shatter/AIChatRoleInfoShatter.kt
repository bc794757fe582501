/*
 * Loads the chat role's profile for the chat screen and hands it to sibling shatters. initRoleInfo
 * applies the locally cached RoleInfo at once, then applies it again when the network copy
 * arrives. initRoleInfoImpl sets the background, saves the role fields, raises a shatter event and
 * passes the chat mode to other shatters found in the shared shatter cache. The class registers
 * with EventBus in onCreate and unregisters in onDestroy, reacting in between to role-update,
 * AI-error and background-change events. setIntimacy posts the intimacy mode and shows a toast on
 * failure.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.AIRoleErrorEvent
import com.ixbevia.coslove.bean.SetBgSuccessEvent
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.mvp.chat.comm.IChatActShatterOpt
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.utils.kt.toWebp
import com.ixbevia.coslove.widget.dialog.CheckAIErrorDialog
import com.ixbevia.lib.data.DataServer
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIChatRoleInfoShatter : BaseChatShatter(){

    companion object{
        const val TAG = "ReqRoleInfoShatter"
    }

    /**
     * Looks up T by its simple class name in the fragment's or the activity's shatter cache. If T
     * is an interface and that name misses, it takes the first cached entry that is a T. It
     * returns null when there is no cache or nothing matches.
     */
    private inline fun <reified T : Shatter> findShatter(): T? {
        val shatterCache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
        return shatterCache?.run {
            val typeName = T::class.java.simpleName
            var shatter = getShatter(typeName)
            if (T::class.java.isInterface && null == shatter) {
                shatter = cacheMap.entries.find {
                    it.value is T
                }?.apply {
                    // Stores the match under the interface's name, so later lookups hit directly
                    // instead of scanning again.
                    cacheMap[typeName] = this.value
                }?.value
            }
            shatter as? T
        }
    }

    private fun getOptPanelShatter(): AIChatBottomPanelShatter? {
        return findShatter()
    }


    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        EventBusUtils.register(this)
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        initRoleInfo()
    }

    private fun initRoleInfo(){
        val roleInfo = RoleInfoManager.getRoleInfo(role)
        // Fills an empty role field with this shatter's role, so the saved "role" value matches
        // the requested role.
        if (roleInfo?.role.isNullOrEmpty() && roleInfo != null) {
            roleInfo.role = role
        }
        // Cached data is shown immediately; the network callback below may overwrite it and skips
        // null results, so a failed request keeps the cached values.
        initRoleInfoImpl(roleInfo, "111 role=$role roleInfo role = ${roleInfo?.role}")
        RoleInfoManager.getRoleInfoFromHttp(role) {
            it?.let { roleInfo ->
                initRoleInfoImpl(roleInfo, "222")
            }
        }
    }



    internal fun initRoleInfoImpl(roleInfo: RoleInfo?,from:String) {
        KLog.i(TAG, "initRoleInfoImpl updateRoleInfo role = $role from=$from")
        (activity as? IChatActShatterOpt)?.setBackgroundImage(roleInfo?.background.toWebp())
        roleInfo?.role.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            saveData("role", it)
        }
        roleInfo?.nickname.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            saveData("nickname", it)
        }
        roleInfo?.avatarUrl.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            saveData("avatar", it)
        }
        //是否开启亲密模式
        saveData(
            "isIntimateModeOpen",
            roleInfo?.intimacy == 1
        )
        // The intimacy flag above is always saved, and is false when roleInfo is null or intimacy
        // is anything but 1. Other shatters then receive the possibly null roleInfo.
        sendShatterEvent("KEY_UPDATE_ROLE_INFO",roleInfo)

        // A null chatMode is replaced through orDef, so the three calls below receive a value.
        val chatMode = roleInfo?.chatMode.orDef()

        // Each lookup may return null, and then that shatter is simply not updated.
        findShatter<ChatModelShatter>()?.switchModel(chatMode)

        findShatter<AIChatBottomShatter>()?.refreshUiByChatMode(chatMode)

        findShatter<AIEnergyShatterImpl>()?.setUpNoEnergyView(chatMode)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        KLog.i(TAG, "ReqRoleInfoShatter onNewIntent")
        initRoleInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        when(event?.key){
            "KEY_UPDATE_ROLE_INFO" -> initRoleInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: AIRoleErrorEvent) {
        KLog.i(activity.localClassName,"收到ai抽风事件" + event)
        // The key combines member id and role, so the throttle applies per user and per role, e.g.
        // key_ai_error_pop_<memberId>_<role>.
        val key = StringBuilder().apply {
            append("key_ai_error_pop_")
            append(UserManager.getInstance().memberId)
            append("_")
            append(event.role)
        }.toString()
        val timeStamp = DataServer.getInstance().getLong(key, 0L)
        // Shows only if more than 3,600,000 ms (one hour) have passed since the stored time; the
        // default of 0 lets the first error show.
        val shouldShow = System.currentTimeMillis() - timeStamp > 1000 * 60 * 60
        if (activityIsAlive(activity).and(shouldShow)){
            CheckAIErrorDialog(activity, event.role) {
                // Confirming the dialog asks the bottom panel to reset the AI.
                getOptPanelShatter()?.doForRealResetAI()
            }.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: SetBgSuccessEvent) {
        LogUtils.i("收到刷新聊天背景事件" + event)
        // Refetches only when the event carries an image URL; unlike initRoleInfo, this passes the
        // result on even when it is null.
        event.imgUrl?.let {
            RoleInfoManager.getRoleInfoFromHttp(role) {
                initRoleInfoImpl(it, "333")
            }
        }
    }

    fun setIntimacy(isIntimacy: Boolean) {
        val map = ArrayMap<String, String?>()
        // The server receives "1" or "0" as strings.
        map["intimacyMode"] = if (isIntimacy) "1" else "0"
        map["role"] = role
        val flow = getHostApi().setIntimacyMode(map.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
        // Errors from the request or the code check reach catch, and launchIn MainScope runs
        // collection on the main thread, where the toast is shown.
        AIChatRoleInfoShatterSetIntimacyInlinedMapClosure(flow, this)
            .catch { t ->
                ToastUtils.showToast(activity, "网络错误，请重试")
                t.printStackTrace()
            }
            .launchIn(MainScope())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

}
