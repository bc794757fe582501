/*
 * Wraps StoneModel's album-unlock request for UI code. The caller hears only of success, through
 * UnLockCallBack, while a failure only shows a toast with the server's message.
 */
package com.ixbevia.coslove.viewmodel

import androidx.lifecycle.ViewModel
import com.hjq.toast.ToastUtils
import com.ixbevia.coslove.bean.AlbumInfo
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.requester.StoneModel
import com.ixbevia.lib.common.ui.mvp.ModelCallBack

/**
 * 月石消费相关请求
 */
class StoneVM : ViewModel() {

    private val stoneModel = StoneModel()

    /**
     * 用月石解锁相册图片；只有解锁成功才回调 [callBack]，失败时提示服务端信息
     */
    fun unlockPictureByStone(albumId: String?, callBack: UnLockCallBack?) {
        stoneModel.requestUnlockAlbum(albumId, object : ModelCallBack<WrapperData<AlbumInfo?>?> {
            // The payload is ignored: any success, even one with a null body, counts as unlocked.
            override fun onSuccess(t: WrapperData<AlbumInfo?>?) {
                callBack?.unLock()
            }

            override fun onFail(errorMsg: String?) {
                ToastUtils.show(errorMsg)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Lets the model tear down its requests once the owner clears this ViewModel.
        stoneModel.doDestroy()
    }

    interface UnLockCallBack {
        fun unLock()
    }
}
