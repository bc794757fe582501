package com.ixbevia.coslove.mvp.live.chatworld.shatter

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 观察者 [Function] 适配
 *
 * @property function (T?) -> [Unit] 观察给定类型 T 对象的函数
 * @constructor
 */
internal class WorldRedPacketShatterSamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {
    /**
     * 观察者委托 [Function]
     *
     * @return Function<*> 观察者委托函数
     */
    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * 是否相等
     *
     * @param other Any? 其他对象
     * @return Boolean 其他对象是否与当前对象相等
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * 编码
     *
     * @return Int 编码值
     */
    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()

    /**
     * 回传数据
     *
     * @param t T?
     */
    override fun onChanged(t: T) =
        function(t)
}
