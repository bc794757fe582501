package com.ixbevia.coslove.socket

import java.lang.reflect.Method

/**
 * description: 网络状态改变的接收方法
 */
class NetworkStateReceiverMethod constructor(var any: Any? = null,
                                             var method: Method? = null,
                                             var monitorFilter: Array<out NetworkState>? = null)
