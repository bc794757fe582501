/*
 * Handles a failed card request with a code and message: it re-allows requests on the view model
 * and posts a wrapper carrying them with null data.
 */
package com.ixbevia.coslove.mvp.card

import com.ixbevia.coslove.bean.GetCardInfo
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.utils.config.LogUtils

class GetCardFailureAction(private val vm: GetCardVM): (Int, String) -> Unit {
    override fun invoke(i: Int, s: String) {
        vm.isHandlerMp4ing = false
        vm.isAllow = true
        LogUtils.i("通知更新:${false}")
        // postValue can run off the main thread, and observers receive the wrapper later on it.
        vm._getCardLiveData.postValue(WrapperData<GetCardInfo>().apply {
            code = i
            msg = s
            data = null
        })
    }
}
