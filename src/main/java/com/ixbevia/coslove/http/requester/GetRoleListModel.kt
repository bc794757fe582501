/*
 * Fetches one page of roles of a given type with a GET request and copies each returned role into
 * a RoleInfo. Each RoleInfo is handed to RoleInfoManager before the whole wrapper is passed to the
 * callback. A response without data, or a failed request, reaches onFail with a message instead.
 * The request is tagged with this instance's hash code, which doDestroy uses to cancel it.
 */
package com.ixbevia.coslove.http.requester

import androidx.lifecycle.LifecycleOwner
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.http.HttpConstant
import com.ixbevia.coslove.http.api.AllUrlApi
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.lib.common.ui.mvp.ModelCallBack
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import kotlinx.coroutines.MainScope

//已经废弃了，请使用retrofit
@Deprecated(message = "请使用retrofit")
class GetRoleListModel {

      //分页查询
    fun  requestRoleList(roleType:String,pageNo:String,pageSize:String,callback: ModelCallBack<WrapperData<AppearBean>>) {
        val post = EasyHttp.get(ApplicationLifecycle.getInstance() as LifecycleOwner)
        post.tag(this.hashCode())
        // Page number and size are sent as strings exactly as given; this method does no range or
        // format checking.
        post.api(AllUrlApi(HttpConstant.HOST + "/chat/aiRole/v1/getRoleList")
            .params("roleType",roleType)
            .params("pageNo",pageNo)
            .params("pageSize",pageSize))
        post.request(object :OnHttpListener<WrapperData<AppearBean>>{
            override fun onSucceed(result: WrapperData<AppearBean>) {
                if (result.isSuccessWithData()){
                    // A null list skips the RoleInfoManager step but still reports success with
                    // the wrapper.
                    result.data.list?.let {
                        for (item in it){
                            val roleInfo = RoleInfo()
                            roleInfo.role = item.role
                            roleInfo.nickname = item.nickname
                            roleInfo.avatarUrl = item.avatarUrl
                            roleInfo.type = item.type
                            // Fields the list response does not supply are set to fixed values:
                            // exclusive is set to -1 and background to null.
                            roleInfo.exclusive = -1
                            roleInfo.sex = item.sex
                            roleInfo.description = item.description
                            roleInfo.background = null
                            roleInfo.tags = item.tags
                            // The role string is the key. A role that appears twice in the page is
                            // passed again under the same key, and each call gets its own new
                            // MainScope.
                            RoleInfoManager.addRoleInfo(MainScope(),item.role,roleInfo)
                        }
                    }
                    callback.onSuccess(result)
                }else{
                    callback.onFail(result.msg)
                }
            }

            override fun onFail(e: Exception) {
                // Falls back to the localized server-error string when the exception has no
                // message.
                callback.onFail(e.message?:AppUtils.getContext().getString(R.string.http_server_error))
            }
        })
    }

    /**
     * 取消请求
     */
    fun doDestroy() {
        EasyHttp.cancel(this.hashCode())
    }
}
