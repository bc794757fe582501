/*
 * Sends two chat role requests through EasyHttp, each wrapped in a callbackFlow that emits a
 * non-empty success result and ends with the exception on failure, which catch only prints.
 * startTopic ignores its emitted string. resetRole shows the response message as a toast when its
 * code is nonzero, then records the current time in KvModel. Both requests are tagged with the
 * view model's hash code.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.http.api.ResetRoleApi
import com.ixbevia.coslove.http.api.StartTopicApi
import com.ixbevia.lib.common.bean.BaseHttpData
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class RoleOptViewModel : ViewModel() {

    fun startTopic(scope: CoroutineScope = viewModelScope, role:String?, isFirstChat:Boolean) {
        // A null role is sent as an empty string.
        val request = EasyHttp.get(ApplicationLifecycle.getInstance())
                .tag(this@RoleOptViewModel.hashCode())
                .api(StartTopicApi(role ?: "", isFirstChat))
        val throwableFail = true
        val requestFlow = callbackFlow<String> {
            request.request(object : OnHttpListener<String> {
                override fun onSucceed(result: String) {
                    // Empty responses are not emitted
                    if (result != "") {
                        trySend(result).isSuccess
                    }
                }

                override fun onFail(e: Exception) {
                    if (throwableFail) {
                        // Closing with the exception fails the flow, so the downstream catch
                        // prints the stack trace instead of letting it reach the collecting scope.
                        close(e)
                    } else {
                        close()
                    }
                }
            })
            // Keeps the producer suspended after a success, since onSucceed never closes the
            // channel; only a failure or cancellation of the collecting scope ends it.
            awaitClose()
        }
        // Collection runs in the caller's scope, viewModelScope by default, and the emitted topic
        // string is not used.
        requestFlow.catch { it.printStackTrace() }.launchIn(scope)
    }

    fun resetRole(role: String?, isSensitive: Boolean = false) {
        val request = EasyHttp.get(ApplicationLifecycle.getInstance())
                .tag(this@RoleOptViewModel.hashCode())
                .api(ResetRoleApi(role ?: "", isSensitive,"0"))
        val throwableFail = true
        val requestFlow = callbackFlow<BaseHttpData<Boolean>> {
            request.request(object : OnHttpListener<BaseHttpData<Boolean>> {
                override fun onSucceed(result: BaseHttpData<Boolean>) {
                    // Empty responses are not emitted
                    if ((result as Any) != "") {
                        trySend(result).isSuccess
                    }
                }

                override fun onFail(e: Exception) {
                    if (throwableFail) {
                        close(e)
                    } else {
                        close()
                    }
                }
            })
            awaitClose()
        }
        requestFlow.catch { it.printStackTrace() }.map {
            if (it.code != 0) {
                // A nonzero code, for example 1, shows the response's msg as a toast.
                ToastUtils.show(it.msg)
            }
            // Runs for every emitted response, whether its code is zero or not.
            KvModel.firstOpenAppTime = System.currentTimeMillis()
        }.launchIn(viewModelScope)
    }
}
