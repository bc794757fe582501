/*
 * Wraps MMKV key-value storage behind a lazily created singleton. initialize must run before
 * defaultMMKV is first read, because that lazy value opens the default store once and caches it.
 * getMMKV opens either the default store or a named one. The instance methods encode and decode
 * typed values in the cached store unless another is passed, while remove, contain, clear and
 * count act only on the default store.
 */
package com.ixbevia.coslove.base.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable

import com.ixbevia.lib.common.utils.AppUtils
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

import kotlin.LazyThreadSafetyMode

class MMKVManager private constructor() {

    companion object {

        const val DEFAULT_DIR = "/mmkv"
        /**
         * Key of the boolean flag stored in a store once preferences have been imported into it.
         */
        const val IMPORT_SP = "IMPORT_SP"

        /**
         * Exposed to Java as requireInstance so it does not clash with the getter generated for
         * instance.
         */
        @JvmName("requireInstance") fun getInstance() = instance


        /**
         * SYNCHRONIZED makes concurrent first accesses share a single instance.
         */
        val instance: MMKVManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MMKVManager()
        }

        /**
         * 延迟初始化
         */
        val defaultMMKV: MMKV by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getMMKV()
        }

        /**
         * 初始化MMKV配置
         * @param config 初始化配置
         */
        fun initialize(config: MMKVInitConfig) {
            val context: Context = config.context
            var rootDir: String? = config.rootDir
            if (rootDir == null) {
                rootDir = config.context.filesDir.absolutePath + DEFAULT_DIR
            }
            val loader: MMKV.LibLoader? = config.loader
            var logLevel = config.logLevel

            // With no explicit level, debug builds log at debug level and all other builds at info
            // level, as AppUtils.isDebug reports.
            if (logLevel == null) {
                logLevel = if (AppUtils.isDebug()) {
                    MMKVLogLevel.LevelDebug
                } else {
                    MMKVLogLevel.LevelInfo
                }
            }

            MMKV.initialize(context, rootDir, loader, logLevel)
        }

        /**
         * 从sharedPreferences中导入数据
         */
        fun importSharedPreferences(
            sharedPreferences: SharedPreferences,
            mmkv: MMKV = defaultMMKV
        ) {
            // The flag lives in the target store, so each store imports once. It is written only
            // after the copy and the clear, so if the process dies in between, the next call runs
            // the import again.
            val isImport = mmkv.getBoolean(IMPORT_SP, false)
            if (!isImport) {
                mmkv.importFromSharedPreferences(sharedPreferences)
                sharedPreferences.edit().clear().apply()
                mmkv.putBoolean(IMPORT_SP, true)
            }
        }

        /**
         * 获取mmkv对象
         */
        fun getMMKV(
            mmapID: String? = null,
            mode: Int? = null,
            cryptKey: String? = null,
            rootPath: String? = null
        ): MMKV {
            val realMode = mode ?: MMKV.SINGLE_PROCESS_MODE//默认单进程模式
            // A null mmapID selects the default store, and rootPath is then ignored.
            return if (mmapID == null) {
                MMKV.defaultMMKV(realMode, cryptKey)
            } else {
                MMKV.mmkvWithID(mmapID, realMode, cryptKey, rootPath)
            }
        }
    }

    /**
     * 存置数据
     */
    fun put(key: String, value: Any, mmkv: MMKV = defaultMMKV): Boolean {
        // Dispatches on the runtime type to the matching encode overload, and unsupported types
        // return false without storing anything. For example, put("n", 5) takes the Int branch, so
        // the value should be read back with getInt.
        return when (value) {
            is String -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Set<*> -> try {
                // The cast is unchecked, so a set with non-String elements can fail inside encode;
                // that exception is caught and reported as false.
                mmkv.encode(key, value as Set<String>)
            } catch (ignore: Exception) {
                false
            }
            is ByteArray -> mmkv.encode(key, value)
            is Parcelable -> mmkv.encode(key, value)
            else -> false
        }
    }

    /**
     * 获取Bool值
     */
    fun getBool(key: String, defValue: Boolean = false, mmkv: MMKV = defaultMMKV) = mmkv.decodeBool(
        key,
        defValue
    )

    /**
     * 获取Int值
     */
    fun getInt(key: String, defValue: Int = 0, mmkv: MMKV = defaultMMKV) = mmkv.decodeInt(key, defValue)

    /**
     * 获取Long值
     */
    fun getLong(key: String, defValue: Long = 0L, mmkv: MMKV = defaultMMKV) =
        mmkv.decodeLong(key, defValue)

    /**
     * 获取Float值
     */
    fun getFloat(key: String, defValue: Float = 0f, mmkv: MMKV = defaultMMKV) =
        mmkv.decodeFloat(key, defValue)

    /**
     * 获取Double值
     */
    fun getDouble(key: String, defValue: Double = 0.0, mmkv: MMKV = defaultMMKV) =
        mmkv.decodeDouble(key, defValue)

    /**
     * 获取String值
     */
    fun getString(key: String, defValue: String? = null, mmkv: MMKV = defaultMMKV) =
        mmkv.decodeString(key, defValue)

    /**
     * 获取StringSet值
     */
    fun getStringSet(key: String, defValue: Set<String>? = null, mmkv: MMKV = defaultMMKV) =
        mmkv.decodeStringSet(key, defValue)

    /**
     * 获取ByteArray值
     */
    fun getByteArray(key: String, defValue: ByteArray? = null, mmkv: MMKV = defaultMMKV) =
        mmkv.decodeBytes(key, defValue)

    /**
     * 获取Parcelable
     */
    fun <T : Parcelable?> getParcelable(
        key: String,
        tClass: Class<T>,
        defValue: T? = null,
        mmkv: MMKV = defaultMMKV
    ): T? = mmkv.decodeParcelable(key, tClass, defValue)

    /**
     * 移除
     */
    fun remove(key: String): Boolean {
        // Acts only on the default store, and always returns true whether or not the key existed.
        defaultMMKV.removeValueForKey(key)
        return true
    }

    /**
     * 是否包含key
     */
    fun contain(key: String): Boolean = defaultMMKV.containsKey(key)

    /**
     * 所有的数据全部清除
     */
    fun clear(): Boolean {
        // Also erases the IMPORT_SP flag, so a later importSharedPreferences into this store would
        // import again.
        defaultMMKV.clearAll()
        return true
    }

    /**
     * 获取数据大小
     */
    fun count(): Long = defaultMMKV.count()
}
