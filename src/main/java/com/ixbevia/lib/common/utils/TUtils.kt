/*
 * Reflection helpers that read generic type arguments from a superclass declaration; getT and
 * getSuperT also instantiate them with the no-argument constructor.
 */
package com.ixbevia.lib.common.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object TUtils {
    /**
     * Reads argument i of the runtime class's direct generic superclass. A non-parameterized
     * superclass, an out-of-range index, a non-class argument or a failing constructor is caught
     * and logged, and the result is null.
     */
    fun <T> getT(o: Any, i: Int): T? {
        return try {
            val type: ParameterizedType = (o.javaClass
                ?.genericSuperclass ?: throw java.lang.NullPointerException("null cannot be cast to non-null type java.lang.reflect.ParameterizedType")) as ParameterizedType
            (type.actualTypeArguments[i] as Class<T>? ?: throw java.lang.NullPointerException("null cannot be cast to non-null type java.lang.Class<T of com.ixbevia.lib.common.utils.TUtils.getT>")).newInstance()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Works like getT but one level higher, using the generic superclass of the runtime class's
     * superclass.
     */
    fun <T> getSuperT(o: Any, i: Int): T? {
        return try {
            val type: ParameterizedType = (o.javaClass.superclass
                ?.genericSuperclass ?: throw java.lang.NullPointerException("null cannot be cast to non-null type java.lang.reflect.ParameterizedType")) as ParameterizedType
          (type.actualTypeArguments[i] as Class<T>? ?: throw java.lang.NullPointerException("null cannot be cast to non-null type java.lang.Class<T of com.ixbevia.lib.common.utils.TUtils.getSuperT>")).newInstance()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null when the class cannot be found.
     */
    fun forName(className: String?): Class<*>? {
        try {
            return Class.forName(className)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取目标类型
     */
    fun getSuperClassGenricType(clazz: Class<*>): Class<*> {
        return getSuperClassGenricType(clazz, 0)
    }

    /**
     * 获取目标泛型
     */
    @Throws(IndexOutOfBoundsException::class)
    fun getSuperClassGenricType(clazz: Class<*>, index: Int): Class<*> {
        val genType: Type? = clazz.genericSuperclass
        if (genType !is ParameterizedType) {
            return Any::class.java
        }
        val params: Array<Type?> = genType.actualTypeArguments
        return if (index >= params.size || index < 0) {
            Any::class.java
        } else params[index]
                ?.let { if (it !is Class<*>) Any::class.java else params[index] as Class<*> }
                ?: Any::class.java
    }
}
