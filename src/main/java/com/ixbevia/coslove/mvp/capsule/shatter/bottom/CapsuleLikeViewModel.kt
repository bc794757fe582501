/*
 * Sends a like or unlike request for one capsule id and turns the raw response text into a
 * BaseHttpData<String>. The request and parsing run on Dispatchers.IO_COS_LOVE. The result is then
 * checked for success, and any failure is shown as a toast. What remains is handed to
 * CapsuleLikeViewModelLikeDetailInlinedMapClosure and collected in viewModelScope, so the work
 * stops when the ViewModel is cleared.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class CapsuleLikeViewModel : ViewModel() {
    private val likeDetailLd = MutableLiveData<Boolean>()
    fun getLikeDetailLd() = likeDetailLd

    /**
     * isLike picks the like or unlike endpoint, and both get the same body holding only the id.
     */
    fun likeDetail(id: String, isLike: Boolean) {
        ArrayMap<String, String>().apply {
            put("id", id)
        }.let { it ->
            if (isLike){
                getHostApi().roleMemoryCapsuleLike(it.toRequestBody())
            }else{
                getHostApi().roleMemoryCapsuleUnLike(it.toRequestBody())
            }
        }.map {
            // Gson is tried first; if it throws for any reason, fastjson fills the fields one by
            // one, and a missing code or serverTime becomes 0.
            try {
                GsonUtil.gson.fromJson<BaseHttpData<String>>(it, TypeToken.getParameterized(BaseHttpData::class.java, String::class.java).type)
            } catch (e: Throwable) {
                // fall back to fastjson when Gson can't parse the response
                val baseHttpData = BaseHttpData<String>()
                val jsonObject = JSON.parseObject(it)
                baseHttpData.apply {
                    code = jsonObject.getIntValue("code")
                    msg = jsonObject.getString("msg")
                    serverTime = jsonObject.getLongValue("serverTime")
                    data = JSON.parseObject(jsonObject.getString("data"), String::class.java)
                }
            }

        }.flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // Either condition counts as success, so code 5 with the matching msg literal
                // still yields data.
                when (it.code == 0 || it.msg == "成功") {
                    true -> it.data
                    else -> {
                        val msg = if (it.msg == "成功") "" else it.msg
                        throw IllegalArgumentException(msg)
                    }
                }
            }.catch {
                // Failures end the flow here, so nothing downstream receives a value; an empty or
                // null message gives no toast.
                if (!it.message.isNullOrEmpty()) ToastUtils.show(it.message)
                it.printStackTrace()
            }.let { CapsuleLikeViewModelLikeDetailInlinedMapClosure(it, this, isLike) }
            .launchIn(viewModelScope)
    }


}
