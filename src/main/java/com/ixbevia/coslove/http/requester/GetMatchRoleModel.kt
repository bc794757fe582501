/*
 * Requests one matched role from the server through EasyHttp, bound to the application lifecycle,
 * and reports to a ModelCallBack: a success wrapper that has data goes to onSuccess, and anything
 * else goes to onFail with a message. Requests are tagged with this instance's hash code, which
 * doDestroy cancels by.
 */
package com.ixbevia.coslove.http.requester

import androidx.lifecycle.LifecycleOwner
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.RoleList
import com.ixbevia.coslove.http.HttpConstant
import com.ixbevia.coslove.http.api.AllUrlApi
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.lib.common.ui.mvp.ModelCallBack
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener

//已经废弃了，请使用retrofit
@Deprecated(message = "请使用retrofit")
class GetMatchRoleModel {
    //匹配一个角色
    fun  requestMatchRole(callback: ModelCallBack<WrapperData<RoleList>>) {
        val post = EasyHttp.post(ApplicationLifecycle.getInstance() as LifecycleOwner)
        // The tag is the same value doDestroy passes to EasyHttp.cancel, so that call targets
        // requests started from this instance.
        post.tag(this.hashCode())
        post.api(AllUrlApi(HttpConstant.API_MATCH_ROLE))
        post.request(object :OnHttpListener<WrapperData<RoleList>>{
            override fun onSucceed(result: WrapperData<RoleList>) {
                if (result.isSuccessWithData()){
                    callback.onSuccess(result)
                }else{
                    callback.onFail(result.msg)
                }
            }

            override fun onFail(e: Exception) {
                // When the exception carries no message, the localized server-error string is
                // used, so onFail always receives text.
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
