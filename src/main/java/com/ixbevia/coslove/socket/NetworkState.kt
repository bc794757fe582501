/*
 * Three connection states: connected, server link lost, or network lost.
 */
package com.ixbevia.coslove.socket

enum class NetworkState {

    /**
     * 已连接
     */
    CONNECTED,


    /**
     * 服务器已断开
     */
    SOCKET_NONE,

    /**
     * 网络已断开
     */
    NONE
}
