/*
 * Shows a dialog that slides up from the bottom for creating or editing a chat identity: avatar,
 * gender, name, brief and a default switch, for either a regular chat or an AI group chat.
 * onCreate wires the inputs, and gender clicks and text edits run checkBtnEnable, which updates
 * the enable flag and restyles the confirm button. Confirm calls editIdentity, which uploads a
 * local avatar file first when there is one and otherwise goes straight to editIdentityImpl.
 * editIdentityImpl posts the form through hostApi and launches the result flow in MainScope. A
 * window keyboard listener and touch listeners share nameScroll, descScroll and currImeHeight to
 * shift dialogLayout up so the touched field stays above the keyboard.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.collection.ArrayMap
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.bean.JsCutOptionBean
import com.ixbevia.coslove.bean.RoleIdentity
import com.ixbevia.coslove.databinding.DialogIdentityEditBinding
import com.ixbevia.coslove.photoalbum.PhotoAlbum
import com.ixbevia.coslove.photoalbum.PhotoAlbumImpl
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.keyboardmutual.hideKeyboard
import com.ixbevia.coslove.utils.keyboardmutual.setWindowKeyboardListener
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.toMultipartBodyPart
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.widget.dialog.LoadingStateDialog
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import java.io.File

/**
 * isCreateIdentity picks the title and sends identityId 0, and isAiGroupChat hides layout2, turns
 * off the form checks and sends type 1. identity prefills the form, and role is sent by
 * userIdentityWhenFirstCreate.
 */
