/*
 * Lets the user create or edit a theater role (name, setting text, avatar, voice and linked AI
 * character), then either hands the role back to the calling screen as JSON or saves it through
 * the view model first. initView reads the intent extras into roleDetail, the single mutable
 * model. Text watchers, view-model observers and EventBus handlers all write into roleDetail and
 * then redraw through refreshUI or updateButton. Avatar and voice results come back as events that
 * are accepted only when their taskId equals token. Whether saving goes to the server depends on
 * novelId being present, not on isRoleEdit.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.bean.AICreateImageResultEvent
import com.ixbevia.coslove.bean.AICreateVideoResultEvent
import com.ixbevia.coslove.bean.AIImageRoleCreatorExtra
import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.coslove.databinding.ActivityAiTheaterCreateRoleBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.storychat.create.ChooseImgDialog
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.removeFocusAndHideKeyboard
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.widget.dialog.LoadingStateDialog
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiTheaterCreateRoleActivity :
    BaseBindingActivity<ActivityAiTheaterCreateRoleBinding>() {

    /**
     * Set once in initView from roleDetail.code after roleData is parsed; if that code is null,
     * toString() gives the text "null", and both the event filters and the image-generation extras
     * use this value.
     */
    lateinit var token: String

    /**
     * Returned unchanged under "token" in the result intent so the caller can match the result to
     * its request.
     */
    var resultToken: String? = null
    /**
     * True only when a non-empty roleData extra was passed; it changes the title and button text
     * and loosens the duplicate-name check.
     */
    var isRoleEdit: Boolean = false //注意不要和下面的混淆了！

    /**
     * True when a non-empty novelId extra is present; saving then goes through
     * viewModel.createTheaterRole instead of returning the role directly.
     */
    var isEdit: Boolean = false
    var novelId: String? = null

    var role: String? = null

    /**
     * Read only in gotoAiGen, where both are forwarded into AIImageRoleCreatorExtra.
     */
    var desc: String? = null
    var title: String? = null

    private lateinit var loadDialog: LoadingStateDialog

    /**
     * Roles already in the script, parsed from the "filter" extra; used for the duplicate-name
     * check and passed to the role picker as hasSelectModels.
     */
    var filterRole: ArrayList<AiTheaterRole> = ArrayList()

    var roleDetail: AiTheaterRole = AiTheaterRole()

    val viewModel by viewModels<AiTheaterCreateViewModel>()

    /**
     * The order matters here: roleDetail must be parsed before token is derived from its code, and
     * the watchers must be attached before refreshUI so its setText calls also fill in the
     * counters and button state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        novelId = intent.getStringExtra("novelId")
        isEdit = !novelId.isNullOrEmpty()
        role = intent.getStringExtra("role")
        //如果是剧本编辑进来的
        val roleData = intent.getStringExtra("roleData")
        if (!roleData.isNullOrEmpty()) {
            isRoleEdit = true
            roleDetail = GsonUtil.gson.fromJson(roleData, AiTheaterRole::class.java)
        }

        resultToken = intent.getStringExtra("token")
        //角色 code 作为 AI 生成结果回调的任务标识
        token = roleDetail.code.toString()

        val filter = intent.getStringExtra("filter")
        if (filter != null) {
            val personListType = AiTheaterCreateRoleActivityInitViewPersonListTypeClosure1x1().type
            val roles = GsonUtil.gson.fromJson<List<AiTheaterRole>>(filter, personListType)
            filterRole.addAll(roles)
        }
        loadDialog = LoadingStateDialog(this, true)

        val immersionBar = ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
        //底部是否有导航栏
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.navigationBarColor(R.color.black)
            immersionBar.navigationBarDarkIcon(false)
        }
        immersionBar.init()
        //占位区域的高度
        var statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // Falls back to a fixed height when the bar reports zero, so the spacer view never
        // collapses.
        if (statusBarHeight == 0) {
            statusBarHeight = 64
        }
        binding.statusBar.layoutParams.height = statusBarHeight
        binding.statusBar.requestLayout()

        binding.btnBlack.clickWithTrigger {
            finish()
        }
        binding.btnGuide.clickWithTrigger {
            AiTheaterCreateRoleActivityInitViewClosure4(it)
        }


        if (isRoleEdit) {
            binding.title.text = "编辑角色"
            binding.btnCreateRole.text = "保存角色"
        }
        binding.roleDescWhy.setOnClickListener {
            createDialog().apply {
                title("角色设定说明")
                message("剧场角色设定不影响关联AI人物 的正常聊天中人设")
                leftButton("知道了") {
                    AiTheaterCreateRoleActivityInitViewClosure5x1x1(this)
                }
                noRightButton()
            }.show()
        }
        val nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The counter is display text only and does not limit input; a null Editable would be
            // stored as the text "null".
            override fun afterTextChanged(s: Editable?) {
                roleDetail.name = s.toString()
                binding.roleNameCount.text = "${s?.length ?: 0}/20"
                updateButton()
            }
        }
        binding.editRoleName.addTextChangedListener(nameWatcher)
        val descWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                roleDetail.setting = s.toString()
                binding.roleDescCount.text = "${s?.length ?: 0}/500"
                updateButton()
            }
        }
        binding.editRoleDesc.addTextChangedListener(descWatcher)
        binding.btnAddAiRole.clickWithTrigger {
            // The picked role comes back through the onSelect closure, and the roles in filterRole
            // are marked as already selected.
            val chooseDialog = ChooseTheaterRoleDialog(this, lifecycleScope, novelId, false)
            chooseDialog.showType = 1
            chooseDialog.hasSelectModels = filterRole
            chooseDialog.onSelect = AiTheaterCreateRoleActivityInitViewClosure8x1x1(this)
            chooseDialog.show()
        }
        binding.btnAddAvatar.clickWithTrigger {
            // With no avatar yet, this goes straight to AI generation; otherwise it offers a
            // dialog that starts from the current image.
            if (roleDetail.avatarUrl.isNullOrEmpty()) {
                gotoAiGen();
            } else {
                val chooseImgDialog = ChooseImgDialog(this, roleDetail.avatarUrl, false)
                chooseImgDialog.onAiCreate = AiTheaterCreateRoleActivityInitViewClosure9x1x1(this)
                chooseImgDialog.show()
            }
        }
        binding.btnAddVoice.clickWithTrigger {
            // The voice is picked on a web page keyed by token, and the choice returns as an
            // AICreateVideoResultEvent.
            WebUrl.CHOOSE_THEATER_ROLE_VOICE.webParams("id", token).navToWebPager()
        }
        binding.btnCreateRole.clickWithTrigger {
            // updateButton only dims the button, so this click handler must check validity again.
            if (!roleDetail.isLegal()) {
                ToastUtils.show("还有人物信息尚未补全哦")
                return@clickWithTrigger
            }
            // Names must be unique within the script. When editing role code A named "Li", a
            // filter entry with code A and name "Li" passes, but code B with "Li" is rejected.
            // When creating, any match is rejected, and empty names never count as a match.
            for (item in filterRole) {
                if (!item.name.isNullOrEmpty() && item.name == roleDetail.name) {
                    if (isRoleEdit) {
                        if (item.code != roleDetail.code) {
                            ToastUtils.show("剧本内已经有同名人物了，改个名称试试吧")
                            return@clickWithTrigger
                        }
                    } else {
                        ToastUtils.show("剧本内已经有同名人物了，改个名称试试吧")
                        return@clickWithTrigger
                    }
                }
            }
            // Both branches end with the same result extras; the server path does this later, in
            // the aiTheaterRoleLd observer.
            if (isEdit) {
                roleDetail.novelId = novelId
                viewModel.createTheaterRole(roleDetail)
            } else {
                val intent = Intent()
                intent.putExtra("data", GsonUtil.gson.toJson(roleDetail))
                intent.putExtra("token", resultToken)
                intent.putExtra("isRoleEdit", isRoleEdit)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        initObserver()
        // Registered here and unregistered in onDestroy, so the two event handlers run only while
        // this screen exists.
        EventBusUtils.register(this)
        // Only a non-null role starts a fetch; the loading dialog shown there is dismissed by the
        // roleDetailLd observer.
        getRoleDetail(role)
        refreshUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * The setText calls re-fire both watchers, which write the same text back into roleDetail and
     * update the counters.
     */
    internal fun refreshUI() {
        binding.editRoleName.setText(roleDetail.name)
        binding.editRoleDesc.setText(roleDetail.setting)
        binding.selectTip2.text = roleDetail.voiceName
        binding.selectTip3.text = roleDetail.roleName
        if (roleDetail.avatarUrl.isNullOrEmpty()) {
            binding.ivCover.loadImage(
                R.drawable.ic_create_ai_theater_role_default,
                AiTheaterCreateRoleActivityRefreshUIClosure
            )
        } else {
            binding.ivCover.loadImage(
                roleDetail.avatarUrl,
                AiTheaterCreateRoleActivityRefreshUIClosure2
            )
        }
        updateButton()
    }

    /**
     * The valid and invalid backgrounds share one hex color; the second has a 66 alpha prefix, so
     * the button looks faded while the role is incomplete.
     */
    private fun updateButton() {
        if (roleDetail.isLegal()) {
            binding.btnCreateRole.background = ShapeBuilder().apply {
                corner(50.getSw2px())
                solid("#5D2BF2")
            }.build()
        } else {
            binding.btnCreateRole.background = ShapeBuilder().apply {
                corner(50.getSw2px())
                solid("#665D2BF2")
            }.build()
        }
    }

    private fun initObserver() {
        // The loader is dismissed even when the result is null. The fetched name fills both name
        // and roleName, and avatarUrl and code are left as they were.
        viewModel.roleDetailLd.observe(this) {
            loadDialog.dismiss()
            it?.let {
                roleDetail.name = it.name
                roleDetail.roleName = it.name
                roleDetail.role = it.role
                roleDetail.sourceRoleId = it.sourceRoleId
                roleDetail.voiceId = it.voiceId
                roleDetail.voiceName = it.voiceName
                roleDetail.speed = it.speed
                roleDetail.pitch = it.pitch
                roleDetail.vol = it.vol
                roleDetail.setting = it.setting
                refreshUI()
            }
        }
        // A non-null result means the save succeeded; the server id is copied in before the role
        // is serialized back to the caller.
        viewModel.aiTheaterRoleLd.observe(this) {
            it?.let {
                ToastUtils.show("保存成功")
                roleDetail.id = it.id
                val intent = Intent()
                intent.putExtra("data", GsonUtil.gson.toJson(roleDetail))
                intent.putExtra("token", resultToken)
                intent.putExtra("isRoleEdit", isRoleEdit)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun getRoleDetail(role: String?) {
        role?.let {
            loadDialog.show()
            viewModel.getRoleDetail(it)
        }
    }

    /**
     * Delivered on the main thread so refreshUI can touch views; results carrying another taskId
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: AICreateImageResultEvent) {
        if (event.taskId == token) {
            roleDetail.avatarUrl = event.url
            refreshUI()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: AICreateVideoResultEvent) {
        // Only the voice fields are replaced; the name and setting stay as the user typed them.
        if (event.taskId == token) {
            roleDetail.voiceId = event.videoId
            roleDetail.voiceName = event.name
            roleDetail.speed = event.speed
            roleDetail.pitch = event.pitch
            roleDetail.vol = event.vol
            refreshUI()
        }
    }

    /**
     * On any touch-down while an EditText has focus, focus and the keyboard are cleared first, and
     * the event is still dispatched normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                v.removeFocusAndHideKeyboard(this, event)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Checks the EditText contents rather than roleDetail, and requires both a name and a setting
     * before opening the image generator.
     */
    internal fun gotoAiGen() {
        if (binding.editRoleName.text.toString().isEmpty()) {
            ToastUtils.show("请填写角色名称")
            return
        }
        if (binding.editRoleDesc.text.toString().isEmpty()) {
            ToastUtils.show("请先填写角色设定")
            return
        }
        reportEvent(
            "click",
            "select_theatre_picture",
            "theater_creation",
            "use_scenario", "character_image",
            "picture_type", "ai_generation"
        )
        val bundle = Bundle()
        // Gives the bundle the class loader of AIImageRoleCreatorExtra so the Parcelable extra can
        // be resolved when the bundle is read.
        bundle.classLoader = AIImageRoleCreatorExtra::class.java.classLoader
        // The taskId is token, so the generated image returns through the AICreateImageResultEvent
        // handler above.
        bundle.putString("taskId", token)
        bundle.putString("type", "theater")
        bundle.putString("resourceId", novelId)
        bundle.putInt("imageType", 3)
        bundle.putParcelable(
            "roleImageExtra", AIImageRoleCreatorExtra(
                novelId,
                token,
                roleDetail.role,
                binding.editRoleName.text.toString(),
                title,
                desc,
                playRoleSetting = binding.editRoleDesc.text.toString()
            )
        )
        ARouterUtils.go("/main/CreateAIImagePage", bundle)
    }
}
