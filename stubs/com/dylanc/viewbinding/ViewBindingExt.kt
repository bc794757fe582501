/* Stand-in for the ViewBinding-KTX library (com.dylanc.viewbinding), which Maven Central does not serve. */
package com.dylanc.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException

/**
 * Binds afresh on each call; the library caches the binding in a view tag.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> View.getBinding(clazz: Class<VB>): VB = try {
    clazz.getMethod("bind", View::class.java).invoke(null, this) as VB
} catch (e: InvocationTargetException) {
    throw e.targetException
}
