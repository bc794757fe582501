/*
 * Backs the AI theater creation screen. It loads an existing theater and role details into
 * LiveData, keeps a per-user draft in key-value storage, and saves roles and theaters to the
 * server. In aiTheaterBuild, uploadImgIfNeed first swaps local image paths for uploaded URLs, then
 * saveTheater posts the request and returns the new id. Most network flows are collected in
 * viewModelScope, so they stop when the view model is cleared.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.coslove.bean.CreateAiTheaterDraftBean
import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import com.ixbevia.coslove.http.api.GetRoleInfoApi
import com.ixbevia.coslove.http.requester.ParamsHelper
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.toMultipartBodyPart
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.lib.common.bean.BaseHttpData
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class AiTheaterCreateViewModel : ViewModel() {

    /**
     * Filled by getRoleDetail. aiTheaterRoleLd below instead receives the role returned after
     * createTheaterRole saves it.
     */
    val roleDetailLd = MutableLiveData<AiTheaterRole>()
    val aiTheaterBuildLd = MutableLiveData<String>()
    val aiTheaterPublishLd = MutableLiveData<String>()
    val aiTheaterDetailLd = MutableLiveData<RequestCreateAiTheaterBean>()

    val aiTheaterRoleLd = MutableLiveData<AiTheaterRole>()

    fun getTheaterDetail(novelId: String?) {
        // A null or empty id returns without touching aiTheaterDetailLd, so observers get no
        // callback at all.
        if (novelId.isNullOrEmpty()) {
            return
        }
        // flowOn only moves the upstream request to the IO dispatcher. catch and map run in
        // viewModelScope's context, which is why they can assign value directly. On failure, the
        // toast is shown and the LiveData is set to null.
        hostApi.getNovelDetail(novelId).asHttpData<RequestCreateAiTheaterBean>().checkCodeOnly().flowOn(Dispatchers.IO_COS_LOVE).catch {
            ToastUtils.show(it.message)
            aiTheaterDetailLd.value = null
        }.map {
            aiTheaterDetailLd.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * Returns null when logged out, when nothing is stored, or when parsing fails. The key joins
     * member id and novel id with an underscore, so a null novelId becomes the literal text "null"
     * in the key.
     */
    fun getDraft(novelId: String? = null): CreateAiTheaterDraftBean? {
        if (UserManager.getInstance().isLogin) {
            try {
                val draftText = KvModel.aiCreateTheaterDraft[UserManager.getInstance().memberId + "_" + novelId]
                if (draftText.isNullOrEmpty()) {
                    return null
                }
                return GsonUtil.gson.fromJson(draftText, CreateAiTheaterDraftBean::class.java)
            } catch (e: Exception) {
                // A draft that fails to parse is wiped, so later calls return null instead of
                // failing again.
                clearDraft(novelId)
                e.printStackTrace()
                return null
            }
        } else {
            return null
        }
    }

    fun saveDraft(draft: CreateAiTheaterDraftBean, novelId: String? = null) {
        // An empty draft overwrites the stored value with an empty string before the login check.
        // A non-empty draft is stored as JSON only when logged in.
        if (draft.isEmpty()) {
            KvModel.aiCreateTheaterDraft[UserManager.getInstance().memberId + "_" + novelId] = ""
            return
        }
        if (UserManager.getInstance().isLogin) {
            val jsonString = GsonUtil.gson.toJson(draft)
            KvModel.aiCreateTheaterDraft[UserManager.getInstance().memberId + "_" + novelId] = jsonString
        }
    }

    fun clearDraft(novelId: String? = null) {
        if (UserManager.getInstance().isLogin) {
            KvModel.aiCreateTheaterDraft[UserManager.getInstance().memberId + "_" + novelId] = ""
        }
    }

    fun getRoleDetail(role: String) {
        // This request is bound to the application lifecycle rather than viewModelScope, and it is
        // tagged with this view model's hash code. On failure only a toast is shown and
        // roleDetailLd keeps its old value.
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .tag(hashCode())
            .api(GetRoleInfoApi(role))
            .request(object : OnHttpListener<BaseHttpData<AiTheaterRole>> {
                override fun onSucceed(result: BaseHttpData<AiTheaterRole>?) {
                    roleDetailLd.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    ToastUtils.show(e?.message)
                }
            })
    }

    fun createTheaterRole(theaterRole: AiTheaterRole) {
        val novelId = theaterRole.novelId
        // A role without a novelId is never sent.
        if (novelId.isNullOrEmpty()) {
            return
        }
        hostApi.saveNovelRole(ParamsHelper.getBodyJson(theaterRole)).asHttpData<AiTheaterRole>().checkCodeOnly().flowOn(Dispatchers.IO_COS_LOVE).catch {
            ToastUtils.show(it.message)
            aiTheaterRoleLd.value = null
        }.map {
            aiTheaterRoleLd.value = it
        }.launchIn(viewModelScope)
    }

    fun aiTheaterBuild(request: RequestCreateAiTheaterBean, needPublish: Boolean = false) {
        // Runs on the IO dispatcher, which is why results go out with postValue. needPublish only
        // chooses which LiveData receives the new novel id.
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            try {
                //检查图片
                val aiTheater = uploadImgIfNeed(request)
                //保存到后台
                val novelId = saveTheater(aiTheater)
                if (needPublish) {
                    aiTheaterPublishLd.postValue(novelId)
                } else {
                    aiTheaterBuildLd.postValue(novelId)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cleared scope is not reported as an error
                // toast.
                if (e is CancellationException) throw e
                ToastUtils.show(e.message)
            }
        }
    }

    /**
     * Bridges the save flow into a suspend call. The continuation resumes with the response's "id"
     * string, or with the exception caught by catch.
     */
    internal suspend fun saveTheater(request: RequestCreateAiTheaterBean): String = suspendCoroutine {
        hostApi.saveNovel(ParamsHelper.getBodyJson(request)).asHttpData<JSONObject>().checkCodeOnly().map {
            it.getString("id")
        }.flowOn(Dispatchers.IO_COS_LOVE).map { novelId ->
            it.resume(novelId)
        }.catch { exception ->
            it.resumeWithException(exception)
        }.launchIn(viewModelScope)
    }

    /**
     * Suspends until the launched upload job finishes. The caller gets back the same request
     * object with the cover, every chapter background and every role avatar replaced by a remote URL. The first failure
     * cancels the rest and is rethrown to the caller.
     */
    internal suspend fun uploadImgIfNeed(request: RequestCreateAiTheaterBean): RequestCreateAiTheaterBean = suspendCoroutine {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            try {
                // already uploaded local paths are reused from this cache
                val uploadedImg = HashMap<String, String>()
                // The cover travels with index -1, since the index is only carried through the
                // pair. A null result becomes an empty string.
                request.cover = uploadImg(uploadedImg, -1 to request.cover).first().second ?: ""
                request.chapters.forEachIndexed { index, chapter ->
                    chapter.bgUrl = uploadImg(uploadedImg, index to chapter.bgUrl).first().second ?: ""
                }
                // Uploads run one after another in list order. Two chapters or roles sharing a
                // local path upload it only once, because of the urlMap cache.
                request.characters.forEachIndexed { index, role ->
                    role.avatarUrl = uploadImg(uploadedImg, index to role.avatarUrl).first().second ?: ""
                }
                // The same request object is returned, mutated in place.
                it.resume(request)
            } catch (e: Exception) {
                it.resumeWithException(e)
            }
        }
    }

    internal fun uploadImg(urlMap: HashMap<String, String>, localImg: Pair<Int, String?>): Flow<Pair<Int, String?>> {
        return if (!localImg.second.isNullOrEmpty() && localImg.second?.startsWith("https://") != true) {
            // Example: chapter 0 uploads "/a.jpg" and caches it. A role later using "/a.jpg" gets
            // the cached URL from this branch, with no second upload.
            if (urlMap.contains(localImg.second)) {
                flow {
                    emit(localImg.first to (urlMap[localImg.second] ?: ""))
                }
            } else {
                // The upload sends the file as a multipart part together with the form fields
                // scene=novel and mediaType=image.
                hostApi.uploadMedia(
                    ArrayMap<String, String>().apply {
                        put("scene", "novel")
                        put("mediaType", "image")
                    }, File(localImg.second!!).toMultipartBodyPart())
                    .asHttpData<JSONObject>()
                    .checkCodeOnly()
                    .map {
                        // The remote URL is read from mediaInfo.mediaUrl in the response data.
                        it.getJSONObject("mediaInfo").getString("mediaUrl")
                    }.map {
                        // The URL is cached under the local path before the pair is emitted, so
                        // later lookups within the same uploadImgIfNeed call reuse it.
                        urlMap[localImg.second!!] = it
                        localImg.first to it
                    }
            }
        } else {
            flow {
                emit(localImg)
            }
        }
    }

}
