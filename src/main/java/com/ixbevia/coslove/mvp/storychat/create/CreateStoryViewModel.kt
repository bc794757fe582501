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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CreateStoryViewModel : ViewModel() {
    private val roleListLd = MutableLiveData<Pair<Boolean, MutableList<CreateGroupRole>?>>()
    fun getRoleListLd(): MutableLiveData<Pair<Boolean, MutableList<CreateGroupRole>?>> {
        return roleListLd
    }

    private val aiGenerateStoryChapterLd =
        MutableLiveData<Pair<String, Pair<String?, MutableList<Pair<String, String>>>?>>()
    fun getAiGenerateStoryChapterLd(): MutableLiveData<Pair<String, Pair<String?, MutableList<Pair<String, String>>>?>> {
        return aiGenerateStoryChapterLd
    }

    private val aiStoryBuildLd = MutableLiveData<Pair<String, String>>()
    fun getAiStoryBuildLd(): MutableLiveData<Pair<String, String>> {
        return aiStoryBuildLd
    }

    private val aiStoryPublicLd = MutableLiveData<Pair<String, String>>()
    fun getAiStoryPublicLd(): MutableLiveData<Pair<String, String>> {
        return aiStoryPublicLd
    }

    private val aiStoryEditDetail = MutableLiveData<CreateStoryDraftBean>()
    fun getAiStoryEditDetail(): MutableLiveData<CreateStoryDraftBean> {
        return aiStoryEditDetail
    }

    private val stoneLd = MutableLiveData<StoneInfo>()
    fun getStoneLd(): MutableLiveData<StoneInfo> {
        return stoneLd
    }

    private val commentResponse = CommentResponse()

    fun chooseRoleList(keyword: String? = null, isSearch:Boolean = false) {
        hostApi.chooseRoleList(keyword ?: "")
            .asHttpData<RoleListResult>()
            .checkCodeOnly {
                it
            }.flowOn(Dispatchers.IO_COS_LOVE).catch {
                ToastUtils.show("获取角色列表失败,请重试")
                roleListLd.postValue(Pair(isSearch, null))
            }.map {
                roleListLd.postValue(Pair(isSearch, it?.rows))
            }
            .launchIn(viewModelScope)
    }

    fun requestStoneInfo() {
        commentResponse.requestStoneInfo().map {
            stoneLd.postValue(it)
        }.launchIn(viewModelScope)
    }

    fun generateStoryChapter(localToken: String, request: RequestCreateStoryBean) {
        hostApi.generateStoryChapter(ParamsHelper.getBodyJson(request))
            .asHttpData<JSONObject>()
            .checkCodeOnly {
                it
            }.map {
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
                            // non-empty; the pair stores the url with zhPrompt, and prompt is only
                            // checked.
                            if (!prompt.isNullOrEmpty() && !img_url.isNullOrEmpty() && !zhPrompt.isNullOrEmpty()) {
                                imgList.add(Pair(img_url, zhPrompt))
                            }
                        }
                    }

                }
                Pair(first, imgList)
            }.flowOn(Dispatchers.IO_COS_LOVE).map {
                // The localToken is passed back with the result so the observer can match the
                // response to the request that produced it.
                aiGenerateStoryChapterLd.postValue(Pair(localToken, it))
            }.catch {
                ToastUtils.show(it.message + " 请重试")
                // The error path sets value directly, unlike the postValue used on success, so
                // observers get null to mark a failed generation.
                aiGenerateStoryChapterLd.value = null
            }
            .launchIn(viewModelScope)
    }

    fun aiStoryEdit(request: RequestCreateStoryBean, needPublish: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            val pair =
                editStory(request.apply { story_draft = 1 })
            aiStoryBuildLd.postValue(pair)
            // Publishing only follows a draft save that returned a non-empty story id; on failure
            // the first value is "" and only aiStoryBuildLd hears about it.
            if (needPublish && !pair.first.isNullOrEmpty()) {
                // The request object is mutated in place: story_draft is set to 1 for the draft
                // save, then flipped to 0 here, so the same bean carries both calls and the
                // caller's instance ends with story_draft 0.
                val pair = saveStory(request.apply { story_draft = 0 })
                aiStoryPublicLd.postValue(pair)
            }


        }
    }

    fun aiStoryBuild(request: RequestCreateStoryBean, needPublish: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            val pair = saveStory(request.apply { story_draft = 1 })
            aiStoryBuildLd.postValue(pair)
            if (needPublish && !pair.first.isNullOrEmpty()) {
                val pair = saveStory(request.apply { story_draft = 0 })
                aiStoryPublicLd.postValue(pair)
            }


        }
    }

    private suspend fun editStory(createStoryBean: RequestCreateStoryBean): Pair<String, String> {
        // Every path in the flow below resumes exactly once, either with the result or with ("",
        // error message), so the caller never hangs on a failed request.
        return suspendCoroutine { coroutine ->
            hostApi.editStory(ParamsHelper.getBodyJson(createStoryBean))
                .asHttpData<JSONObject>()
                .checkCodeOnly {
                    it
                }.map {
                    // The story id falls back to the request's own id, then to "", so an edit
                    // response without story_id still reports success for an existing story.
                    val first = it?.getString("story_id") ?: createStoryBean.story_id ?: ""
                    Pair(first, "")
                }.flowOn(Dispatchers.IO_COS_LOVE).map {
                    coroutine.resume(it)
                }.catch { r ->
                    coroutine.resume(Pair("", r.message ?: ""))
                }
                .launchIn(viewModelScope)
        }

    }

    private suspend fun saveStory(createStoryBean: RequestCreateStoryBean): Pair<String, String> {
        return suspendCoroutine { coroutine ->
            hostApi.buildStory(ParamsHelper.getBodyJson(createStoryBean))
                .asHttpData<JSONObject>()
                .checkCodeOnly { it }
                .map {
                    val first = it?.getString("story_id") ?: createStoryBean.story_id ?: ""
                    // An empty id is the failure signal: the pair becomes ("", message) and the
                    // draft is kept.
                    if (first.isNullOrEmpty()) {
                        Pair("", "发布失败稍后重试")
                    } else {
                        // The stored draft is cleared only after the server confirms an id, so a
                        // failed save leaves the local draft in place.
                        clearDraft()
                        Pair(first, "")
                    }
                }.flowOn(Dispatchers.IO_COS_LOVE)
                .map {
                    coroutine.resume(it)
                }.catch { r ->
                    coroutine.resume(Pair("", r.message ?: ""))
                }.launchIn(viewModelScope)
        }

    }

    private suspend fun uploadImgIfNeed(createStoryBean: RequestCreateStoryBean): RequestCreateStoryBean {
        return suspendCoroutine { coroutine ->
            viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
                createStoryBean.story_img?.let { img ->
                    val img_url = img.img_url
                    if (!img_url.isNullOrEmpty() && !img_url.startsWith("https://")) {
                        //先传入照片
                        val urlMap = hashMapOf<String, String>()
                        // last() waits for the single emitted (index, url) pair; an upload
                        // response without a url gives an empty img_url.
                        val img_url = uploadImg(urlMap, 0 to img_url).last()
                        img.img_url = img_url.second
                        coroutine.resume(createStoryBean)
                    } else {
                        coroutine.resume(createStoryBean)
                    }
                } ?: let {
                    coroutine.resume(createStoryBean)
                }

            }
        }
    }

    private fun uploadImg(
        urlMap: HashMap<String, String>, localImg: Pair<Int, String>
    ): Flow<Pair<Int, String>> {
        // Empty paths and remote urls are emitted unchanged without a request.
        if (localImg.second.isNullOrEmpty() || localImg.second.startsWith("https://")) {
            //空图片或已经上传过了
            return flow { emit(localImg) }
        }
        // urlMap caches local path to uploaded url, so the same file is uploaded only once per
        // map.
        if (urlMap.containsKey(localImg.second)) {
            return flow { emit(localImg.first to (urlMap[localImg.second]?:"")) }
        }
        val params = ArrayMap<String, String>()
        params["scene"] = "story"
        params["mediaType"] = "image"
        return hostApi.uploadMedia(params, File(localImg.second).toMultipartBodyPart())
            .asHttpData<JSONObject>()
            .checkCodeOnly {
                it
            }.map {
                // The url is read from the first element of the data array; a missing array or url
                // yields "".
                val url = (it?.get("data") as? JSONArray)?.getJSONObject(0)?.getString("url")
                url ?: ""
            }.map {
                urlMap[localImg.second] = it
                localImg.first to it
            }
    }

    fun saveDraft(draft: CreateStoryDraftBean) {
        // An empty draft always overwrites the stored one with "", even without the login check
        // used below.
        if (draft.isEmpty()) {
            KvModel.aiCreateStoryDraft.set(UserManager.getInstance().memberId, "")
            return
        }
        if (UserManager.getInstance().isLogin) {
            KvModel.aiCreateStoryDraft.set(UserManager.getInstance().memberId, GsonUtil.gson.toJson(draft))
        }
    }

    /**
     * Returns null when logged out, when nothing is stored, or when the stored JSON fails to
     * parse.
     */
    fun getDraft(): CreateStoryDraftBean? {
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
        hostApi.getStoryChatSimpleDetail(storyId)
            .asHttpData<JSONObject>()
            .checkCode {
                it
            }.flowOn(Dispatchers.IO_COS_LOVE).map {
                // A missing data object maps to null, and that null is posted to
                // aiStoryEditDetail.
                val obj = it?.get("data") as? JSONObject
                if (obj != null) {
                    val reqBean = RequestCreateStoryBean()
                    reqBean.story_id = obj.getString("story_id")
                    reqBean.story_name = obj.getString("story_name")
                    reqBean.story_img =
                        (obj["story_img"] as? JSONObject)?.parseTo<RequestCreateStoryBean.StoryImgBean>()
                    reqBean.days = obj.getIntValue("days")
                    reqBean.months = obj.getIntValue("months")
                    reqBean.years = obj.getIntValue("years")
                    reqBean.story_desc = obj.getString("story_description")
                    reqBean.story_type = obj.getString("story_type")
                    // The server field "draft" fills story_draft; getIntValue yields 0 for a
                    // missing key.
                    reqBean.story_draft = obj.getIntValue("draft")
                    reqBean.tags = obj.getString("tags")

                    reqBean.user_prompt = obj.getString("user_prompt")

                    reqBean.cosplayers =
                        (obj["cosplayers"] as? JSONArray)?.toJavaList(RequestCreateStoryBean.Cosplayer::class.java)

                    val data = CreateStoryDraftBean()
                    data.initData(reqBean)
                    data
                } else {
                    null
                }
            }.map {
                aiStoryEditDetail.postValue(it)
            }.launchIn(viewModelScope)
    }

    fun clearDraft() {
        if (UserManager.getInstance().isLogin) {
            KvModel.aiCreateStoryDraft.set(UserManager.getInstance().memberId, "")
        }
    }

}
