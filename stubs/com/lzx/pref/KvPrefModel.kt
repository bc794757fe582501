/* Stand-in for the KvPref library (com.lzx.pref), which Maven Central does not serve: property delegates
   stored in SharedPreferences, with non-primitive values passed through the registered Serializer. */
package com.lzx.pref

import android.content.Context
import android.content.SharedPreferences
import com.lzx.pref.property.DynamicKeyPref
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class KvPrefModel @JvmOverloads constructor(
    private val kvName: String = "",
    private val provider: KvPrefProvider? = null
) {
    private val preferences: SharedPreferences by lazy {
        val context = appContext ?: throw IllegalStateException("KvPrefModel.initKvPref() has not been called")
        val name = kvName.ifEmpty { javaClass.simpleName }
        provider?.get(context, kvName, Context.MODE_PRIVATE) ?: context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    @JvmOverloads
    fun booleanPref(default: Boolean = false, key: String? = null): ReadWriteProperty<KvPrefModel, Boolean> =
        pref(Boolean::class.java, default, key)

    @JvmOverloads
    fun boolPref(default: Boolean = false, key: String? = null): ReadWriteProperty<KvPrefModel, Boolean> =
        pref(Boolean::class.java, default, key)

    @JvmOverloads
    fun intPref(default: Int = 0, key: String? = null): ReadWriteProperty<KvPrefModel, Int> =
        pref(Int::class.java, default, key)

    @JvmOverloads
    fun longPref(default: Long = 0L, key: String? = null): ReadWriteProperty<KvPrefModel, Long> =
        pref(Long::class.java, default, key)

    @JvmOverloads
    fun floatPref(default: Float = 0f, key: String? = null): ReadWriteProperty<KvPrefModel, Float> =
        pref(Float::class.java, default, key)

    @JvmOverloads
    fun stringPref(default: String = "", key: String? = null): ReadWriteProperty<KvPrefModel, String> =
        pref(String::class.java, default, key)

    inline fun <reified T> property(default: T, key: String? = null): ReadWriteProperty<KvPrefModel, T> =
        pref(T::class.java, default, key)

    inline fun <reified T> dynamicKeyPref(default: T? = null, key: String? = null): ReadWriteProperty<KvPrefModel, DynamicKeyPref<T>> {
        val fallback: T? = default ?: if (null is T) null else zeroValue(T::class.java)
        return dynamicPref(T::class.java, fallback, key)
    }

    @PublishedApi
    internal fun <T> pref(type: Class<*>, default: T, key: String?): ReadWriteProperty<KvPrefModel, T> =
        object : ReadWriteProperty<KvPrefModel, T> {
            override fun getValue(thisRef: KvPrefModel, property: KProperty<*>): T =
                read(type, key ?: property.name, default)

            override fun setValue(thisRef: KvPrefModel, property: KProperty<*>, value: T) =
                write(type, key ?: property.name, value)
        }

    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal fun <T> dynamicPref(type: Class<*>, default: T?, key: String?): ReadWriteProperty<KvPrefModel, DynamicKeyPref<T>> =
        object : ReadWriteProperty<KvPrefModel, DynamicKeyPref<T>> {
            private var holder: DynamicKeyPref<T>? = null

            override fun getValue(thisRef: KvPrefModel, property: KProperty<*>): DynamicKeyPref<T> =
                holder ?: DynamicKeyPref<T>(
                    { id -> read(type, "${key ?: property.name}_$id", default as T) },
                    { id, value -> write(type, "${key ?: property.name}_$id", value) }
                ).also { holder = it }

            override fun setValue(thisRef: KvPrefModel, property: KProperty<*>, value: DynamicKeyPref<T>) {
                holder = value
            }
        }

    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal fun <T> zeroValue(type: Class<*>): T? = when (type) {
        java.lang.Boolean::class.java, Boolean::class.java -> false
        java.lang.Integer::class.java, Int::class.java -> 0
        java.lang.Long::class.java, Long::class.java -> 0L
        java.lang.Float::class.java, Float::class.java -> 0f
        String::class.java -> ""
        else -> null
    } as T?

    @Suppress("UNCHECKED_CAST")
    private fun <T> read(type: Class<*>, name: String, default: T): T {
        val sp = preferences
        if (!sp.contains(name)) return default
        return when (type) {
            java.lang.Boolean::class.java, Boolean::class.java -> sp.getBoolean(name, false)
            java.lang.Integer::class.java, Int::class.java -> sp.getInt(name, 0)
            java.lang.Long::class.java, Long::class.java -> sp.getLong(name, 0L)
            java.lang.Float::class.java, Float::class.java -> sp.getFloat(name, 0f)
            String::class.java -> sp.getString(name, null) ?: default
            else -> {
                val json = sp.getString(name, null) ?: return default
                val serializer = serializer ?: throw IllegalStateException("No Serializer registered for ${type.name}")
                serializer.deserializeFromJson(json, type) ?: default
            }
        } as T
    }

    private fun write(type: Class<*>, name: String, value: Any?) {
        val editor = preferences.edit()
        when {
            value == null -> editor.remove(name)
            value is Boolean -> editor.putBoolean(name, value)
            value is Int -> editor.putInt(name, value)
            value is Long -> editor.putLong(name, value)
            value is Float -> editor.putFloat(name, value)
            value is String -> editor.putString(name, value)
            else -> {
                val serializer = serializer ?: throw IllegalStateException("No Serializer registered for ${type.name}")
                editor.putString(name, serializer.serializeToJson(value))
            }
        }
        editor.apply()
    }

    companion object {
        private var appContext: Context? = null
        private var serializer: Serializer? = null

        @JvmStatic
        @JvmOverloads
        fun initKvPref(context: Context, serializer: Serializer? = null) {
            appContext = context.applicationContext ?: context
            this.serializer = serializer
        }
    }
}
