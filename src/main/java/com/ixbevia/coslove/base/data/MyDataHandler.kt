/*
 * Implements DataHandler as a key-value store that forwards every read, write, count, presence
 * check and removal to MMKVManager.getInstance(). Construction first initializes MMKVManager with
 * the app context and then passes the default SharedPreferences into it, so both steps finish
 * before any other method of the instance can run. getAll is the one member that does not
 * delegate.
 */
package com.ixbevia.coslove.base.data

import android.os.Parcelable
import android.preference.PreferenceManager
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.data.DataHandler

class MyDataHandler : DataHandler {

    /**
     * Runs on every construction, so creating a second MyDataHandler repeats both the initialize
     * call and the SharedPreferences import.
     */
    init {
        val context = AppUtils.getContext()
        // Comes before the import below because the import is also a call on the manager, and it
        // should act on a manager that has already been given its config.
        MMKVManager.initialize(MMKVInitConfig(context))
        // sharedPreferences迁移
        val importSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext())
        MMKVManager.importSharedPreferences(importSharedPreferences)
    }

    override fun clear(): Boolean = MMKVManager.getInstance().clear()

    override fun contain(key: String): Boolean = MMKVManager.getInstance().contain(key)

    override fun count(): Long = MMKVManager.getInstance().count()

    /**
     * Always returns null, so a caller cannot enumerate stored entries through this handler and
     * has to read each key it knows.
     */
    override fun getAll(): MutableMap<String, *>? {
        //默认不支持
        return null
    }

    override fun getBool(key: String, defValue: Boolean): Boolean = MMKVManager.getInstance().getBool(key,defValue)

    override fun getByteArray(key: String, defValue: ByteArray?): ByteArray? = MMKVManager.getInstance().getByteArray(key,defValue)

    override fun getDouble(key: String, defValue: Double): Double = MMKVManager.getInstance().getDouble(key,defValue)

    override fun getFloat(key: String, defValue: Float): Float = MMKVManager.getInstance().getFloat(key,defValue)

    override fun getInt(key: String, defValue: Int): Int = MMKVManager.getInstance().getInt(key,defValue)

    override fun getLong(key: String, defValue: Long): Long = MMKVManager.getInstance().getLong(key,defValue)

    override fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>, defValue: T?): T? = MMKVManager.getInstance().getParcelable(key,tClass,defValue)

    override fun getString(key: String, defValue: String?): String? = MMKVManager.getInstance().getString(key,defValue)

    override fun getStringSet(key: String, defValue: MutableSet<String>?): MutableSet<String>? = MMKVManager.getInstance().getStringSet(key,defValue)

    /**
     * Every put variant calls the same overloaded put, and Kotlin picks the overload from the
     * static type of value, so an Int goes to put(String, Int) and a Parcelable goes to
     * put(String, Parcelable); the returned Boolean is whatever the manager reports.
     */
    override fun putBool(key: String, value: Boolean): Boolean = MMKVManager.getInstance().put(key,value)

    override fun putByteArray(key: String, value: ByteArray): Boolean = MMKVManager.getInstance().put(key,value)

    override fun putDouble(key: String, value: Double): Boolean = MMKVManager.getInstance().put(key,value)

    override fun putFloat(key: String, value: Float): Boolean = MMKVManager.getInstance().put(key,value)

    override fun putInt(key: String, value: Int): Boolean = MMKVManager.getInstance().put(key,value)

    override fun putLong(key: String, value: Long): Boolean = MMKVManager.getInstance().put(key,value)

    override fun putParcelable(key: String, value: Parcelable): Boolean = MMKVManager.getInstance().put(key,value)

    override fun putString(key: String, value: String): Boolean = MMKVManager.getInstance().put(key,value)

    override fun putStringSet(key: String, value: MutableSet<String>): Boolean = MMKVManager.getInstance().put(key,value)

    override fun remove(key: String): Boolean = MMKVManager.getInstance().remove(key)

}
