/*
 * Drives the story-creation screen: it loads the role list and stone info, asks the server for an
 * AI-generated first chapter, edits or builds a story, uploads local images and keeps a per-member
 * draft in key-value storage. Network calls are flows from hostApi that are converted with
 * asHttpData and checked with checkCodeOnly or checkCode, run on the IO_COS_LOVE dispatcher and
 * collected in viewModelScope, so they stop when the ViewModel is cleared. Results reach the UI
 * only through the LiveData fields below. editStory and saveStory wrap such a flow in
 * suspendCoroutine so a coroutine can await a single result. uploadImg reuses a caller-owned map
 * so the same local file is not uploaded twice.
 */
package com.ixbevia.coslove.mvp.storychat.create

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.CreateStoryDraftBean
import com.ixbevia.coslove.bean.RequestCreateStoryBean
import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.http.requester.ParamsHelper
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.capsule.comm.CommentResponse
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.parseTo
import com.ixbevia.coslove.utils.kt.toMultipartBodyPart
import com.hjq.toast.ToastUtils
import java.io.File
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CreateStoryViewModel : ViewModel() {
    /**
     * Holds (isSearch, roles); the list is null when the request failed. It is internal so other
     * classes in this module can also post to it.
     */
    internal val roleListLd = MutableLiveData<Pair<Boolean, List<CreateGroupRole>?>>()
    fun getRoleListLd(): MutableLiveData<Pair<Boolean, List<CreateGroupRole>?>> {
        return roleListLd
    }

    /**
     * Holds (localToken, (chapter text, list of (img_url, zhPrompt))), or null after a failed
     * generation.
     */
    internal val aiGenerateStoryChapterLd =
        MutableLiveData<Pair<String, Pair<String, List<Pair<String, String>>>>?>()
    /**
     * The getters hand out the mutable objects themselves, so observers could also write to them.
     */
    fun getAiGenerateStoryChapterLd(): MutableLiveData<Pair<String, Pair<String, List<Pair<String, String>>>>?> {
        return aiGenerateStoryChapterLd
    }

    internal val aiStoryBuildLd = MutableLiveData<Pair<String, String>?>()
    fun getAiStoryBuildLd(): MutableLiveData<Pair<String, String>?> {
        return aiStoryBuildLd
    }

    internal val aiStoryPublicLd = MutableLiveData<Pair<String, String>?>()
    fun getAiStoryPublicLd(): MutableLiveData<Pair<String, String>?> {
        return aiStoryPublicLd
    }

    internal val aiStoryEditDetail = MutableLiveData<CreateStoryDraftBean>()
    fun getAiStoryEditDetail(): MutableLiveData<CreateStoryDraftBean> {
        return aiStoryEditDetail
    }

    internal val stoneLd = MutableLiveData<StoneInfo>()
    fun getStoneLd(): MutableLiveData<StoneInfo> {
        return stoneLd
    }

    private val commentResponse = CommentResponse()

    /**
     * Keeps the running role-list request so a newer call can cancel it.
     */
    private var roleListJob: Job? = null

    fun chooseRoleList(keyword: String? = null, isSearch:Boolean = false) {
        // Cancelling first means only the latest keyword's result is posted. If "a" is followed
        // quickly by "ab", the "a" request is dropped.
        roleListJob?.cancel()
        // A null keyword is sent as an empty string.
        roleListJob = hostApi.chooseRoleList(keyword ?: "")
            .asHttpData<RoleListResult>()
            .checkCodeOnly().flowOn(Dispatchers.IO_COS_LOVE).catch {
                // The catch sits after flowOn, so it handles upstream network and code-check
                // errors. A failure posts a null list with the same isSearch flag.
                ToastUtils.show("获取角色列表失败,请重试")
                roleListLd.postValue(Pair(isSearch, null))
            }.map {
                roleListLd.postValue(Pair(isSearch, it.roleList))
            }
            .launchIn(viewModelScope)
    }

    fun requestStoneInfo() {
        // There is no catch and no cancellation here, so each call adds another collector.
        commentResponse.requestStoneInfo().map {
            stoneLd.postValue(it)
        }.launchIn(viewModelScope)
    }

    fun generateStoryChapter(localToken: String, request: RequestCreateStoryBean) {
        hostApi.generateStoryChapter(ParamsHelper.getBodyJson(request))
            .asHttpData<JSONObject>()
            .checkCodeOnly().map {
                val first =
                    (it?.get("first_chapter") as? JSONObject)?.getString("chapter_contents")
                val img = (it?.get("story_image") as? JSONArray)
                val imgList = mutableListOf<Pair<String, String>>()
                if (img?.isEmpty() == false) {
                    img.forEach {
                        if (it is JSONObject) {
                            val img_url = it.getString("img_url")
                            val prompt = it.getString("prompt")
                            val zhPrompt = it.getString("zhPrompt")
                            // An image is kept only when img_url, prompt and zhPrompt are all
                            // non-empty, yet only img_url and zhPrompt are stored. An entry with
                            // an empty prompt is dropped even if it has a URL.
                            if (!prompt.isNullOrEmpty() && !img_url.isNullOrEmpty() && !zhPrompt.isNullOrEmpty()) {
                                imgList.add(Pair(img_url, zhPrompt))
                            }
                        }
                    }

                }
                // A missing chapter yields empty text, so a successful response never posts a null
                // first element.
                Pair(first ?: "", imgList)
            }.flowOn(Dispatchers.IO_COS_LOVE).map {
                // localToken is passed through unchanged next to the parsed result.
                aiGenerateStoryChapterLd.postValue(Pair(localToken, it))
            }.catch {
                ToastUtils.show(it.message + " 请重试")
                // The catch runs in the collector's context (viewModelScope, main thread), which
                // is why setValue can be used directly here. It also catches failures thrown by
                // the posting map above it.
                aiGenerateStoryChapterLd.value = null
            }
            .launchIn(viewModelScope)
    }

    fun aiStoryEdit(request: RequestCreateStoryBean, needPublish: Boolean = false) {
        // The work runs on IO_COS_LOVE; needPublish is forwarded to the block unchanged.
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = CreateStoryViewModelAiStoryEditClosure(request, this, needPublish)
        )
    }

    fun aiStoryBuild(request: RequestCreateStoryBean, needPublish: Boolean = false) {
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = CreateStoryViewModelAiStoryBuildClosure(request, this, needPublish)
        )
    }

    internal suspend fun editStory(createStoryBean: RequestCreateStoryBean): Pair<String, String>? {
        // The caller stays suspended until the continuation handed to the map and catch stages is
        // resumed. Resuming it a second time would throw.
        return suspendCoroutine { coroutine ->
            val response = hostApi.editStory(ParamsHelper.getBodyJson(createStoryBean))
            val httpData = if (JSONObject::class is JSONObject) {
                CreateStoryViewModelEditStoryLambdaInlinedAsHttpDataClosure7x1(response, response)
            } else {
                CreateStoryViewModelEditStoryLambdaInlinedAsHttpDataClosure7x2(response, response)
            }
            CreateStoryViewModelEditStoryLambdaInlinedMapClosure7x2(
                CreateStoryViewModelEditStoryLambdaInlinedMapClosure7x1(
                    CreateStoryViewModelEditStoryLambdaInlinedCheckCodeOnlyClosure7x1(httpData),
                    createStoryBean
                ),
                coroutine
            ).flowOn(Dispatchers.IO_COS_LOVE)
                .catch(CreateStoryViewModelEditStoryClosure2x3(coroutine))
                .launchIn(viewModelScope)
        }
    }

    internal suspend fun saveStory(createStoryBean: RequestCreateStoryBean): Pair<String, String>? {
        // Works like editStory, but calls buildStory and also passes this ViewModel to the mapping
        // stage.
        return suspendCoroutine { coroutine ->
            val response = hostApi.buildStory(ParamsHelper.getBodyJson(createStoryBean))
            val httpData = if (JSONObject::class is JSONObject) {
                CreateStoryViewModelSaveStoryLambdaInlinedAsHttpDataClosure10x1(response, response)
            } else {
                CreateStoryViewModelSaveStoryLambdaInlinedAsHttpDataClosure10x2(response, response)
            }
            CreateStoryViewModelSaveStoryLambdaInlinedMapClosure10x2(
                CreateStoryViewModelSaveStoryLambdaInlinedMapClosure10x1(
                    CreateStoryViewModelSaveStoryLambdaInlinedCheckCodeOnlyClosure10x1(httpData),
                    createStoryBean,
                    this
                ),
                coroutine
            ).flowOn(Dispatchers.IO_COS_LOVE)
                .catch(CreateStoryViewModelSaveStoryClosure2x3(coroutine))
                .launchIn(viewModelScope)
        }
    }

    internal suspend fun uploadImgIfNeed(createStoryBean: RequestCreateStoryBean): RequestCreateStoryBean? {
        // Returns whatever uploadImgIfNeedResult returns for this request.
        return uploadImgIfNeedResult(createStoryBean)
    }

    /**
     * localImg is (position, local path); the flow emits (position, remote URL). The flow is cold,
     * so nothing uploads until it is collected, and no dispatcher is set here.
     */
    internal fun uploadImg(
        urlMap: HashMap<String, String>, localImg: Pair<Int, String>
    ): Flow<Pair<Int, String>> {
        if (localImg.second.isNullOrEmpty() || localImg.second.startsWith("https://")) {
            //空图片或已经上传过了
            return flow { emit(localImg) }
        }
        // A path already in urlMap reuses its earlier URL instead of uploading again.
        if (urlMap.containsKey(localImg.second)) {
            return flow { emit(localImg.first to (urlMap[localImg.second]?:"")) }
        }
        val params = ArrayMap<String, String>()
        params["scene"] = "story"
        params["mediaType"] = "image"
        return hostApi.uploadMedia(params, File(localImg.second).toMultipartBodyPart())
            .asHttpData<JSONObject>()
            .checkCodeOnly().map {
                // The URL is read from the first element of the data array. A response without one
                // maps to an empty string, and that value is cached and emitted.
                val url = (it?.get("data") as? JSONArray)?.getJSONObject(0)?.getString("url")
                url ?: ""
            }.map {
                // Caching by local path lets later calls that share urlMap skip this file.
                urlMap[localImg.second] = it
                localImg.first to it
            }
    }

    fun saveDraft(draft: CreateStoryDraftBean) {
        // An empty draft clears the stored value even when the user is not logged in.
        if (draft.isEmpty()) {
            KvModel.aiCreateStoryDraft.set(UserManager.getInstance().memberId, "")
            return
        }
        // A non-empty draft is stored as Gson JSON under memberId only when the user is logged in;
        // otherwise it is silently not saved.
        if (UserManager.getInstance().isLogin) {
            KvModel.aiCreateStoryDraft.set(UserManager.getInstance().memberId, GsonUtil.gson.toJson(draft))
        }
    }

    fun getDraft(): CreateStoryDraftBean? {
        // Returns null when the user is logged out, nothing is stored, the stored string is empty,
        // or parsing throws.
        return if (UserManager.getInstance().isLogin) {
            try {
                val string = KvModel.aiCreateStoryDraft.get(UserManager.getInstance().memberId)
                if (string.isNullOrEmpty()) {
                    null
                } else {
                    GsonUtil.gson.fromJson(string, CreateStoryDraftBean::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        } else {
            null
        }
    }

    fun getDetail(storyId: String) {
        val response = hostApi.getStoryChatSimpleDetail(storyId)
        val httpData = if (JSONObject::class is JSONObject) {
            CreateStoryViewModelGetDetailInlinedAsHttpDataClosure(response, response)
        } else {
            CreateStoryViewModelGetDetailInlinedAsHttpDataClosure2(response, response)
        }
        // The catch is applied right after the code check and before both map stages, so errors
        // raised in those later stages are not handled by it.
        CreateStoryViewModelGetDetailInlinedMapClosure2(
            CreateStoryViewModelGetDetailInlinedMapClosure(
                CreateStoryViewModelGetDetailInlinedCheckCodeClosure(httpData)
                    .catch(CreateStoryViewModelGetDetailInlinedCheckCodeClosure2())
                    .flowOn(Dispatchers.IO_COS_LOVE)
            ),
            this
        ).launchIn(viewModelScope)
    }

    fun clearDraft() {
        // Unlike saveDraft with an empty draft, this clears the draft only for a logged-in user.
        if (UserManager.getInstance().isLogin) {
            KvModel.aiCreateStoryDraft.set(UserManager.getInstance().memberId, "")
        }
    }

}
