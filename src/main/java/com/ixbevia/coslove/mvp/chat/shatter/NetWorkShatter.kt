/*
 * Shows a network-status banner in a chat screen and keeps it in step with network-change events
 * from the event bus. The shatter registers for events in onCreate and unregisters in onDestroy.
 * Each event with the matching key sets the banner's visibility, status text and retry button. On
 * a disconnect it also finds a shatter implementing INetWorkChangeHandler in the activity- or
 * fragment-level shatter cache and calls onDisconnected on it. The view binding is created on
 * first use from containView and cached in viewBinding.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.provider.Settings
import android.view.View
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterChatNetworkBinding
import com.ixbevia.coslove.manager.chat.ConnectStateManager
import com.ixbevia.coslove.manager.chat.observer.OnNetworkChangeInfo
import com.hjq.toast.ToastUtils
import java.lang.reflect.Method
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  @description :
 * 无网络
 */
class NetWorkShatter : Shatter() {
    override fun getLayoutResId(): Int {
        return R.layout.shatter_chat_network
    }

    // 首次访问时通过反射调用 bind 创建并缓存 ViewBinding
    private val binding: ShatterChatNetworkBinding
        get() {
            // The binding is built from containView, so it must not be read before the shatter's
            // view exists. The cast on the cached value assumes viewBinding only ever holds this
            // binding type.
            if (viewBinding == null) {
                val method: Method = ShatterChatNetworkBinding::class.java.getMethod("bind", View::class.java)
                val bound = method.invoke(null, containView) as ShatterChatNetworkBinding
                viewBinding = bound
                return bound
            }
            return viewBinding as ShatterChatNetworkBinding
        }


    override fun onCreate(intent: Intent) {
        super.onCreate(intent)
        EventBusUtils.register(this)
    }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        binding.tvRetryNetwork.setOnClickListener {
            // The button acts according to its current label. With the settings label it opens the
            // system settings screen. Otherwise it asks ConnectStateManager to reconnect and hides
            // itself until a later DISCONNECTED event shows it again.
            if (binding.tvRetryNetwork.text == "打开设置") {
                activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            } else {
                ConnectStateManager.tryConnect()
                binding.tvRetryNetwork.visibility = View.GONE
            }
            // The tap is reported to the click tracker after it has been handled.
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
    }


    /**
     * Because the subscription is sticky, an event posted as sticky before registration is
     * delivered as soon as this shatter registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(onlineMsgEvent: EventBusBean<OnNetworkChangeInfo>?) {
        if (onlineMsgEvent == null){
            return
        }
        // Generic type arguments are erased, so this method receives every EventBusBean whatever
        // its payload type, and only the key check narrows it down.
        if (onlineMsgEvent.key != "KEY_NETWORK_CHANGE") {
            return
        }

        // If the data or its netState is null, no branch matches and the banner stays as it is.
        val netState = onlineMsgEvent.data?.netState
        if (netState != null && netState == OnNetworkChangeInfo.CONNECTED) {//重新连接后
            binding.networkLayout.visibility = View.GONE
            binding.tvRetryNetwork.setText("打开设置")

        } else if (netState != null && netState == OnNetworkChangeInfo.CONNECTING) {//正在连接中
            binding.networkLayout.visibility = View.VISIBLE
            binding.tvNetworkStatus.text = "网络正在链接..."
            binding.tvRetryNetwork.visibility = View.GONE
            binding.tvRetryNetwork.setText("打开设置")


        } else if (netState != null && netState == OnNetworkChangeInfo.DISCONNECTED) {//网络已经断开链接
            ToastUtils.show("请检查你的网络设置")
            // The handler is looked up in the fragment-level shatter manager when this shatter is
            // hosted in a fragment, and in the activity-level one otherwise. If that manager is
            // null, the handler is null and no one is notified.
            val iNetWorkChangeHandler : INetWorkChangeHandler? = if (fragment == null){
                shatterManager?.run {
                    // For an interface, the first try is the cache entry stored under the
                    // interface's simple name. If there is none, the first cached shatter
                    // implementing it is taken and also stored under that name, so the next lookup
                    // hits directly.
                    if (INetWorkChangeHandler::class.java.isInterface) {
                        val tag = INetWorkChangeHandler::class.java.getSimpleName()
                        var shatter: Shatter? = shatterCache.getShatter(tag)
                        if (null != shatter) {
                            shatter as? INetWorkChangeHandler
                        } else {
                            // With several implementers, the map's iteration order decides which
                            // one wins. For example, with {"A": chat, "B": handler}, this picks
                            // ("B", handler), and afterwards handler is stored under both "B" and
                            // the tag.
                            val pair =
                                shatterCache.cacheMap.filter { (_, v) -> v is INetWorkChangeHandler }
                                    .firstNotNullOfOrNull { entry -> Pair(entry.key, entry.value) }

                            if (null == pair) {
                                null
                            } else {
                                pair.let {
                                    shatter= it.second
                                    // 自动缓存下，方便下次使用
                                    shatterCache.cacheMap.put(tag, shatter!!)
                                    shatter as? INetWorkChangeHandler
                                }
                            }
                        }
                    } else {
                        val shatter: Shatter? = shatterCache.getShatter(
                            INetWorkChangeHandler::class.java.getSimpleName())
                        shatter as? INetWorkChangeHandler
                    }
                }
            } else {
                // This branch repeats the lookup above, but against the fragment's shatter
                // manager.
                shatterManagerFragment?.run {
                    if (INetWorkChangeHandler::class.java.isInterface) {
                        val tag = INetWorkChangeHandler::class.java.getSimpleName()
                        var shatter: Shatter? = shatterCache.getShatter(tag)
                        if (null != shatter) {
                            shatter as? INetWorkChangeHandler
                        } else {
                            val pair =
                                shatterCache.cacheMap.filter { (_, v) -> v is INetWorkChangeHandler }
                                    .firstNotNullOfOrNull { entry -> Pair(entry.key, entry.value) }

                            if (null == pair) {
                                null
                            } else {
                                pair.let {
                                    shatter= it.second
                                    // 自动缓存下，方便下次使用
                                    shatterCache.cacheMap.put(tag, shatter!!)
                                    shatter as? INetWorkChangeHandler
                                }
                            }
                        }
                    } else {
                        val shatter: Shatter? = shatterCache.getShatter(
                            INetWorkChangeHandler::class.java.getSimpleName())
                        shatter as? INetWorkChangeHandler
                    }
                }
            }
            // The handler is notified first, and then the banner is shown with the button visible
            // and the settings label set.
            iNetWorkChangeHandler?.onDisconnected()
            binding.networkLayout.visibility = View.VISIBLE
            binding.tvNetworkStatus.text = "请检查你的网络设置"
            binding.tvRetryNetwork.visibility = View.VISIBLE
            binding.tvRetryNetwork.setText("打开设置")

        } else if (netState != null && netState == OnNetworkChangeInfo.WEAK_NETWORK) {//网络较弱
            binding.networkLayout.visibility = View.VISIBLE
            binding.tvNetworkStatus.text = "网络正在链接..."
            binding.tvRetryNetwork.visibility = View.GONE
        } else if (netState != null && netState == OnNetworkChangeInfo.CONNECT_FAIL) {//连接链接失败
            binding.networkLayout.visibility = View.VISIBLE
            binding.tvNetworkStatus.text = "网络正在链接..."
            binding.tvRetryNetwork.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here is paired with registering in onCreate, so the bus keeps no reference
        // to this shatter after it is destroyed.
        EventBusUtils.unregister(this)
    }
}
