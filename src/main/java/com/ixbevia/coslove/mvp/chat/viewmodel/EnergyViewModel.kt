/*
 * Fetches energy info from hostApi and parses the raw JSON into a BaseHttpData<EnergyInfo>
 * envelope on the IO_COS_LOVE dispatcher, trying one JSON library and falling back to the other if
 * it throws. It then brings the stored member flag in line with the server's and publishes the
 * payload through energyLd; failures are only printed.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.EnergyInfo
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class EnergyViewModel : ViewModel() {
    val energyLd = MutableLiveData<EnergyInfo>()

    /**
     * Each call starts a new collection in viewModelScope, so repeated calls run side by side and
     * all stop when the ViewModel is cleared.
     */
    fun getEnergy() {
        hostApi.getEnergy()
            .map { json ->
                // 先根据 EnergyInfo.class 是否是 Json 对象, 判断如何解析
                if(EnergyInfo::class is JSONObject){
                    kotlin.runCatching {
                        JSON.parseObject(json).let { obj ->
                            BaseHttpData<EnergyInfo>().also { data ->
                                data.code = obj.getIntValue("code")
                                data.msg = obj.getString("msg")
                                data.serverTime = obj.getLongValue("serverTime")
                                // The payload under "data" is read back as a string and parsed a
                                // second time into EnergyInfo; missing "code" or "serverTime"
                                // become 0 through fastjson's getIntValue and getLongValue.
                                data.data = JSON.parseObject(obj.getString("data"), EnergyInfo::class.java)
                            }
                        }
                    }.getOrElse {
                        // getParameterized builds BaseHttpData<EnergyInfo> at runtime because the
                        // generic argument is erased, and Gson needs it to fill data.
                        val type = TypeToken.getParameterized(BaseHttpData::class.java, EnergyInfo::class.java).type
                        GsonUtil.getGson().fromJson<BaseHttpData<EnergyInfo>>(json, type)
                    }
                }else {
                    kotlin.runCatching {
                        val type = TypeToken.getParameterized(BaseHttpData::class.java, EnergyInfo::class.java).type
                        GsonUtil.getGson().fromJson<BaseHttpData<EnergyInfo>>(json, type)
                    }.getOrElse {
                        JSON.parseObject(json).let { obj ->
                            BaseHttpData<EnergyInfo>().also { data ->
                                data.code = obj.getIntValue("code")
                                data.msg = obj.getString("msg")
                                data.serverTime = obj.getLongValue("serverTime")
                                data.data = JSON.parseObject(obj.getString("data"), EnergyInfo::class.java)
                            }
                        }
                    }
                }
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // When the local member flag differs from the server's, the server value is
                // written into KvModel under the current memberId.
                if (UserManager.instance.isMember() != it.data.isMember){
                    KLog.i(TAG, "会员信息不一致，更新本地会员信息")
                    //更新会员数据
                    KvModel.isMember.set(UserManager.instance.memberId, it.data.isMember)
                }
                // flowOn affects only the stages above it, so this assignment runs on
                // viewModelScope's main dispatcher.
                energyLd.value = it.data
            }
            .catch {
                // catch covers both parse fallbacks and the mapping stage; on error energyLd keeps
                // its previous value.
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

    companion object{
        const val TAG = "EnergyViewModel"
    }
}
