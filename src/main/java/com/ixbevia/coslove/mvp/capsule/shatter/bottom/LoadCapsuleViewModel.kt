/*
 * Runs the steps for loading a memory capsule. It fetches the stone balance, then checks in turn
 * whether the role is unlocked, whether to ask before reloading chat messages, and whether the
 * balance covers the price, and finally calls the unlock endpoint. Each stopping point is
 * published as a LoadCapsule event on one LiveData. checkMoney and unlockMemoryCapsule are public,
 * so a caller can resume the steps after the ReloadMsgTip or ConfirmStone prompt.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.capsule.comm.CommentResponse
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.utils.kt.webParams
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

@Suppress("DEPRECATION", "UNCHECKED_CAST", "DuplicatedCode", "ImplicitArrayToVararg")
class LoadCapsuleViewModel : ViewModel() {

    /**
     * Each subclass marks one point where the steps stop and hand control to the observer.
     */
    sealed class LoadCapsule {
        object UnlockRole : LoadCapsule()

        data class ReloadMsgTip(
            val stoneInfo: StoneInfo,
            val common: DetailCommon,
            val isConnectStory: Boolean
        ) : LoadCapsule()

        data class ShowNoMoneyDialog(
            val url: String
        ) : LoadCapsule()

        data class ConfirmStone(
            val needToSavePrivateCapsule: Boolean,
            val stoneInfo: StoneInfo,
            val common: DetailCommon
        ) : LoadCapsule()

        data class LoadCapsuleFinish(
            val isSuccess: Boolean,
            val common: DetailCommon?,
            val isConnectStory: Boolean
        ) : LoadCapsule()
    }

    private val commentResponse = CommentResponse()

    /**
     * All events share this one LiveData, so an event that is not yet observed is replaced by the
     * next one.
     */
    val loadCapsuleLd = MutableLiveData<LoadCapsule>()


    fun loadCapsule(
        common: DetailCommon?,
        chatRole: String?,
        isConnectStory: Boolean
    ) {
        // A null common ends the call silently, and no event is emitted.
        common ?: return
        // The balance is fetched before any check, so a locked role still costs one request. The
        // map runs in the viewModelScope collector, which is why loadCapsuleImpl can set value
        // directly.
        commentResponse.requestStoneInfo()
            .map {
                loadCapsuleImpl(it, common, chatRole, isConnectStory)
            }.launchIn(viewModelScope)
    }

    private fun loadCapsuleImpl(
        stoneInfo: StoneInfo,
        common: DetailCommon,
        chatRole: String?,
        isConnectStory: Boolean
    ) {
        // The role lock is checked before the story and money checks.
        if (common.unlockRole.not()) {
            loadCapsuleLd.value = LoadCapsule.UnlockRole
            return
        }

        // A connected story skips the message prompt and goes straight to the money check with
        // isConnectStory true.
        if (isConnectStory) {
            checkMoney(stoneInfo, common, chatRole, true)
        } else {
            this.requestRoleChatList(stoneInfo, common, chatRole, false)
        }
    }

    private fun requestRoleChatList(
        stoneInfo: StoneInfo,
        common: DetailCommon,
        chatRole: String?,
        isConnectStory: Boolean
    ) {
        // This runs on a background dispatcher, so it must use postValue; setValue would throw off
        // the main thread.
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            // Ask before reloading the role's chat messages
            loadCapsuleLd.postValue(LoadCapsule.ReloadMsgTip(stoneInfo, common, isConnectStory))
        }
    }

    fun checkMoney(
        stoneInfo: StoneInfo,
        common: DetailCommon,
        chatRole: String?,
        isConnectStory: Boolean
    ) {
        val needToSavePrivateCapsule = false
        // When allowLoad is true, the balance check is skipped and the capsule is unlocked at
        // once.
        if (common.allowLoad.not()) {
            this.checkMoneyImpl(stoneInfo, common, needToSavePrivateCapsule)
        } else {
            this.unlockMemoryCapsule(common)
        }
    }

    private fun checkMoneyImpl(
        stoneInfo: StoneInfo,
        common: DetailCommon,
        needToSavePrivateCapsule: Boolean
    ) {
        val needMoney = stoneInfo.unlockRoleMemoryCapsule.orDef()
        KLog.i(
            TAG,
            "total 月石 = " + stoneInfo.total + " 解锁需要=" + needMoney
        )
        // For example, a total of 30 with a price of 50 opens the purchase dialog, while a total
        // of 50 with a price of 50 goes on to confirmation.
        if (stoneInfo.total.orDef() < needMoney) {
            val url = WebUrl.GENERAL_PURCHASE
                .webParams("type", "stoneShortage")
                .webParams("scences", "load_memory_capsule")

            loadCapsuleLd.value = LoadCapsule.ShowNoMoneyDialog(url)
        } else {
            // Records that the confirmation was shown, tagged with the capsule id.
            reportEvent(
                "show", "use_moonstone_confirmation", "memory_capsule",
                "capsule_id", common.id
            )
            loadCapsuleLd.value = LoadCapsule.ConfirmStone(
                needToSavePrivateCapsule,
                stoneInfo, common
            )
        }
    }

    fun unlockMemoryCapsule(
        common: DetailCommon
    ) {
        // The request body carries only the capsule id.
        ArrayMap<String, Any?>().apply { put("id", common.id) }
            .toRequestBody().let { map ->
                hostApi.unlockMemoryCapsule(map)
                    .asHttpData<String>()
                    .checkCodeOnly()
                    .flowOn(Dispatchers.IO_COS_LOVE)
                    .catch {
                        // Any error in the request chain shows its message and ends with a failed
                        // LoadCapsuleFinish that has no common.
                        it.printStackTrace()
                        ToastUtils.show(it.message)
                        loadCapsuleLd.value = LoadCapsule.LoadCapsuleFinish(false, null, false)
                    }
                    .map {
                        // On success, isConnectStory is always reported as false, whatever the
                        // caller passed earlier.
                        loadCapsuleLd.value = LoadCapsule.LoadCapsuleFinish(true, common, false)
                    }.launchIn(viewModelScope)
            }
    }

    companion object {
        private const val TAG = "LoadCapsuleViewModel"
    }
}
