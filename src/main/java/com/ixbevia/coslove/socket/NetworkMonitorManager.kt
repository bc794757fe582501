/*
 * Tracks whether the device has a Wi-Fi or cellular connection and delivers that state to methods
 * marked with NetworkMonitor on registered objects. init must run first: it stores the Application
 * and hooks a system network callback or a connectivity broadcast receiver, chosen by API level.
 * refreshNetworkState reads networkState and hands it to postNetworkState, which dispatches on the
 * main-thread handler. register scans an object's class hierarchy by reflection and keeps its
 * receiver methods in a map keyed by that object until unregister removes them.
 */
package com.ixbevia.coslove.socket

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.ixbevia.coslove.utils.KLog

object NetworkMonitorManager {

    private var broadcastReceiver = NetworkBroadcastReceiver()
    private var networkCallback = NetworkCallback()

    /**
     * Bound to the main looper, so every dispatch to receiver methods runs on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * The single pending dispatch; each post cancels it before scheduling a new one.
     */
    private var runnable: Runnable? = null

    private var application: Application? = null
    /**
     * Key is the registered object, value its annotated receiver methods; registering the same
     * object again replaces its list.
     */
    private var netWorkStateChangedMethodMap = HashMap<Any, ArrayList<NetworkStateReceiverMethod>>()


    /**
     * Written only inside a dispatch, and only when at least one method's filter accepted the
     * state.
     */
    private var lastNetworkState: NetworkState? = null

    fun init(application: Application) {
        this.application = application
        val connectivityManager: ConnectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // N and later follow the default network; Lollipop to M uses a request with no added
        // capabilities; older versions listen for the connectivity broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val request = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        } else {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            application.registerReceiver(broadcastReceiver, intentFilter)
        }
    }


    val networkState: NetworkState
        get() {
            try {
                // Before init the application is null, so this cast throws, and the catch below
                // turns it into NONE.
                val connectivityManager = application?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Only Wi-Fi and cellular count as CONNECTED; any other transport, or a missing
                // network or capability set, gives NONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // api 大于23时才能获取
                    val network = connectivityManager.activeNetwork ?: return NetworkState.NONE
                    val ncs = connectivityManager.getNetworkCapabilities(network) ?: return NetworkState.NONE
                    return when {
                        ncs.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            NetworkState.CONNECTED
                        }
                        ncs.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            NetworkState.CONNECTED
                        }
                        else -> {
                            NetworkState.NONE
                        }
                    }
                } else {
                    val info = connectivityManager.activeNetworkInfo
                    // With no active network the type is null and falls through to NONE.
                    val type = info?.type
                    return when (type) {
                        ConnectivityManager.TYPE_MOBILE -> NetworkState.CONNECTED
                        ConnectivityManager.TYPE_WIFI -> NetworkState.CONNECTED
                        else -> NetworkState.NONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return NetworkState.NONE
        }

    fun refreshNetworkState() {
        postNetworkState(networkState)
    }


    fun postNetworkState(networkState: NetworkState) {
        // Cancelling the previous dispatch collapses rapid changes: NONE posted, then CONNECTED
        // within 1500 ms, delivers only CONNECTED.
        runnable?.let {
            handler.removeCallbacks(it)
        }

        runnable = Runnable {
            val it: Iterator<Map.Entry<Any, ArrayList<NetworkStateReceiverMethod>>> = netWorkStateChangedMethodMap.entries.iterator()
            while (it.hasNext()) {
                val entry: MutableMap.MutableEntry<Any, ArrayList<NetworkStateReceiverMethod>> = it.next() as MutableMap.MutableEntry<Any, ArrayList<NetworkStateReceiverMethod>>
                val list = entry.value
                for (monitor in list) {
                    // A method whose filter is null is never called, since null == true is false.
                    if (monitor.monitorFilter?.contains(networkState) == true) {
                        // The registered object is the receiver and the state is the single
                        // argument.
                        monitor.method?.invoke(monitor.any, networkState)
                        lastNetworkState = networkState
                    }
                }
            }
        }
        KLog.i("NetworkMonitorManager", "网络变化=$networkState")
        runnable?.let {
            // CONNECTED goes out at once; any other state waits 1500 ms, so a short drop followed
            // by a reconnect is never reported.
            if (networkState == NetworkState.CONNECTED) {
                handler.post(it)
            } else {
                handler.postDelayed(it, 1500)
            }
        }
    }

    fun register(any: Any?) {
        KLog.i("NetworkMonitorManager", "register=$any")
        // A null object is ignored.
        any?.let {
            netWorkStateChangedMethodMap[any] = findAnnotationMethod(any)
        }
    }


    fun unregister(any: Any?) {
        KLog.i("NetworkMonitorManager", "unregister=$any")
        any?.let {
            netWorkStateChangedMethodMap.remove(any)
        }
    }


    fun findAnnotationMethod(any: Any):
            ArrayList<NetworkStateReceiverMethod> {
        return findRegisterMethods(any, any.javaClass)
    }


    /**
     * 返回 Class 中所有带 @NetworkMonitor 注解的接收方法（包括父类）
     */
    private fun findRegisterMethods(any: Any, clazz: Class<*>): ArrayList<NetworkStateReceiverMethod> {
        val methodList = ArrayList<NetworkStateReceiverMethod>()
        // Only methods declared directly on this class; ancestors are covered by the recursion
        // below.
        val methods = clazz.declaredMethods
        for (method in methods) {
            val parameterTypes = method.parameterTypes
            if (1 == parameterTypes.size) {
                // Types are matched by fully qualified class name.
                if (parameterTypes[0].name == NetworkState::class.java.name) {
                    for (annotation in method.annotations) {
                        if (annotation.annotationClass == NetworkMonitor::class) {
                            val monitor = method.getAnnotation(NetworkMonitor::class.java)
                            methodList.add(
                                NetworkStateReceiverMethod(any, method,
                                    monitor?.monitorFilter))
                        }
                    }
                }
            }
        }
        //递归遍历父类
        val superClass = clazz.superclass
        // Recursion climbs until a class has no superclass, so the list holds this class's methods
        // first, then its ancestors'.
        if (null != superClass) {
            val childList = findRegisterMethods(any, superClass)
            methodList.addAll(childList)
        }
        return methodList
    }
}
