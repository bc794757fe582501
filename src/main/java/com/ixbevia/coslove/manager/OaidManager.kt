/*
 * Fetches the device OAID, VAID and AAID through the MdidSdkHelper SDK, caches them in KvModel and
 * hands each to a waiting callback. Every getter first checks isCertInit and calls init while it
 * is false. init loads the native library and calls getDeviceIds for all three ids. getDeviceIds
 * loads the certificate once, starts the SDK with this object as listener, and reads the code it
 * returns. onSupport then stores the ids and flags, fires the pending callbacks and clears them,
 * whether the SDK calls it or the failure branch does.
 */
package com.ixbevia.coslove.manager

import android.content.Context
import android.util.Log
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.common.utils.AppUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IPermissionCallbackListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object OaidManager : IIdentifierListener {
    const val TAG = "OaidManager"
    const val ASSET_FILE_NAME_CERT = "com.ixbevia.coslove.cert.pem"
    /**
     * Despite the names, both fields hold System.nanoTime values, so their difference is in
     * nanoseconds; for example, 2,500,000 ns becomes 2.5 ms after onSupport divides by 1,000,000.
     */
    private var startTimeMillis = 0L
    private var endTimeMillis = 0L
    /**
     * Only becomes true when InitCert succeeds, so while it stays false every getter runs init,
     * and with it a new SDK request, again.
     */
    @Volatile
    private var isCertInit = false//是否已经初始化证书


    private var isSupported = false

    private var isLimited = false

    /**
     * JvmName keeps the Java getter named getIsSupportRequestOAIDPermission; onSupport sets the
     * value only when it gets a non-null supplier.
     */
    @get:JvmName("getIsSupportRequestOAIDPermission")
    var isSupportRequestOAIDPermission = false

    fun init() {
        // Loads the library before getDeviceIds reaches MdidSdkHelper, then asks for all three ids
        // at once.
        System.loadLibrary("msaoaidsec")
        getDeviceIds(true, true, true)
    }

    /**
     * 同步返回OAID
     */
    @JvmStatic
    fun getOAID(): String {
        if (!isCertInit) {
            init()
        }
        // Returns the cached value, which is empty until onSupport has stored a result.
        return KvModel.oaid
    }

    /**
     * 同步返回AAID
     */
    @JvmStatic
    fun getAAID(): String {
        if (!isCertInit) {
            init()
        }
        return KvModel.aaid
    }

    /**
     * 同步返回VAID
     */
    @JvmStatic
    fun getVAID(): String {
        if (!isCertInit) {
            init()
        }
        return KvModel.vaid
    }

    /**
     * Each id has one slot, so a second registration before onSupport replaces the first, and the
     * replaced block is never called.
     */
    private var oaIdCallBack: ((String) -> Unit)? = null

    private var vaIdCallBack: ((String) -> Unit)? = null

    private var aaIdCallBack: ((String) -> Unit)? = null

    /**
     * 异步返回OAID
     *
     * @param block
     */
    @JvmStatic
    fun getOAID(block: (String) -> Unit) {
        if (!isCertInit) {//保证在设备初始化成功以后调用
            init()
        }
        // The block is stored before the cache check, so when the cache is empty onSupport calls
        // it later; when the cache is filled it runs here at once and the slot is cleared.
        oaIdCallBack = block
        if (getOAID().isNotEmpty()) {
            oaIdCallBack?.invoke(getOAID())
            oaIdCallBack = null
        }
    }

    /**
     * 异步返回AAID
     *
     * @param block
     */
    @JvmStatic
    fun getAAID(block: (String) -> Unit) {
        if (!isCertInit) {//保证在设备初始化成功以后调用
            init()
        }
        aaIdCallBack = block
        if (getAAID().isNotEmpty()) {
            aaIdCallBack?.invoke(getAAID())
            aaIdCallBack = null
        }
    }

    /**
     * 异步返回VAID
     *
     * @param block
     */
    @JvmStatic
    fun getVAID(block: (String) -> Unit) {
        if (!isCertInit) {//保证在设备初始化成功以后调用
            init()
        }
        vaIdCallBack = block
        if (getVAID().isNotEmpty()) {
            vaIdCallBack?.invoke(getVAID())
            vaIdCallBack = null
        }
    }


    /**
     * 获取设备oaid，vaid,aaid
     *
     * @param isGetOAID true为获取OAID,false为不获取
     * @param isGetVAID true为获取VAID,false为不获取
     * @param isGetAAID true为获取AAID,false为不获取
     */
    fun getDeviceIds(isGetOAID: Boolean, isGetVAID: Boolean, isGetAAID: Boolean) {
        startTimeMillis = System.nanoTime()
        if (!isCertInit) {
            try {
                startTimeMillis = System.nanoTime()
                // The certificate is the PEM asset read as text; loadPemFromAssetFile gives an
                // empty string if reading fails.
                isCertInit = MdidSdkHelper.InitCert(
                    AppUtils.getContext(),
                    loadPemFromAssetFile(AppUtils.getContext(), ASSET_FILE_NAME_CERT)
                )
            } catch (e: Error) {
                e.printStackTrace()
            }
            if (!isCertInit) {
                Log.w(
                    TAG,
                    "getDeviceIds: cert init failed"
                )
            }
        }
        try {
            // Sets the SDK's global timeout to 5000 ms.
            MdidSdkHelper.setGlobalTimeout(5000L)
        } catch (error: Error) {
            error.printStackTrace()
        }
        var errCode: Int
        try {
            errCode = MdidSdkHelper.InitSdk(
                AppUtils.getContext(),
                isSDKLogOn,/*是否开启SDK日志*/
                isGetOAID,/*是否获取OAID*/
                isGetVAID,/*是否获取VAID*/
                isGetAAID,/*是否获取AAID*/
                this /*IIdentifierListener*/
            )
        } catch (error: Error) {
            // When InitSdk throws an Error, code 0 falls to the else branch, so pending callbacks
            // get empty strings.
            errCode = 0
            error.printStackTrace()
        } finally {
            val timeConsume = endTimeMillis - startTimeMillis
            Log.d(TAG, "Time Consume:$timeConsume")
        }
        //处理返回值
        val idSupplier = IdSupplierImpl()
        when (errCode) {
            // 同步返回结果
            1008610 -> {
                Log.i(TAG, "result ok (sync)")
            }
            // 异步返回结果，由SDK回调onSupport
            1008614 -> {
                Log.i(TAG, "result delay (async)")
            }
            // 其余失败码按不支持处理
            1008611, 1008612, 1008613, 1008615, 1008616 -> onSupport(
                idSupplier
            )
            else -> {
                Log.w(
                    TAG,
                    "getDeviceIds: unknown code: $errCode"
                )
                // The unknown-code path leaves the KvModel cache unchanged and answers each
                // pending callback with an empty string.
                oaIdCallBack?.invoke("")
                vaIdCallBack?.invoke("")
                aaIdCallBack?.invoke("")
                oaIdCallBack = null
                vaIdCallBack = null
                aaIdCallBack = null
            }
        }
    }

    var isSDKLogOn = true

    override fun onSupport(supplier: IdSupplier?) {
        endTimeMillis = System.nanoTime()
        // A null supplier gives empty strings for all three ids, and those empty values are then
        // written over the cache.
        val isSupported = supplier?.isSupported.orDef()
        val isLimited = supplier?.isLimited.orDef()
        val oaid = supplier?.oaid ?: ""
        val vaid = supplier?.vaid ?: ""
        val aaid = supplier?.aaid ?: ""
        val timeConsume = (endTimeMillis - startTimeMillis).toFloat() / 1000000
        val ids = """
             support: ${if (isSupported) "true" else "false"}
             limit: ${if (isLimited) "true" else "false"}
             OAID: $oaid
             VAID: $vaid
             AAID: $aaid
             Time Consume: ${timeConsume}ms
             
             """.trimIndent()
        KLog.i(TAG, "onSupport: ids: \n$ids")
        this.isSupported = isSupported
        this.isLimited = isLimited
        supplier?.let {
            isSupportRequestOAIDPermission = supplier.isSupportRequestOAIDPermission
        }
        // The ids are cached before the callbacks run, so a callback that calls getOAID() reads
        // the new value.
        KvModel.oaid = oaid
        KvModel.vaid = vaid
        KvModel.aaid = aaid
        oaIdCallBack?.invoke(oaid)
        vaIdCallBack?.invoke(vaid)
        aaIdCallBack?.invoke(aaid)
        // The slots are cleared so that each registered block fires at most once.
        oaIdCallBack = null
        vaIdCallBack = null
        aaIdCallBack = null
    }

    /**
     * Appends '\n' after every line, so the text ends with a newline; on IOException it logs and
     * returns an empty string.
     */
    private fun loadPemFromAssetFile(context: Context, assetFileName: String): String {
        try {
            val `is` = context.assets.open(assetFileName)
            val reader = BufferedReader(InputStreamReader(`is`))
            val sb = StringBuilder()
            do {
                val line = reader.readLine() ?: break
                sb.append(line).append('\n')
            } while (true)
            return sb.toString()
        } catch (e: IOException) {
            Log.e(TAG, "loadPemFromAssetFile failed")
        }
        return ""
    }

    /**
     * initSDK接口执行后，会有耗时的过程
     * 此函数执行的时间
     *
     * @return 返回纳秒时间
     */
    fun getTimeConsume():Long {
        // The value is in nanoseconds and stays 0 until both timestamps have been set.
        return endTimeMillis - startTimeMillis
    }

    /**
     * 请求OAID权限
     *
     * @param appContext Application 级别的 Context
     * @param listener   成功失败回调接口
     */
    fun requestOAIDPermission(
        appContext: Context?,
        listener: IPermissionCallbackListener?
    ) {
        MdidSdkHelper.requestOAIDPermission(appContext, listener)
    }

    fun getIsSupported(): Boolean {
        return isSupported
    }

    fun setIsSupported(isSupported: Boolean): Boolean {
        // Stores the given value and returns that same argument.
        return isSupported.also { this.isSupported = it }
    }

    fun getIsLimited(): Boolean {
        return isLimited
    }

    fun setIsLimited(isLimited: Boolean): Boolean {
        return isLimited.also { this.isLimited = it }
    }
}
