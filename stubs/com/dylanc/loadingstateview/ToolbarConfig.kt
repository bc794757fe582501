/* Stand-in for the LoadingStateView library (com.dylanc.loadingstateview), which Maven Central does not serve:
   toolbar settings plus named extra values added by extension properties. */
package com.dylanc.loadingstateview

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ToolbarConfig(
    var title: String? = null,
    var rightText: String? = null
) {
    val extras: MutableMap<String, Any?> = HashMap()
}

fun <T> toolbarExtras(): ReadWriteProperty<ToolbarConfig, T?> = object : ReadWriteProperty<ToolbarConfig, T?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: ToolbarConfig, property: KProperty<*>): T? = thisRef.extras[property.name] as T?

    override fun setValue(thisRef: ToolbarConfig, property: KProperty<*>, value: T?) {
        thisRef.extras[property.name] = value
    }
}
