/*
 * Runtime-retained marker for functions or property accessors that names which NetworkState values
 * they accept, by default all three.
 */
package com.ixbevia.coslove.socket

/**
 * description: 网络状态改变监听
 */
@Target(AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkMonitor(val monitorFilter :Array<NetworkState> = [NetworkState.CONNECTED,NetworkState.SOCKET_NONE,NetworkState.NONE])
