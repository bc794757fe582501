/*
 * Holds the key that strings are encrypted and decrypted with. init reads the stored key, then
 * requests a new one from the server. On success, the response's cardId is reversed and kept in
 * memory and in DataServer. getEncryptData and getDecrypt use AesEcbPkcs7Util with the current
 * key; when no key is held, they start another request and return a fallback.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.bean.VitaDataBean
import com.ixbevia.coslove.http.HttpConstant
import com.ixbevia.coslove.http.api.AllUrlApi
import com.ixbevia.coslove.utils.AesEcbPkcs7Util
import com.ixbevia.lib.common.bean.BaseHttpData
import com.ixbevia.lib.data.DataServer
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener

object EncryptManager {


    internal var mVitasoy: String? = null

    fun init() {
        mVitasoy = DataServer.instance.getString(KEY_VITASOY_DATA)
        updateKey()
    }

    private fun updateKey() {
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(AllUrlApi(HttpConstant.HOST_USER + "/ct/v1/vitasoy"))
            .request(object : OnHttpListener<BaseHttpData<VitaDataBean>> {


                override fun onSucceed(result: BaseHttpData<VitaDataBean>) {
                    // A null cardId or a failed request leaves the current key unchanged.
                    result.data.cardId?.reversed()?.let {
                        DataServer.instance.putString(KEY_VITASOY_DATA, it)
                        mVitasoy = it
                    }
                }

                override fun onFail(e: Exception) {

                }

            })
    }

    private const val KEY_VITASOY_DATA = "key_vitasoy_data"


    @JvmStatic
    fun getEncryptData(content: String): String {
        // With no key, or if encryption throws, the result is an empty string.
        try {
            return mVitasoy.let {
                if (it.isNullOrEmpty()) {
                    updateKey()
                    ""
                } else {
                    AesEcbPkcs7Util.encrypt(content, it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    fun getDecrypt(content: String): String {
        // With no key, or if decryption throws, the input is returned unchanged.
        try {
            return mVitasoy.let {
                if (it.isNullOrEmpty()) {
                    updateKey()
                    content
                } else {
                    AesEcbPkcs7Util.decrypt(content, it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return content
    }

}
