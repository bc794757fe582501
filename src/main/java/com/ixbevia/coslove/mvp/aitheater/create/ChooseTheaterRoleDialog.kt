/*
 * A bottom-sheet dialog that fetches a role list from the host API by search keyword and shows it
 * in a list. Typing in the keyword box reloads the list while the dialog is showing, and each new
 * request cancels the one before it. setModels filters fetched roles against the roles in
 * hasSelectModels, and in type 0 also lists those roles first. The build-role button closes the
 * dialog and then calls onBuildNewRole.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.coslove.databinding.DialogCreateAiTheaterRoleListBinding
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.removeFocusAndHideKeyboard
import com.ixbevia.coslove.utils.kt.setUpBottomDialogWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class ChooseTheaterRoleDialog(
    context: Context,
    val scope: CoroutineScope,
    val novelId: String? = null,
    val needShowBtn: Boolean = true
) : BaseDialog(context, R.style.dialog_privacy) {
    lateinit var binding: DialogCreateAiTheaterRoleListBinding
    var onSelect: ((CreateGroupRole) -> Unit)? = null
    var onTheaterRoleSelect: ((AiTheaterRole) -> Unit)? = null
    var onBuildNewRole: (() -> Unit)? = null

    /**
     * Only 0 and 1 are handled by setModels; any other value leaves the list unchanged.
     */
    var showType: Int = 0
    var hasSelectModels: ArrayList<AiTheaterRole> = arrayListOf()
    var chapterTheaterRole: ArrayList<AiTheaterRole> = arrayListOf()

    private val keyboardMutual: KeyboardMutual by lazy(ChooseTheaterRoleDialogKeyboardMutualClosure2)

    private var roleListJob: Job? = null

    /**
     * Runs in the constructor, before onCreate, so the window's look and animation are set before
     * the content view exists.
     */
    init {
        // 设置弹窗的窗口 并且设置弹窗显示的背景透明度
        window.setUpBottomDialogWindow()
        // 开启弹窗动画
        window?.setWindowAnimations(R.style.RSSJBottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 拿到自定义的View
        val mView = layoutInflater.inflate(R.layout.dialog_create_ai_theater_role_list, null)
        setContentView(mView)
        // binding must be assigned before initView, which reads it straight away.
        binding = DialogCreateAiTheaterRoleListBinding.bind(mView)
        setCancelable(true) //点击空白处是否关闭弹窗
        setCanceledOnTouchOutside(true)
        initView()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the press that starts a gesture clears focus and hides the keyboard; the event is
        // still passed on, so the touched view gets the tap as well.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            (currentFocus as? EditText)?.removeFocusAndHideKeyboard(context, ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun initView() {
        binding.btnBuildRole.isVisible = needShowBtn
        binding.btnCancel.clickWithTrigger { dismiss() }
        binding.btnBuildRole.clickWithTrigger {
            dismiss()
            onBuildNewRole?.invoke()
        }
        binding.btnDelete.clickWithTrigger { binding.etKeyword.setText("") }
        binding.etKeyword.addTextChangedListener(
            afterTextChanged = { s ->
                binding.btnDelete.isVisible = !s.isNullOrEmpty()
                if (isShowing) {
                    chooseRoleList(s.toString(), !s.isNullOrEmpty())
                }
            }
        )
        binding.rvRole.linear().setup {
            // Both item types use the same layout, so one list can mix fetched roles and already
            // chosen roles.
            addType<CreateGroupRole>(R.layout.item_create_ai_theater_role_list)
            addType<AiTheaterRole>(R.layout.item_create_ai_theater_role_list)
            onBind(ChooseTheaterRoleDialogInitViewClosure5x1(this, this@ChooseTheaterRoleDialog))
        }

        // First load, with an empty keyword, so the list is filled without a search.
        chooseRoleList("", false)
    }

    fun setModels(models: List<CreateGroupRole>, isSearch: Boolean = false) {
        when (showType) {
            // Drops a fetched role when any selected role with a non-empty role value has the same
            // role. For example, with selected roles A and B and fetched roles A and C, only C is
            // shown.
            1 -> {
                val temp = mutableListOf<Any>()
                models.forEach {
                    var needFilter = false
                    hasSelectModels.forEach { role ->
                        if (!role.role.isNullOrEmpty() && it.role == role.role)
                            needFilter = true
                    }
                    if (!needFilter) temp.add(it)
                }
                binding.rvRole.bindingAdapter.models = temp
                binding.tvTip.isVisible = !isSearch
            }

            0 -> {
                val temp = mutableListOf<Any>()
                // Selected roles go first, except those already in chapterTheaterRole. Matching
                // uses code when novelId is null or empty, and id otherwise. An empty key on the
                // chapter side never matches.
                hasSelectModels.forEach {
                    var needFilter = false
                    if (novelId.isNullOrEmpty()) {
                        chapterTheaterRole.forEach { role ->
                            if (!role.code.isNullOrEmpty() && it.code == role.code)
                                needFilter = true
                        }
                    } else {
                        chapterTheaterRole.forEach { role ->
                            if (!role.id.isNullOrEmpty() && it.id == role.id)
                                needFilter = true
                        }

                    }
                    if (!needFilter) temp.add(it)
                }

                // Same filter as type 1, added after the selected roles.
                models.forEach {
                    var needFilter = false
                    hasSelectModels.forEach { role ->
                        if (!role.role.isNullOrEmpty() && it.role == role.role)
                            needFilter = true
                    }
                    if (!needFilter) temp.add(it)
                }
                binding.rvRole.bindingAdapter.models = temp
                // The tip is shown only for the unfiltered list and hidden for search results.
                binding.tvTip.isVisible = !isSearch
            }
        }

    }

    fun chooseRoleList(keyword: String? = null, isSearch: Boolean = false) {
        // A null keyword is sent as an empty string. The request runs on IO_COS_LOVE, and errors
        // from it go to the catch handler rather than to the collector.
        val roleFlow = getHostApi().chooseRoleList(keyword ?: "")
            .asHttpData<RoleListResult>().checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(ChooseTheaterRoleDialogChooseRoleListClosure())
        // 将结果映射到弹窗列表上
        roleListJob?.cancel()
        // Cancelling the previous job first stops a slower reply to an older keyword from
        // replacing newer results. The job runs in the scope passed in, not in one owned by the
        // dialog.
        roleListJob = ChooseTheaterRoleDialogChooseRoleListInlinedMapClosure(roleFlow, this, isSearch)
            .launchIn(scope)
    }
}
