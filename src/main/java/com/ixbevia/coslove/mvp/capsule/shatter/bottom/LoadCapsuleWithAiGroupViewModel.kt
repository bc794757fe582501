/*
 * Drives unlocking a paid memory capsule for an AI group chat and reports each step to the UI as a
 * LoadAiGroup state on one LiveData. loadCapsule fetches stone info and, when both the group id
 * and the detail id are present, posts ReloadMsgTip. checkMoney then branches on the detail's
 * allowLoad flag: when it is false, the balance is compared with the unlock price; when it is
 * true, the unlock request is sent directly. unlockMemoryCapsule posts a failed LoadCapsuleFinish
 * on error and hands success to UnlockMemoryCapsuleMapFlow.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.bean.StoneInfo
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LoadCapsuleWithAiGroupViewModel: ViewModel() {
    companion object{
        const val TAG:String = "LoadCapsuleWithAiGroup"
    }

    private val commentResponse = CommentResponse()

    /**
     * Carries every step's state, so observers see only the latest one.
     */
    val loadAiGroupLd = MutableLiveData<LoadAiGroup>()



    /**
     * Each stone info emitted by the request is passed through loadCapsuleImpl as a side effect of
     * the map step.
     */
    fun loadCapsule(aiGroupId: String?,common: DetailCommon?){
        commentResponse
            .requestStoneInfo()
            .map { stone ->
                loadCapsuleImpl(stone,aiGroupId,common)
            }
            .launchIn(viewModelScope)
    }

    /**
     * If the group id or the detail id is null or empty, it returns silently and observers get no
     * state.
     */
    internal fun loadCapsuleImpl(stone: StoneInfo, aiGroupId: String?, common: DetailCommon?){
        if (aiGroupId.isNullOrEmpty()){
            return
        }
        if (common == null || common.id.isNullOrEmpty()){
            return
        }

        //读取解锁胶囊
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            kotlin.runCatching {
                // This uses postValue because the coroutine runs on the IO dispatcher, and setting
                // value there would throw off the main thread.
                loadAiGroupLd.postValue(LoadAiGroup.ReloadMsgTip(stone,aiGroupId,common))
            }.onFailure {
                it.printStackTrace()
                ToastUtils.show(it.message)
            }
        }
    }


    /**
     * 检测金额
     */
    fun checkMoney(stone: StoneInfo,aiGroupId:String,common: DetailCommon){
        if (!common.allowLoad){
            checkMoneyImpl(stone,common,aiGroupId)
        }else{
            unlockMemoryCapsule(common,aiGroupId)
        }
    }

    private fun checkMoneyImpl(stone: StoneInfo, common: DetailCommon, aiGroupId:String){
        // A missing price or total falls back through orDef. For example, a total of 50 against a
        // price of 100 leads to the purchase dialog.
        val needMoney = stone.unlockRoleMemoryCapsule.orDef()
        KLog.i("LoadCapsuleWithAiGroup",
            "total 月石 = ${stone.total} 解锁需要=${needMoney}")
        if (stone.total.orDef() < needMoney) {
            // The purchase page URL carries the shortage type and the scene as query parameters.
            val buyPurchase = WebUrl.GENERAL_PURCHASE.webParams("type","stoneShortage",).webParams("scences","load_memory_capsule")
            // Setting value directly means this path must run on the main thread.
            loadAiGroupLd.value = LoadAiGroup.ShowNoMoneyDialog(buyPurchase,aiGroupId)
            return
        }
        loadAiGroupLd.value = LoadAiGroup.ConfirmStone(stone,aiGroupId,common)
    }



    /**
     * 解锁付费记忆胶囊
     */
    fun unlockMemoryCapsule(common: DetailCommon,aiGroupId: String) {
        val body = ArrayMap<String, String?>().apply {
            // The request body holds only the detail id.
            put("id", common.id)
        }

        hostApi
            .unlockMemoryCapsule(body.toRequestBody())
            .asHttpData<String>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
                ToastUtils.show(it.message)
                loadAiGroupLd.value = LoadAiGroup.LoadCapsuleFinish(false,null,aiGroupId)
            }
            .let {
                // A successful unlock posts LoadCapsuleFinish, on which the group chat opens and
                // loads the capsule.
                UnlockMemoryCapsuleMapFlow(it, this, common, aiGroupId)
            }.launchIn(viewModelScope)
    }



    /**
     * These are the states the UI reacts to, in the order this class produces them.
     */
    sealed class LoadAiGroup{
        data class ShowNoMoneyDialog(val url: String,val aiGroupId:String): LoadAiGroup()
        data class ConfirmStone(val stoneInfo: StoneInfo,val aiGroupId: String,
                                val common: DetailCommon):LoadAiGroup()
        data class ReloadMsgTip(val stoneInfo: StoneInfo,val aiGroupId: String,
                                val common: DetailCommon):LoadAiGroup()
        data class LoadCapsuleFinish(val isSuccess:Boolean,val common: DetailCommon?,
                                     val aiGroupId: String):LoadAiGroup()
    }
}
