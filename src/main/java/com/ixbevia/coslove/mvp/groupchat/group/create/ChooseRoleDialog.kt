/*
 * Bottom-sheet dialog for picking roles, with a keyword search box, a horizontal strip of roles
 * already picked and a list of roles to choose from. The host sets the onSearch, onAdd and
 * isMaxLimit callbacks, answers each search by calling setModels, and gets the picked roles back
 * through onAdd. setModels marks incoming roles already present in hasSelectModels, and
 * refreshSelectUI switches between the picked strip and the search icon. Every method that touches
 * binding needs onCreate to have run first, since binding is lateinit.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.databinding.DialogCreateGroupRoleListBinding
import com.ixbevia.coslove.databinding.ItemCreateGroupRoleListSearchBinding
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.removeFocusAndHideKeyboard
import com.ixbevia.coslove.utils.kt.setUpBottomDialogWindow
import com.ixbevia.coslove.utils.kt.webParams
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage

/**
 * 角色选择列表
 */
class ChooseRoleDialog(context: Context, val scene: String = "groupChat") : BaseDialog(context, R.style.dialog_privacy) {
    lateinit var binding: DialogCreateGroupRoleListBinding
    var isMaxLimit: ((Int) -> Boolean)? = null
    var onAdd: ((List<CreateGroupRole>) -> Unit)? = null
    var onSearch: ((String) -> Unit)? = null
    private val keyboardMutual: KeyboardMutual by lazy(ChooseRoleDialogKeyboardMutualClosure2)

    /**
     * Picked roles; the same list instance is shown by rvSelect, checked by setModels and handed
     * to onAdd.
     */
    var hasSelectModels: ArrayList<CreateGroupRole> = arrayListOf()
    var localModels: ArrayList<CreateGroupRole> = arrayListOf()

    init {
        this.window.setUpBottomDialogWindow()
        this.window?.setWindowAnimations(R.style.RSSJBottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView: View =
            layoutInflater.inflate(R.layout.dialog_create_group_role_list, null)
        setContentView(mView)
        binding = DialogCreateGroupRoleListBinding.bind(mView)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    override fun show() {
        // Before the first show, onCreate has not run and binding is unset, so clearing is
        // skipped. Clearing here happens before super.show, so isShowing is still false and the
        // text watcher does not fire onSearch.
        if (::binding.isInitialized) {
            binding.etKeyword.setText("")
        }
        super.show()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On every touch-down, a focused EditText is passed to the helper together with the event
        // before normal dispatch continues.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            (currentFocus as? EditText)?.removeFocusAndHideKeyboard(context, ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun initView() {
        binding.btnCancel.clickWithTrigger {
            dismiss()
        }

        binding.btnBuildRole.clickWithTrigger {
            // The dialog closes before the web page opens; the page gets this dialog's scene,
            // which is "groupChat" by default.
            dismiss()
            WebUrl.CREATE_ROLE_URL.webParams("scene", scene).navToWebPager()
        }

        binding.btnDelete.clickWithTrigger {
            binding.etKeyword.setText("")
        }

        binding.etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while there is text, and onSearch runs only for
                // edits made while the dialog is visible.
                binding.btnDelete.isVisible = s.isNullOrEmpty().not()
                if (isShowing) {
                    onSearch?.invoke(s.toString())
                }
            }

        })

        binding.btnAdd.clickWithTrigger {
            // The live list is passed, not a copy, so later changes to hasSelectModels reach
            // whatever the callback keeps.
            onAdd?.invoke(hasSelectModels)
            dismiss()
        }


        // The picked strip binds only each role's avatar, cropped to fill.
        binding.rvSelect.linear(0).setup {
            addType<CreateGroupRole>(R.layout.item_create_group_role_list_search)
            onBind {
                val model: CreateGroupRole = getModel()
                val bind = getBinding<ItemCreateGroupRoleListSearchBinding>()
                bind.ivAvatar.loadImage(model.avatarUrl) {
                    centerCrop()
                }
            }
        }

        binding.rvRole.linear().setup {
            addType<CreateGroupRole>(R.layout.item_create_group_role_list)
            // The list holds role rows plus one Int footer row, added by setModels.
            addType<Int>(R.layout.item_create_group_role_list_foot)
            onBind(ChooseRoleDialogInitViewClosure7x1(this@ChooseRoleDialog))
        }
    }

    fun setModels(models: List<CreateGroupRole>, isSearch: Boolean = false) {
        localModels.clear()
        // Matching is by role. For example, if role "A" is in hasSelectModels, an incoming model
        // with role "A" gets isSelect = true. Models that match nothing keep whatever flag they
        // came with.
        models.forEach { lm ->
            hasSelectModels.forEach { sm ->
                if (lm.role == sm.role) {
                    lm.isSelect = true
                }
            }
        }
        localModels.addAll(models)
        binding.rvRole.bindingAdapter.run {
            this.models = localModels
            // The footer Int is appended after the roles at index modelCount: 2 for search
            // results, 1 otherwise.
            if (isSearch) {
                addModel(modelCount, 2)
            } else {
                addModel(modelCount, 1)
            }
        }
        refreshSelectUI()
    }

    fun refreshSelectUI() {
        // With nothing picked, the strip is hidden, the search icon is shown, and the add button
        // uses the same color at partial alpha (0x88). It becomes fully opaque once something is
        // picked.
        if (hasSelectModels == null || hasSelectModels.isEmpty()) {
            binding.rvSelect.visibility = View.GONE
            binding.ivSearch.visibility = View.VISIBLE
            binding.btnAdd.background =
                ShapeBuilder().apply {
                    corner(50f)
                    solid("#885D2BF2")
                }.build()
        } else {
            binding.rvSelect.visibility = View.VISIBLE
            binding.ivSearch.visibility = View.GONE
            binding.rvSelect.bindingAdapter.models = hasSelectModels
            binding.btnAdd.background =
                ShapeBuilder().apply {
                    corner(50f)
                    solid("#5D2BF2")
                }.build()
        }
    }

    fun getSelectNum(): Int {
        // Counts picked roles only, not the roles in the current list.
        return hasSelectModels.size
    }
}
