/*
 * Posts a wrapper with code 0 and the received card info to the view model's card LiveData. Its
 * msg is left unset.
 */
package com.ixbevia.coslove.mvp.card

import com.ixbevia.coslove.bean.GetCardInfo
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.utils.config.LogUtils

class GetCardSuccessAction(private val vm: GetCardVM): (GetCardInfo) -> Unit {
    override fun invoke(it: GetCardInfo) {
        LogUtils.i("通知更新:${false}")
        vm._getCardLiveData.postValue(WrapperData<GetCardInfo>().apply {
            code = 0
            data = it
        })
    }
}
