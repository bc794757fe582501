/* Stand-in for the ViewBinding-KTX library (com.dylanc.viewbinding), which Maven Central does not serve:
   inflates the ViewBinding class named as a generic type argument of the owner's class hierarchy. */
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB =
        invoke(findBindingClass(genericOwner).getMethod("inflate", LayoutInflater::class.java), layoutInflater)

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(
        genericOwner: Any, layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): VB {
        val clazz = findBindingClass(genericOwner)
        return try {
            val method = clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            invoke(method, layoutInflater, parent, attachToParent)
        } catch (e: NoSuchMethodException) {
            invoke(clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java), layoutInflater, parent)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <VB : ViewBinding> invoke(method: java.lang.reflect.Method, vararg args: Any?): VB = try {
        method.invoke(null, *args) as VB
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }

    private fun findBindingClass(genericOwner: Any): Class<*> {
        var clazz: Class<*>? = genericOwner.javaClass
        while (clazz != null && clazz != Any::class.java) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    val raw = when (arg) {
                        is Class<*> -> arg
                        is ParameterizedType -> arg.rawType as? Class<*>
                        else -> null
                    }
                    if (raw != null && ViewBinding::class.java.isAssignableFrom(raw)) return raw
                }
            }
            clazz = clazz.superclass
        }
        throw IllegalArgumentException("No ViewBinding type argument found for ${genericOwner.javaClass.name}")
    }
}

fun <VB : ViewBinding> Any.inflateWithGeneric(layoutInflater: LayoutInflater): VB =
    ViewBindingUtil.inflateWithGeneric(this, layoutInflater)

fun <VB : ViewBinding> Any.inflateWithGeneric(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB =
    ViewBindingUtil.inflateWithGeneric(this, layoutInflater, parent, attachToParent)
