/*
 * Drives the "load memory" button in a capsule detail screen's bottom bar and acts on the result
 * of loading a capsule. The button lives in a separate bottom-bar shatter, which is found through
 * the shatter cache each time its binding is needed. A click checks the saved capsule and then
 * sends the request to one of two activity-scoped view models. Capsules tied to an AI group or a
 * story use one view model, and all others use the second. The button is disabled while a request
 * runs. Each view model's LiveData observer turns it back on and then shows a dialog, or opens the
 * matching chat screen and finishes.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.databinding.ShatterCapsuleBottomBarBinding
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.capsule.ConfirmStoneDialog
import com.ixbevia.coslove.mvp.capsule.ReloadMsgTipDialog
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatActivity
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.widget.dialog.UnlockRoleDialog
import com.ixbevia.lib_router.ARouterUtils
import com.hjq.toast.ToastUtils
import java.util.concurrent.atomic.AtomicReference

class LoadCapsuleShatter : Shatter() {

    /**
     * Taken from the activity's view model store, so this instance is shared with anything else in
     * the same activity that asks for LoadCapsuleViewModel.
     */
    internal val viewModel: LoadCapsuleViewModel by lazy {
        (activity as ComponentActivity).viewModels<LoadCapsuleViewModel>().value
    }

    internal val loadAiGroupViewModel: LoadCapsuleWithAiGroupViewModel by lazy {
        (activity as ComponentActivity).viewModels<LoadCapsuleWithAiGroupViewModel>().value
    }

    /**
     * Resolved again on every access, through the fragment's shatter manager when a fragment is
     * set and through the activity's otherwise; null when either manager, its cache or the bottom
     * shatter is missing.
     */
    val binding_2: ShatterCapsuleBottomBarBinding?
        get() {
            val bottomShatter =
            if (fragment == null) {
                shatterManager?.shatterCache?.resolveCapsuleBottomShatter()
            } else {
                shatterManagerFragment?.shatterCache?.resolveCapsuleBottomShatter()
            }
            return bottomShatter?.getBinding()
        }

    // Looks the bottom shatter up by its tag; for interface types the first matching cache entry is used and cached under the tag.
    private fun ShatterCache.resolveCapsuleBottomShatter(): CapsuleBottomShatter? {
        val className = CapsuleBottomShatter::class.java.simpleName
        // isInterface is checked at runtime; when CapsuleBottomShatter is a class, only the lookup
        // by its simple name is tried.
        return if (CapsuleBottomShatter::class.java.isInterface) {
            val shatter = getShatter(className)
            if (shatter == null) {
                val entry = cacheMap.entries.firstOrNull { it.value is CapsuleBottomShatter? }
                    ?: return null
                this.cacheMap[className] = entry.value
                entry.value as? CapsuleBottomShatter
            } else {
                shatter as? CapsuleBottomShatter
            }
        } else {
            getShatter(className) as? CapsuleBottomShatter
        }
    }

    /**
     * Re-read from saved data on each call, so repeated calls see the latest saved capsule; null
     * when nothing is saved, and the cast throws ClassCastException if a non-null value of another
     * type was stored under this key.
     */
    private fun getCapsule() : CapsuleDetail? {
        return getSaveData("capsule_detail") as CapsuleDetail?
    }

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        binding_2?.let { b ->
            b.loadJY.text = "载入记忆"
            val layoutParams = b.loadJY.layoutParams
            // Half the screen width minus 114dp; for example, a 1080px screen at density 3 gives
            // 540 - 342 = 198px.
            layoutParams?.width = UIUtils.getScreenWidth(activity) / 2 - 114.dp2px
            b.loadJY.clickWithTrigger(1000L) {
                val detailCommon = getSaveData("detail_common") as DetailCommon?
                val chatRole = getSaveData("chat_role") as String?
                if (chatRole == null) {
                }
                // A missing capsule passes this check; only a capsule with canLoad false is
                // stopped, with its toastMsg shown.
                getCapsule()?.let {
                    if (!it.canLoad) {
                        ToastUtils.show(getCapsule()?.toastMsg)
                        return@clickWithTrigger
                    }
                }
                // Either flag sends the request to the AI-group view model; a missing capsule
                // falls through to the plain load path.
                if ((getCapsule()?.isConnectAiGroup == true || getCapsule()?.isConnectStory == true)) {
                    getCapsule()?.let {
                        if (it.isConnectStory || it.isConnectAiGroup) {
                            if (!it.canLoadAiGroup) {
                                ToastUtils.show(getCapsule()?.canLoadAiGroupMsg)
                                return@clickWithTrigger
                            }
                        }
                    }
                    // Disabled before the request; only the observers in initData turn it back on,
                    // whatever kind of result arrives.
                    binding_2?.loadJY?.isEnabled = false
                    // Null when aiGroupChats is null or empty, and passed on unchanged.
                    val mainId = getCapsule()?.aiGroupChats?.getOrNull(0)?.aiGroupId
                    loadAiGroupViewModel.loadCapsule(mainId, detailCommon)
                } else {
                    binding_2?.loadJY?.isEnabled = false
                    loadCapsuleImpl(detailCommon, false)
                }
            }
        }
    }

    /**
     * Reports the click with the capsule id first, then asks the view model to load; a missing
     * chat role is sent as an empty string.
     */
    private fun loadCapsuleImpl(detailCommon: DetailCommon?, isConnectStory: Boolean) {
        reportEvent(
            "click",
            "use_memory_capsule",
            "memory_capsule",
            "capsule_id",
            getCapsule()?.id
        )
        val chatRole = getSaveData("chat_role") as String?
        viewModel.loadCapsule(detailCommon, chatRole ?: "", isConnectStory)
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Observed with this shatter as lifecycle owner, so results are delivered only while it is
        // active.
        viewModel.loadCapsuleLd.observe(this) {
            binding_2?.loadJY?.isEnabled = true
            // The role is held in an AtomicReference so the dialog callback created below sees the
            // value set here. If the saved role is null or empty, it falls back to the detail's
            // role and is saved. For example, a null saved role becomes "", which then becomes
            // "r1" when detailCommon.role is "r1", and "r1" is stored under "chat_role".
            val chatRole = AtomicReference<String?>(getSaveData("chat_role") as String? ?: "")
            val detailCommon = getSaveData("detail_common") as DetailCommon?
            if (chatRole.get().isNullOrEmpty()) {
                chatRole.set(detailCommon?.role ?: "")
                saveData("chat_role", chatRole.get())
            }
            when (it) {
                is LoadCapsuleViewModel.LoadCapsule.UnlockRole -> {
                    showUnlockRoleDialog()
                }
                is LoadCapsuleViewModel.LoadCapsule.ReloadMsgTip -> {
                    ReloadMsgTipDialog(activity,
                        LoadCapsuleShatterInitDataClosure1x1(it, this, chatRole),
                        LoadCapsuleShatterInitDataClosure1x2(it)
                    ).show()
                }
                is LoadCapsuleViewModel.LoadCapsule.ShowNoMoneyDialog -> {
                    showBrowserDialog(it.url)
                }
                is LoadCapsuleViewModel.LoadCapsule.ConfirmStone -> {
                    showConfirmStoneDialog(
                        it.stoneInfo.total,
                        it.stoneInfo.unlockRoleMemoryCapsule,
                        LoadCapsuleShatterInitDataClosure1x3(it, this)
                    )
                }
                is LoadCapsuleViewModel.LoadCapsule.LoadCapsuleFinish -> {
                    // A failed load only re-enables the button and leaves the screen open.
                    if (!it.isSuccess) return@observe
                    val bundle = Bundle()
                    bundle.put("capsuleRole", it.common?.role)
                    bundle.put("chatRole", chatRole.get())
                    bundle.put("nickname", it.common?.nickname)
                    bundle.put("avatar", it.common?.avatar)
                    bundle.put("loadMsgForCapsule", true)
                    bundle.put("capsuleTitle", it.common?.title)
                    bundle.put("capsuleId", it.common?.id)
                    KLog.i(
                        "CapsuleDetailActivity",
                        "CapsuleDetailActivity router to chat detail capsuleRole=${it.common?.role} chatRole=${chatRole.get()}"
                    )
                    // The bundle is stored in ChatDetailActivity's static fields and also passed
                    // to the router, then this screen is closed.
                    ChatDetailActivity.jumpFromCapsuleDetail = true
                    ChatDetailActivity.capsuleDetailParams = bundle
                    ARouterUtils.go("/main/ChatDetailActivity", bundle)
                    finish()
                }
            }
        }
        // Mirrors the plain-load observer for the AI-group path, except that no unlock-role result
        // is handled here.
        loadAiGroupViewModel.loadAiGroupLd.observe(this) {
            binding_2?.loadJY?.isEnabled = true
            when (it) {
                is LoadCapsuleWithAiGroupViewModel.LoadAiGroup.ReloadMsgTip -> {
                    ReloadMsgTipDialog(activity,
                        LoadCapsuleShatterInitDataClosure2x1(this, it),
                        LoadCapsuleShatterInitDataClosure2x2
                    ).show()
                }
                is LoadCapsuleWithAiGroupViewModel.LoadAiGroup.ConfirmStone -> {
                    showConfirmStoneDialog(
                        it.stoneInfo.total,
                        it.stoneInfo.unlockRoleMemoryCapsule,
                        LoadCapsuleShatterInitDataClosure2x3(this, it)
                    )
                }
                is LoadCapsuleWithAiGroupViewModel.LoadAiGroup.ShowNoMoneyDialog -> {
                    showBrowserDialog(it.url)
                }
                is LoadCapsuleWithAiGroupViewModel.LoadAiGroup.LoadCapsuleFinish -> {
                    if (!it.isSuccess) return@observe
                    var isStory = false
                    // If no session is found for the group, isStory stays false and the AI group
                    // chat screen opens.
                    val sessionInfo = SessionManager.getSession(it.aiGroupId)
                    if (sessionInfo != null) {
                        isStory = sessionInfo.isStory
                    }
                    // Both targets receive the same four extras; only the activity class differs.
                    if (isStory) {
                        activity.navigationTo<StoryChatDetailActivity>(
                            "aiGroupId" to it.aiGroupId,
                            "capsuleId" to it.common?.id,
                            "capsuleTitle" to it.common?.title,
                            "needLoadCapsule" to true
                        )
                    } else {
                        activity.navigationTo<AIGroupChatActivity>(
                            "aiGroupId" to it.aiGroupId,
                            "capsuleId" to it.common?.id,
                            "capsuleTitle" to it.common?.title,
                            "needLoadCapsule" to true
                        )
                    }
                    finish()
                }
            }
        }
    }

    private fun showUnlockRoleDialog()  {
        UnlockRoleDialog(activity, null).show()
    }

    /**
     * Null amounts are replaced through orDef before they reach the dialog; callback is passed to
     * ConfirmStoneDialog unchanged.
     */
    private fun showConfirmStoneDialog(total : Int?, need : Int?, callback: () -> Unit) {
        ConfirmStoneDialog(activity, total.orDef(), need.orDef(), "解锁将消耗", "确认解锁", callback).show()
    }

    private fun showBrowserDialog(url : String?) {
        BrowserDialog(activity, url).show()
    }
}
