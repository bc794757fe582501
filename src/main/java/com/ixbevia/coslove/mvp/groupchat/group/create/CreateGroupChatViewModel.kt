/*
 * Backs the AI group chat create and edit screen: each request runs in viewModelScope and hands
 * its result to the screen by posting to one of the MutableLiveData fields below. Network calls go
 * through hostApi flows with their upstream moved to Dispatchers.IO_COS_LOVE by flowOn, and
 * failures post null or a null list so observers can tell them apart from success. Group creation
 * and message note creation are handed to closure objects that are invoked with the launched
 * coroutine scope. Drafts are stored as Gson JSON in KvModel under the current member id, and
 * getDraft reads a null or empty entry as no draft.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.http.requester.ParamsHelper
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.capsule.comm.CommentResponse
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.asHttpDataUsedGson
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.hjq.toast.ToastUtils
import com.alibaba.fastjson.JSONObject
import java.io.File
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * groupIdLd receives a null id from both failure handlers, with the request paired so the screen
 * keeps the user's input.
 */
class CreateGroupChatViewModel : ViewModel() {

    /**
     * 创建群聊数据
     */
    val groupIdLd: MutableLiveData<Pair<String?, RequestCreateGroupInfo>> = MutableLiveData()

    /**
     * 给A I 推荐可选择的角色列表
     */
    val roleListLd: MutableLiveData<Pair<Boolean, List<CreateGroupRole>?>> = MutableLiveData()

    /**
     * AI群聊详情
     */
    val groupDetailLd: MutableLiveData<CreateGroupInfoBean?> = MutableLiveData()

    /**
     * 修改AI群聊结果数据
     */
    val changeGroupDetailLd: MutableLiveData<RequestCreateGroupInfo?> = MutableLiveData()


    /**
     * AI生成故事章节
     */
    val aiGenerateStoryChapterLd: MutableLiveData<Pair<String, String>> = MutableLiveData()

    /**
     * 灵能石信息
     */
    val stoneLd: MutableLiveData<StoneInfo> = MutableLiveData()

    /**
     * Supplies the flow that requestStoneInfo collects.
     */
    private val commentResponse=CommentResponse();

    /**
     * 创建AI群聊
     * @param avatarFile File
     * @param info RequestCreateGroupInfo
     */
    fun buildAIGroup(avatarFile: File, info: RequestCreateGroupInfo) {
        // Launched in viewModelScope, so the creation work is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            // The closure gets the avatar file, this ViewModel and the request, and is then
            // invoked with the launched scope.
            BuildAIGroupLambda(avatarFile, this@CreateGroupChatViewModel, info)(this)
        }
    }

    /**
     * 保存草稿
     * @param draft CreateGroupInfoBean
     */
    fun saveDraft(draft: CreateGroupInfoBean) {
        // An empty draft clears the entry for the current memberId, and this branch runs before
        // the login check.
        if(draft.isEmpty()) {
            //清除草稿
            KvModel.aiCreateGroupDraft.set(
                UserManager.getInstance().memberId,
                ""
            )
            return
        }
        // Non-empty drafts are stored only for a logged-in user; otherwise the call does nothing.
        if (UserManager.getInstance().isLogin()) {
            // Serialized with the same Gson instance that getDraft parses with, so the round trip
            // uses one configuration.
            val json = GsonUtil.getGson().toJson(draft)
            KvModel.aiCreateGroupDraft.set(
                UserManager.getInstance().memberId,
                json
            )
        }
    }

    /**
     * 获取草稿
     * @return CreateGroupInfoBean?
     */
    fun getDraft(): CreateGroupInfoBean? {

        if (UserManager.getInstance().isLogin()) {
            // Any exception from reading or parsing, such as malformed JSON, is printed and turned
            // into null, so a broken draft acts as no draft.
            return try {
                val json = KvModel.aiCreateGroupDraft.get(
                    UserManager.getInstance().memberId
                )
                // Both clearDraft and the empty-draft path of saveDraft write this empty state.
                if (json.isNullOrEmpty()) {
                    null
                } else {
                    GsonUtil.getGson().fromJson(json, CreateGroupInfoBean::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // Returns null for a user who is not logged in.
        return null
    }

    /**
     * 清空草稿
     */
    fun clearDraft() {
        // Unlike the empty-draft path of saveDraft, this checks login before writing.
        if (UserManager.getInstance().isLogin()) {
            KvModel.aiCreateGroupDraft.set(
                UserManager.getInstance().memberId,
               ""
            )
        }
    }


    /**
     * 推荐可选择的角色列表
     * @param keyword String?
     * @param isSearch Boolean
     */
    private var roleListJob: Job? = null

    fun chooseRoleList(keyword: String? = null, isSearch: Boolean = false) {
        // A null keyword is sent as an empty string; isSearch is echoed back in the pair so the
        // observer can tell a search result from the first list. An earlier search still running
        // is cancelled, so its late answer can't replace the newer one.
        roleListJob?.cancel()
        roleListJob = hostApi.chooseRoleList(keyword ?: "").asHttpData<RoleListResult>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                //失败
                ToastUtils.show("获取角色列表失败,请重试")
                // Posts a null list rather than an empty one, so the observer can tell a failed
                // request from an empty result.
                roleListLd.postValue(Pair(isSearch, null))
            }.onEach {
                //成功
                roleListLd.postValue(Pair(isSearch, it.roleList))
            }.launchIn(viewModelScope)
    }

    //获取AI群聊详情
    fun getGroupInfo(groupId: String) {
        // Here catch comes after onEach, so it also catches errors thrown in onEach. In
        // chooseRoleList, catch comes first and covers only the request.
        hostApi.getAiGroupInfo(groupId).asHttpDataUsedGson<CreateGroupInfoBean>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .onEach {
                groupDetailLd.postValue(it)
            }.catch {
                // A null detail tells the observer that loading failed.
                groupDetailLd.postValue(null)
            }.launchIn(viewModelScope)
    }

    //修改AI群聊 结果返回 info
    fun editGroupInfo(info: RequestCreateGroupInfo) {
        // The body is the request converted by ParamsHelper.getBodyJson. On success the returned
        // JSONObject is ignored, and the same info is posted back, so the observer receives the
        // values it sent.
        hostApi.editAiGroup(ParamsHelper.getBodyJson(info)).asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .onEach {
                changeGroupDetailLd.postValue(info)
            }.catch {
                KLog.e("CreateGroupChatActivity", "AI群聊修改失败 = ${it.message}")
                // The toast shows the error message followed by a retry prompt.
                ToastUtils.show("${it.message} 请重试")
                // Null tells the observer that the edit failed.
                changeGroupDetailLd.postValue(null)
            }.launchIn(viewModelScope)
    }

    //获取灵能石数据
    fun requestStoneInfo() {
        commentResponse.requestStoneInfo().onEach {
            // Every StoneInfo the flow emits is posted, and collection stops when viewModelScope
            // is cancelled.
            stoneLd.postValue(it)
        }.launchIn(viewModelScope)
    }



    /**
     * 创建AI群聊的消息笔记
     * @param aiGroupId String
     * @param info RequestCreateGroupInfo
     */
    internal fun createAiGroupMessageNote(aiGroupId: String, info: RequestCreateGroupInfo) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            // The closure is built from the group id and request and invoked with the launched
            // scope; this method posts nothing itself.
            CreateGroupChatViewModelCreateAiGroupMessageNoteClosure(aiGroupId, info)(this)
        }
    }

}
