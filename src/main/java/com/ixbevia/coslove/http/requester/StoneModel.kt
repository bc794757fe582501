/*
 * Unlocks an album through EasyHttp instead of Retrofit and reports the outcome to a
 * ModelCallBack. Requests are tagged with this object's hashCode, so doDestroy can cancel whatever
 * is still in flight.
 */
package com.ixbevia.coslove.http.requester

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.AlbumInfo
import com.ixbevia.coslove.http.api.UnlockAlbumApi
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.lib.common.ui.mvp.ModelCallBack
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener

@Deprecated("请使用retrofit")
class StoneModel {

    fun requestUnlockAlbum(
        albumId: String?,
        callback: ModelCallBack<WrapperData<AlbumInfo?>?>,

        ) {
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .tag(hashCode())
            .api(UnlockAlbumApi(albumId))
            .request(object : OnHttpListener<WrapperData<AlbumInfo?>> {

                override fun onSucceed(result: WrapperData<AlbumInfo?>) {
                    // A result that fails isSuccessWithData goes to onFail with the server
                    // message, so onSuccess only receives accepted results.
                    if (result.isSuccessWithData()) {
                        callback.onSuccess(result)
                    } else {
                        callback.onFail(result.getMsg())
                    }
                }

                override fun onFail(e: Exception) {
                    // Exceptions without a message fall back to the localized server-error string.
                    callback.onFail(e.message ?: AppUtils.getContext().getString(R.string.http_server_error))
                }

            });
    }


    fun doDestroy() {
        EasyHttp.cancel(hashCode())
    }
}
