/*
 * Requests a chapter's resource URL list, hands the URLs to SceneResManager for download, and
 * reports the outcome through three read-only LiveData backed by private mutable ones. Errors
 * carry type 0 when the list request fails and type 1 when the download fails. Success is always
 * type 0 and is posted either right away for an empty list or after the download completes.
 */
package com.ixbevia.coslove.mvp.theater.scene

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixbevia.coslove.bean.StatusErrorData
import com.ixbevia.coslove.bean.StatusSuccessData
import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.coslove.http.requester.theaterApi
import com.ixbevia.coslove.manager.SceneResManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.netRequest

class LoadingSceneVM : ViewModel() {
    private val _errorData = MutableLiveData<StatusErrorData>()
    val errorData: LiveData<StatusErrorData> = _errorData


    private val _successData = MutableLiveData<StatusSuccessData>()
    val successData: LiveData<StatusSuccessData> = _successData

    private val _progressData = MutableLiveData<Int>()
    val progressData: LiveData<Int> = _progressData


    fun requestSceneResList(chapterId: String) {
        netRequest<TheaterResListBean?> {
            request {
                theaterApi.resourceList1(chapterId)!!
            }
            success {
                // A null bean and a null list are both passed on as null and handled like an empty
                // list.
                downloadRes(it?.run { this.list }, chapterId)
            }
            error {
                _errorData.postValue(StatusErrorData(0, "请求章节资源错误"))
            }
        }
    }


    private fun downloadRes(urls: List<String>?, chapterId: String) {
        // Nothing to download counts as immediate success, so no progress values are emitted.
        if (urls.isNullOrEmpty()) {
            LogUtils.i("无需下载资源")
            _successData.postValue(StatusSuccessData(0))
        } else {
            SceneResManager.addToDownList(
                urls,
                chapterId,
                object : SceneResManager.WholeCallBack {
                    override fun progress(progress: Int) {
                        // Unlike the other callbacks this uses value rather than postValue, so
                        // progress must be delivered on the main thread or LiveData throws.
                        _progressData.value = progress

                    }

                    override fun complete() {
                        //跳转到详情页
                        _successData.postValue(StatusSuccessData(0))
                    }

                    override fun error() {
                        // Type 1 tells the fragment to show the message without closing the
                        // activity.
                        _errorData.postValue(StatusErrorData(1, "下载章节资源错误"))
                    }
                })
        }
    }
}
