/* Stand-in for the KvPref library (com.lzx.pref), which Maven Central does not serve:
   the top-level forms of the KvPrefModel delegate builders. */
package com.lzx.pref

import com.lzx.pref.property.DynamicKeyPref
import kotlin.properties.ReadWriteProperty

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun KvPrefModel.booleanPref(default: Boolean = false, key: String? = null): ReadWriteProperty<KvPrefModel, Boolean> =
    pref(Boolean::class.java, default, key)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun KvPrefModel.intPref(default: Int = 0, key: String? = null): ReadWriteProperty<KvPrefModel, Int> =
    pref(Int::class.java, default, key)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun KvPrefModel.longPref(default: Long = 0L, key: String? = null): ReadWriteProperty<KvPrefModel, Long> =
    pref(Long::class.java, default, key)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun KvPrefModel.floatPref(default: Float = 0f, key: String? = null): ReadWriteProperty<KvPrefModel, Float> =
    pref(Float::class.java, default, key)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun KvPrefModel.stringPref(default: String = "", key: String? = null): ReadWriteProperty<KvPrefModel, String> =
    pref(String::class.java, default, key)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
inline fun <reified T> KvPrefModel.dynamicKeyPref(default: T? = null, key: String? = null): ReadWriteProperty<KvPrefModel, DynamicKeyPref<T>> {
    val fallback: T? = default ?: if (null is T) null else zeroValue(T::class.java)
    return dynamicPref(T::class.java, fallback, key)
}