class IdentityEditDialog(
    context: Context,
    var isCreateIdentity: Boolean,
    var isFirstCreateIdentity: Boolean,
    var isAiGroupChat: Boolean,
    var role: String? = null,
    var aiGroupId: String? = null,
    var identity: RoleIdentity? = null,
    var refreshCallback: ((RoleIdentity) -> Unit)? = null
) : BaseDialog(context, R.style.dialog_privacy) {

    lateinit var binding: DialogIdentityEditBinding
    /**
     * Reused by setWindowKeyboardListener on each callback instead of allocating a new Rect per
     * layout pass.
     */
    private val rect = Rect()

    /**
     * Holds either the identity's avatarUrl or a local file path; editIdentity tells them apart by
     * the http prefix and whether the file exists.
     */
    internal var currAvatarPath: String? = null

    /**
     * 1 and 2 are the two gender buttons; 0 is only treated as "not chosen" by checkBtnEnable and
     * the confirm toasts.
     */
    internal var currSex = 1

    /**
     * Which field was last touched; scrollBottom uses these to decide which view must stay above
     * the keyboard.
     */
    private var nameScroll = false
    private var descScroll = false

    /**
     * Last keyboard height reported while it is shown; scrollNormal resets it to 0 when the
     * keyboard hides.
     */
    private var currImeHeight: Int = 0
    private var enable = false
    private var isDefault = 0 //是否为默认身份（0不是，1是）

    init {
        window.setUpDialogWindow(null)
        currSex = 1
        // AI group chats start enabled, and checkBtnEnable keeps them that way.
        enable = isAiGroupChat
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView: View = layoutInflater.inflate(R.layout.dialog_identity_edit, null)
        setContentView(mView)

        binding = DialogIdentityEditBinding.bind(mView)
        setCancelable(true) //控制按返回键dialog是否关闭
        setCanceledOnTouchOutside(true) //控制点击dialog外部是否关闭
        // Stays null when there is no current activity, so every later show and dismiss on it goes
        // through a safe call and then does nothing.
        loadDialog = currentActivity()?.let { LoadingStateDialog(it, mOutSideCancel = true) }
        binding.run {
            btnClose.setOnClickListener {
                editName.hideKeyboard()
                dismiss()
            }

            layout2.isVisible = !isAiGroupChat

            // Opens a single-image picker with auto-crop and passes the result handler, built with
            // this dialog, to jump; it returns early when there is no current activity. The cast
            // requires that activity to be a FragmentActivity.
            val selectAvatar = View.OnClickListener {
                val act = currentActivity()
                act ?: return@OnClickListener
                PhotoAlbum.from(
                    act as FragmentActivity, PhotoAlbumImpl.Config()
                        .count(1)
                        .autoCut(true)
                        .jsCutOptionBean(JsCutOptionBean(300, 300))
                )
                    .jump(IdentityEditDialogOnCreateClosure3x1(this@IdentityEditDialog))
            }

            avatarView.setOnClickListener(selectAvatar)
            btnCamera.setOnClickListener(selectAvatar)

            val selectBoy = View.OnClickListener {
                currSex = 1
                ivSelectBoy.setImageResource(R.drawable.ic_identity_select)
                ivSelectGirl.setImageResource(R.drawable.ic_identity_unselect)
                checkBtnEnable()
            }
            ivSelectBoy.setOnClickListener(selectBoy)
            ivSelectBoy2.setOnClickListener(selectBoy)
            tvSelectBoy.setOnClickListener(selectBoy)

            val selectGirl = View.OnClickListener {
                currSex = 2
                ivSelectBoy.setImageResource(R.drawable.ic_identity_unselect)
                ivSelectGirl.setImageResource(R.drawable.ic_identity_select)
                checkBtnEnable()
            }
            ivSelectGirl.setOnClickListener(selectGirl)
            ivSelectGirl2.setOnClickListener(selectGirl)
            tvSelectGirl.setOnClickListener(selectGirl)

            sfSwitch.setOnCheckedChangeListener { _, isChecked -> isDefault = if (isChecked) 1 else 0 }

            // On ACTION_DOWN it records whether the name or the description field was touched. It
            // returns false so the EditText still gets the touch for focus and cursor placement.
            val onTouch = View.OnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (v.id == editName.id) {
                        nameScroll = true
                        descScroll = false
                    } else {
                        nameScroll = false
                        descScroll = true
                    }
                    // If the keyboard is already up, touching the description field shifts the
                    // layout at once using the stored height. Touching the name field waits for
                    // the keyboard listener instead.
                    if (currImeHeight != 0 && descScroll) scrollBottom(currImeHeight)
                }
                false
            }

            editDesc.setOnTouchListener(onTouch)
            editName.setOnTouchListener(onTouch)

            editName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    checkBtnEnable()
                }
            })

            editDesc.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    checkBtnEnable()
                }
            })

            btnEnter.setOnClickListener {
                // The toasts are checked in order, and only the first failing condition is shown
                // before the click is ignored.
                if (!enable) {
                    when {
                        isAiGroupChat && currAvatarPath.isNullOrEmpty() -> ToastUtils.show("请上传头像")
                        currSex == 0 -> ToastUtils.show("请上选择性别")
                        editName.text.isNullOrEmpty() -> ToastUtils.show("请填写名称")
                        editDesc.text.isNullOrEmpty() -> ToastUtils.show("请填写简介")
                    }
                    return@setOnClickListener
                }
                editIdentity()
            }

            // Records the keyboard height on every callback. A hide resets the layout, and a show
            // shifts it for the field last touched.
            window?.setWindowKeyboardListener(rootLayout, rect) { height, isShow ->
                currImeHeight = height
                if (!isShow) scrollNormal()
                else scrollBottom(height)
            }

            if (isCreateIdentity) {
                titleTip.isVisible = true
                title.text = "新增我的身份"

                // An AI group identity being created from an existing one is prefilled; any other
                // create starts with empty fields and the camera badge hidden.
                if (isAiGroupChat && identity != null) {
                    fillUpIdentity()
                } else {
                    btnCamera.isVisible = false
                    editName.setText("")
                    ivSelectBoy.setImageResource(R.drawable.ic_identity_select)
                    ivSelectGirl.setImageResource(R.drawable.ic_identity_unselect)
                    editDesc.setText("")

                    // Non-AI creation starts with the dimmed button style, because the fields are
                    // empty and checkBtnEnable has not run yet.
                    if (!isAiGroupChat) {
                        btnEnter.background = ShapeBuilder().apply {
                            corner(50f)
                            solid("#805D2BF2")
                        }.build()
                        btnEnter.setTextColor("#80FFFFFF".parseColor())
                    }
                }
            } else {
                titleTip.isVisible = false
                btnCamera.isVisible = true
                title.text = "编辑我的身份"
                btnEnter.text = "确认修改"
                // Prefill runs before checkBtnEnable so the button style reflects the loaded name
                // and brief.
                fillUpIdentity()
                checkBtnEnable()
            }
        }
    }

    private fun fillUpIdentity() {
        currAvatarPath = identity?.avatarUrl

        // The outlined avatar and camera badge are shown only when the identity already has an
        // avatar URL.
        if (!identity?.avatarUrl.isNullOrEmpty()) {
            binding.run {
                avatarView.loadImage(identity?.avatarUrl)
                avatarView.setStrokeWidth(2.getDp2px())
                avatarView.setStrokeColor("#48466E".parseColor())
                btnCamera.isVisible = true
            }
        }

        binding.run {
            editName.setText(identity?.nickname)
            sfSwitch.isChecked = identity?.isDefault == 1
            // Gender 0 clears both marks but leaves currSex at its previous value (1 from init).
            // Any value other than 0 or 1 is shown as the second option.
            when (identity?.gender) {
                0 -> {
                    ivSelectBoy.setImageResource(R.drawable.ic_identity_unselect)
                    ivSelectGirl.setImageResource(R.drawable.ic_identity_unselect)
                }
                1 -> {
                    currSex = 1
                    ivSelectBoy.setImageResource(R.drawable.ic_identity_select)
                    ivSelectGirl.setImageResource(R.drawable.ic_identity_unselect)
                }
                else -> {
                    currSex = 2
                    ivSelectBoy.setImageResource(R.drawable.ic_identity_unselect)
                    ivSelectGirl.setImageResource(R.drawable.ic_identity_select)
                }
            }
            editDesc.setText(identity?.brief)
        }
    }

    /**
     * In AI group chats the button is always enabled and keeps its current look. Otherwise it
     * needs a gender plus non-empty name and brief, and the button is redrawn solid or with the
     * #80-prefixed colors.
     */
    internal fun checkBtnEnable() {
        if (isAiGroupChat) enable = true
        else {
            enable = currSex != 0 && !binding.editName.text.isNullOrEmpty()
                    && !binding.editDesc.text.isNullOrEmpty()

            if (enable) {
                binding.btnEnter.background = ShapeBuilder().apply {
                    corner(50f)
                    solid("#5D2BF2")
                }.build()
                binding.btnEnter.setTextColor("#FFFFFF".parseColor())
            } else {
                binding.btnEnter.background = ShapeBuilder().apply {
                    corner(50f)
                    solid("#805D2BF2")
                }.build()
                binding.btnEnter.setTextColor("#80FFFFFF".parseColor())
            }
        }
    }

    internal var loadDialog: LoadingStateDialog? = null
    private fun editIdentity() {
        loadDialog?.show("创建中")
        // Uploads first only for a non-empty path that does not start with "http" and names an
        // existing file. A remote URL or a missing file is sent to editIdentityImpl unchanged.
        if (!currAvatarPath.isNullOrEmpty() && currAvatarPath?.startsWith("http") == false
            && currAvatarPath?.let { File(it).exists() } == true
        ) {
            uploadAvatar()
        } else {
            editIdentityImpl()
        }
    }

    internal fun editIdentityImpl() {
        val params = ArrayMap<String, Any?>().apply {
            put("avatarUrl", currAvatarPath)
            put("brief", binding.editDesc.text.toString())
            put("gender", currSex)
            // Creation always sends 0; editing sends the identity id, falling back through orDef
            // when it is null.
            put("identityId", if (isCreateIdentity) 0L else identity?.id.orDef())
            put("isDefault", isDefault)
            put("nickname", binding.editName.text.toString())
            put("type", if (isAiGroupChat) 1 else 0)

            if (isAiGroupChat) {
                // aiGroupId is added only for AI group chats and only when non-empty, so the key
                // is absent otherwise.
                if (aiGroupId.isNullOrEmpty().not()) {
                    put("aiGroupId", aiGroupId)
                }
            }
        }

        // flowOn moves the request onto IO_COS_LOVE, and collection via launchIn(MainScope()) runs
        // on the main thread. catch turns any upstream failure into a toast and closes the loading
        // dialog.
        val result = hostApi.editIdentity(params.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch { exception ->
                ToastUtils.show(exception.message)
                loadDialog?.dismiss()
            }

        // The checked result is passed through three nested wrapper types, each given this dialog
        // and the middle one also given params, and the outermost is launched.
        IdentityEditDialogEditIdentityImplInlinedMapClosure3(
            IdentityEditDialogEditIdentityImplInlinedMapClosure2(
                IdentityEditDialogEditIdentityImplInlinedMapClosure(result, this),
                params,
                this
            ),
            this
        ).launchIn(MainScope())
    }

    /**
     * Sends the new identity's id with the role to useIdentity. This chain uses checkCode and adds
     * no catch step of its own.
     */
    internal fun userIdentityWhenFirstCreate(info: RoleIdentity) {
        val params = ArrayMap<String, Any?>().apply {
            put("identityId", info.id)
            put("role", role)
        }

        val result = hostApi.useIdentity(params.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)

        IdentityEditDialogUserIdentityWhenFirstCreateInlinedMapClosure(result, this)
            .launchIn(MainScope())
    }

    /**
     * Sends the local file in currAvatarPath as a multipart part, tagged with scene "role" and
     * media type "image". A failure toasts and closes the loading dialog like editIdentityImpl
     * does.
     */
    private fun uploadAvatar() {
        val params = ArrayMap<String, Any>().apply {
            put("scene", "role")
            put("mediaType", "image")
        }

        val result = hostApi.uploadMedia(params, File(currAvatarPath).toMultipartBodyPart())
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch { exception ->
                ToastUtils.show(exception.message)
                loadDialog?.dismiss()
            }

        IdentityEditDialogUploadAvatarInlinedMapClosure(result, this)
            .launchIn(MainScope())
    }

    /**
     * Both the background and the panel start one full real screen height below their place and
     * slide to 0 over 350 ms.
     */
    override fun show() {
        super.show()
        val screenHeight = UIUtils.getRealHeight(context).toFloat()
        binding.bgView.animTranslationY(screenHeight, 0f, 350)
        binding.dialogLayout.animTranslationY(screenHeight, 0f, 350)
    }

    override fun dismiss() {
        val screenHeight = UIUtils.getRealHeight(context).toFloat()
        binding.bgView.animTranslationY(0f, screenHeight, 350)
        // super.dismiss is passed as the panel animation's callback, so the window is not removed
        // here; both views slide down by the screen height first.
        binding.dialogLayout.animTranslationY(0f, screenHeight, 350) { super.dismiss() }
    }


    /**
     * Clears the touch flags and keyboard height, snaps the panel back to 0 and shows bottomBg
     * again.
     */
    private fun scrollNormal() {
        nameScroll = false
        descScroll = false
        currImeHeight = 0
        binding.dialogLayout.translationY = 0f
        binding.bottomBg.isVisible = true
    }

    private fun scrollBottom(imeHeight: Int) {
        if (nameScroll) {
            val edit1Location = IntArray(2)
            binding.nameDesc.getLocationOnScreen(edit1Location)
            // Each field is given a fixed extra height below its top edge, 44dp for nameDesc and
            // 125dp for editDesc. Its bottom is its screen y plus that height.
            translationY(edit1Location[1], 44.getDp2px(), imeHeight)
        }
        if (descScroll) {
            val edit2Location = IntArray(2)
            binding.editDesc.getLocationOnScreen(edit2Location)
            translationY(edit2Location[1], 125.getDp2px(), imeHeight)
        }
    }

    /**
     * Moves the panel up only when the gap between the field's bottom and the real screen bottom
     * is smaller than the keyboard. Example: screen 2000, y 1400, height 132 gives btnY 1532 and a
     * gap of 468. With imeHeight 800 the offset is 332, so the panel animates from 0 to -332.
     */
    private fun translationY(y: Int, height: Int, imeHeight: Int) {
        val screenHeight = UIUtils.getRealHeight(context)
        val btnY = y + height
        val btnToBottomHeight = screenHeight - btnY

        if (btnToBottomHeight < imeHeight) {
            val offset = imeHeight - btnToBottomHeight
            // If the panel is already shifted, the new offset is added on top of the current
            // translation. A panel at -332 with another 332 offset moves to -664.
            if (binding.dialogLayout.translationY < 0) {
                val from = binding.dialogLayout.translationY
                val to = from - offset
                binding.dialogLayout.animTranslationY(from, to, 100)
            } else binding.dialogLayout.animTranslationY(0f, -offset.toFloat(), 100)
            binding.bottomBg.isVisible = false
        }
    }

    /**
     * Hides the keyboard and restores the layout so the panel is not left shifted when the dialog
     * stops.
     */
    override fun onStop() {
        super.onStop()
        binding.editDesc.hideKeyboard()
        scrollNormal()
    }
}
