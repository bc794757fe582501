/*
 * Drives the screen that builds an AI group chat from six section components ("shatters"), which
 * share a CreateGroupInfoBean stored in the ShatterManager under the key "draft". On start it
 * offers to restore a saved draft. It then autosaves every 30 seconds and saves again when the
 * user leaves. Building collects each section's data into a RequestCreateGroupInfo and checks the
 * stone balance. It then renders the chosen roles' avatars into a composite view, snapshots it to
 * a PNG and passes the file and data to the view model, which answers through groupIdLd and
 * stoneLd.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.databinding.ActivityCreateGroupChatBinding
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.groupchat.dialog.CreateGroupConfirmDialog
import com.ixbevia.coslove.mvp.groupchat.group.create.shatter.GroupCreateChatShatter
import com.ixbevia.coslove.mvp.groupchat.group.create.shatter.GroupCreateInfoShatter
import com.ixbevia.coslove.mvp.groupchat.group.create.shatter.GroupCreatePrologueShatter
import com.ixbevia.coslove.mvp.groupchat.group.create.shatter.GroupCreatePublishShatter
import com.ixbevia.coslove.mvp.groupchat.group.create.shatter.GroupCreateRelationshipShatter
import com.ixbevia.coslove.mvp.groupchat.group.create.shatter.GroupCreateSettingShatter
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.utils.kt.memberAvatar
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.removeFocusAndHideKeyboard
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.widget.dialog.LoadingStateDialog
import com.drake.spannable.addSpan
import com.drake.spannable.span.CenterImageSpan
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class CreateGroupChatActivity : BaseBindingActivity<ActivityCreateGroupChatBinding>(),
    IShatterActivity {
    companion object {
        const val TAG = "CreateGroupChatActivity"
    }

    /**
     * Holds the LiveData this screen observes and the draft storage calls used by initData and
     * saveDraft.
     */
    private val viewModel by viewModels<CreateGroupChatViewModel>()
    /**
     * Toggled by btnCheckPublic; in the code here it only picks the checkbox icon in
     * refreshPublicState.
     */
    private var isPublic = true
    private val shatterManager: ShatterManager = ShatterManager(this)
    override fun getShatterManager() = shatterManager
    /**
     * Created in initView before initData and initObserver run, because the observers, the build
     * path and the avatar flow all show or dismiss it.
     */
    internal lateinit var loadDialog: LoadingStateDialog

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(false)
            .titleBar(binding.clToolbar)
            .init()

        binding.run {
            btnBack.clickWithTrigger {
                saveDraft(true)
                finish()
            }

            btnGuide.clickWithTrigger {
                CreateGroupChatActivityInitViewClosure2(it)
            }

            btnCheckPublic.click {
                isPublic = !isPublic
                refreshPublicState()
            }

            btnBuild.clickWithTrigger {
                doBuild()
            }
        }

        val data = CreateGroupInfoBean()
        shatterManager.run {
            // Clears any shatters already registered before the fresh bean is stored and the six
            // sections are attached to their layouts; start() runs after every addShatter in the
            // chain.
            destroy()
            saveData("draft", data)
            addShatter(binding.chatGroupShatterLayout, GroupCreateChatShatter())
                .addShatter(binding.relationshipShatterLayout, GroupCreateRelationshipShatter())
                .addShatter(binding.infoShatterLayout, GroupCreateInfoShatter())
                .addShatter(binding.prologueShatterLayout, GroupCreatePrologueShatter())
                .addShatter(binding.settingShatterLayout, GroupCreateSettingShatter())
                .addShatter(binding.publicShatterLayout, GroupCreatePublishShatter()).start()
        }

        loadDialog = LoadingStateDialog(this, true)
        initData()
        initObserver()
        reportEvent(
            "page_view",
            "page_view",
            "create_ai_groupchat",
            "status",
            "create"
        )
        // Fetches the stone cost so stoneLd can label the build button; the result reaches the
        // observer registered by initObserver above.
        viewModel.requestStoneInfo()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On each new touch, a focused EditText receives the event to decide on dropping focus and
        // hiding the keyboard; a null focus is not an EditText and is skipped, and the event is
        // always passed on to super.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus.let {
                if (it is EditText) {
                    it.removeFocusAndHideKeyboard(this, ev)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun initObserver() {
        viewModel.groupIdLd.observe(this) { pair ->
            val groupId = pair.first
            val info = pair.second
            // An empty or null id only closes the loading dialog; otherwise the new group is
            // recorded in SessionManager with the returned avatar and name, success is shown, and
            // the id is handed on after a 500 ms delay.
            if (groupId.isNullOrEmpty()) {
                loadDialog.dismiss()
            } else {
                reportEvent(
                    "click",
                    "save_success",
                    "create_ai_groupchat",
                    "status",
                    "create"
                )
                SessionManager.putSessionInfo(
                    groupId,
                    info.avatarUrl,
                    info.name
                )
                loadDialog.showSuccess("创建成功")
                runOnUiThread(viewModel, 500L, CreateGroupChatActivityInitObserverClosure1x1x1(this, groupId))
            }
        }

        viewModel.stoneLd.observe(this) {
            val shatterName = GroupCreatePublishShatter::class.java.simpleName
            // Shatters are looked up by simple class name, the key they are cached under.
            var shatter = shatterManager.shatterCache.getShatter(shatterName)
            // The cache map is only searched by type when the shatter type is an interface
            if (shatter == null && GroupCreatePublishShatter::class.java.isInterface) {
                run cacheLoop@{
                    shatterManager.shatterCache.cacheMap.forEach {
                        if (it.value is GroupCreatePublishShatter) {
                            shatter = it.value
                            // Storing the match under the simple name lets later lookups hit the
                            // cache directly.
                            shatterManager.shatterCache.cacheMap[shatterName] = it.value
                            return@cacheLoop
                        }
                    }
                }
            }

            (shatter as? GroupCreatePublishShatter)?.setStone(it)
            // aiGroup is the stone cost: 0 shows the plain label, while for example aiGroup 3
            // gives the label, a centred stone icon and " 3" at 14 scaled px.
            if (it.aiGroup == 0) {
                binding.tvBuild.text = "创建群聊"
            } else {
                binding.tvBuild.text = "创建群聊 ".addSpan(
                    "image",
                    CenterImageSpan(
                        this@CreateGroupChatActivity,
                        R.drawable.ic_capsule_xing
                    )
                ).addSpan(
                    " ${it.aiGroup}",
                    AbsoluteSizeSpan(14.sw2px)
                )
            }
        }
    }

    private fun initData() {
        val draft = viewModel.getDraft()
        // The dialog cannot be dismissed by touch or back, so the user must choose; both buttons
        // start autosave, and the early return keeps autosave from starting before that choice.
        if (draft != null) {
            val dialog = createDialog()
            dialog.cancelOnTouchOutside(false)
            dialog.cancelable(false)
            dialog.title("是否读取草稿")
            dialog.message("上次有未保存的草稿，是否读取上次编辑的内容？")
            dialog.leftButton("取消") {
                viewModel.clearDraft()
                startSave()
            }
            dialog.rightButton("确定") {
                // Replaces the fresh bean stored in initView, so the avatar step later reads roles
                // from the restored draft; each section then fills its views from it.
                shatterManager.saveData("draft", draft)
                shatterManager.shatters.forEach {
                    if (it is IGroupCreateShatter) {
                        it.readDraft(draft)
                    }
                }
                startSave()
            }
            dialog.show()
            return
        }
        startSave()
    }

    private fun refreshPublicState() {
        binding.btnCheckPublic.setImageResource(if (isPublic) R.drawable.ic_ai_group_build_check else R.drawable.ic_ai_group_build_uncheck)
    }

    fun showLoading() {
        loadDialog.show("加载中")
    }

    fun dismissLoading() {
        loadDialog.dismiss()
    }

    /**
     * The draft is saved after super handles back; btnBack does the same save before finish().
     */
    override fun onBackPressed() {
        super.onBackPressed()
        saveDraft(true)
    }

    private fun doBuild() {
        val commitData = RequestCreateGroupInfo()
        // forEach is inline, so return leaves doBuild itself: the first incomplete section stops
        // the build with no stone request, and data already packed into commitData is dropped.
        shatterManager.shatters.forEach {
            if (it is IGroupCreateShatter) {
                if (it.isComplete()) {
                    it.packetData(commitData)
                } else {
                    return
                }
            }
        }
        // The balance is fetched at build time; a null result ends the build with no message.
        StoneInfoManager.requestStoneInfo { stone ->
            if (stone == null) return@requestStoneInfo
            if (stone.aiGroup == 0) {
                loadDialog.show("加载中")
                setAvatarViewAndCommitData(commitData)
            } else {
                // Only a balance that covers the cost opens the confirmation with cost and
                // balance; for example aiGroup 5 and total 3 goes to the recharge page instead.
                if (stone.total >= stone.aiGroup) {
                    CreateGroupConfirmDialog(
                        this,
                        stone.aiGroup.toString(),
                        stone.total.toString(),
                        CreateGroupChatActivityDoBuildClosure2x1(this, commitData)
                    ).show()
                } else {
                    showRechargeDialog()
                }
            }
        }
    }

    private fun showRechargeDialog() {
        // Opens the purchase page with the shortage type and this screen as the scene parameter.
        BrowserDialog(
            this,
            url = WebUrl.GENERAL_PURCHASE.webParams(
                "type",
                "stoneShortage"
            ).webParams("scences", "create_ai_groupchat")
        ).show()
    }

    internal fun saveDraft(needToast: Boolean = false) {
        // A fresh bean is filled by every section so the draft reflects current input; it is
        // stored even when empty, but the toast appears only when requested and something was
        // entered.
        val data = CreateGroupInfoBean()
        shatterManager.shatters.forEach {
            if (it is IGroupCreateShatter) {
                it.writeDraft(data)
            }
        }
        val isEmpty = data.isEmpty()
        if (needToast && !isEmpty) {
            ToastUtils.show("已保存草稿")
        }
        viewModel.saveDraft(data)
    }

    private fun startSave() {
        // Runs for the activity's lifetime, since lifecycleScope cancels the loop on destroy; each
        // tick waits 30 s off the main thread and then switches to Main, where views may be
        // touched.
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            while (true) {
                delay(30 * 1000)
                withContext(Dispatchers.Main, CreateGroupChatActivityStartSaveClosure1x1(this@CreateGroupChatActivity))
            }
        }
    }

    internal fun setAvatarViewAndCommitData(commitData: RequestCreateGroupInfo) {
        binding.flAvatar.removeAllViews()
        // Roles come from the bean under "draft"; a missing bean gives an empty list, which falls
        // to the -1 case.
        val draft = shatterManager.getSaveData("draft") as CreateGroupInfoBean?
        val count = draft?.roleList ?: mutableListOf()
        // Layouts exist for 2 to 5 avatars, and one role shares the 2-slot layout; zero or more
        // than five roles choose no layout, close the dialog and stop.
        val layoutId = when (count.size) {
            1, 2 -> R.layout.view_ai_group_avatar_2
            3 -> R.layout.view_ai_group_avatar_3
            4 -> R.layout.view_ai_group_avatar_4
            5 -> R.layout.view_ai_group_avatar_5
            else -> -1
        }
        val view = if (layoutId == -1) {
            null
        } else {
            // With attachToRoot true, inflate returns the root, so view is flAvatar itself holding
            // the inflated slots.
            layoutInflater.inflate(layoutId, binding.flAvatar, true)
        }
        if (view == null) {
            loadDialog.dismiss()
            return
        }

        // A single role is paired with the current member's own avatar at index 0, so one role
        // yields two entries that fill the 2-slot layout.
        if (count.size == 1) {
            val id = memberId()
            val avatar = memberAvatar()
            count.add(0, CreateGroupRole(avatar, false, false, null, id, 0, null))
        }
        // async starts each avatar job at once on Main, so the loads run together; the flow then
        // awaits them in list order.
        val destination = count.mapIndexed { index, it ->
            lifecycleScope.async(
                Dispatchers.Main,
                block = CreateGroupChatActivitySetAvatarViewAndCommitDataClosure1x1(index, view, it, this@CreateGroupChatActivity)
            )
        }.asFlow()

        destination
            .map { it.await() }
            .onCompletion {
                // When the flow ends, flAvatar is drawn to a PNG and sent with commitData to
                // buildAIGroup; a null file closes the dialog instead.
                val view1 = saveViewAsImage(binding.flAvatar)
                if (view1 == null) {
                    loadDialog.dismiss()
                    return@onCompletion
                }
                viewModel.buildAIGroup(view1, commitData)
            }
            .catch {
                // Errors from the avatar jobs are logged and close the loading dialog.
                KLog.e(TAG, "setAvatarViewAndCommitData = ${it.message}")
                loadDialog.dismiss()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Bridges the callback-based loadImage to a suspend call: the coroutine stays suspended until
     * the callback resumes it with its Boolean, and suspendCoroutine allows only one resume.
     */
    internal suspend fun asyncLoadImage(url: Any?, imageView: ImageView): Boolean = suspendCoroutine { co ->
        imageView.loadImage(url, CreateGroupChatActivityAsyncLoadImageClosure2x1(co))
    }

    private fun saveViewAsImage(view: View): File? {
        // Uses the view's current laid-out size, so the bitmap matches what flAvatar shows on
        // screen.
        val viewHeight = view.height
        val viewWidth = view.width

        val bitmap = Bitmap.createBitmap(
            viewWidth,
            viewHeight,
            Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        val parent = "${cacheDir}${File.separator}"
        // Each snapshot gets a new timestamped file in the app cache directory.
        val file = File(parent, "view_${System.currentTimeMillis()}.png")
        FileUtils.createOrExistsFile(file)
        try {
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            // On a write failure the user is asked to retry and null is returned, which the caller
            // handles by dismissing the loading dialog.
            e.printStackTrace()
            KLog.e(TAG, "saveAvatar fail err: ${e.message}")
            Toast.makeText(this, "头像生成失败，请重试", Toast.LENGTH_SHORT).show()
            return null
        }
        return file
    }
}
