/*
 * Forwards typed key-value reads and writes to one DataHandler registered at runtime, reached
 * through a single lazily created instance. Until registerDataHandler is called, writes, remove,
 * contain and clear return false, reads return the caller's default, and count returns 0.
 */
package com.ixbevia.lib.data

import android.os.Parcelable

class DataServer {

    companion object {

        /**
         * SYNCHRONIZED lazy creation makes concurrent first calls still yield one DataServer.
         */
        val instance: DataServer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DataServer()
        }

        /**
         * The JVM name requireInstance gives Java callers a distinct accessor returning the same
         * object as instance.
         */
        @JvmName("requireInstance") fun getInstance(): DataServer = instance
    }

    private var dataHandler: DataHandler? = null

    /**
     * Replaces any earlier handler; every later call goes to the new one.
     */
    fun registerDataHandler(handler: DataHandler){
        this.dataHandler = handler
    }

    fun putBool(key: String, value: Boolean) = dataHandler?.putBool(key,value)?:false

    fun getBool(key: String, defValue:Boolean = false) = dataHandler?.getBool(key,defValue)?:defValue

    fun putInt(key: String, value: Int) = dataHandler?.putInt(key,value)?:false

    fun getInt(key: String, defValue:Int = 0) = dataHandler?.getInt(key,defValue)?:defValue

    fun putFloat(key: String, value: Float) = dataHandler?.putFloat(key,value)?:false

    fun getFloat(key: String, defValue:Float = 0f) = dataHandler?.getFloat(key,defValue)?:defValue

    fun putDouble(key: String, value: Double) = dataHandler?.putDouble(key,value)?:false

    fun getDouble(key: String, defValue:Double = 0.0) = dataHandler?.getDouble(key,defValue)?:defValue

    fun putLong(key: String, value: Long) = dataHandler?.putLong(key,value)?:false

    fun getLong(key: String, defValue:Long = 0) = dataHandler?.getLong(key,defValue)?:defValue

    fun putString(key: String, value: String) = dataHandler?.putString(key,value)?:false

    /**
     * The Elvis fallback also applies when the handler returns null, so a null result yields
     * defValue.
     */
    fun getString(key: String, defValue:String? = null) = dataHandler?.getString(key,defValue)?:defValue

    fun putStringSet(key: String, value: Set<String>) = dataHandler?.putStringSet(key,value)?:false

    fun getStringSet(key: String, defValue:Set<String>? = null) = dataHandler?.getStringSet(key,defValue)?:defValue

    fun putByteArray(key: String, value:ByteArray) = dataHandler?.putByteArray(key,value)?:false

    fun getByteArray(key: String, defValue:ByteArray? = null) = dataHandler?.getByteArray(key,defValue)?:defValue

    fun putParcelable(key: String, value: Parcelable) = dataHandler?.putParcelable(key,value)?:false

    fun<T : Parcelable> getParcelable(key: String, tClass: Class<T>,defValue: T? = null) =
        dataHandler?.getParcelable(key,tClass,defValue)?:defValue

    fun remove(key: String) = dataHandler?.remove(key)?:false
    fun contain(key: String) = dataHandler?.contain(key)?:false
    fun clear() = dataHandler?.clear()?:false
    fun count() = dataHandler?.count()?:0L

    /**
     * Has no fallback, so it returns null when no handler is registered.
     */
    fun getAll() = dataHandler?.getAll()
}
