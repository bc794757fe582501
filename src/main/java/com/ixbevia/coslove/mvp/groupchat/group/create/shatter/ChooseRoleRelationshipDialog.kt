/*
 * Shows a bottom-anchored dialog listing group roles so the user can pick one, and reports the
 * pick through onSelect. The init block sets up the window: bottom gravity, full width, half dim
 * and layout behind the status bar. onCreate inflates and binds the layout, wires dismissal, then
 * calls initView to fill the list. The list is the given roles with a self entry of role "0" put
 * first, minus any entry whose role equals filterRole.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.databinding.DialogCreateGroupRelationshipRoleListBinding
import com.ixbevia.coslove.databinding.ItemCreateGroupRelationshipRoleBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.teltevia.glidedslib.loadImage

/**
 * 选择关系（角色）
 */
class ChooseRoleRelationshipDialog
(
    context: Context,
    val roles: List<CreateGroupRole>,
    val filterRole: String? = null
) : BaseDialog(context, R.style.dialog_privacy) {
    // Assigned only in onCreate; initView reads it, so calling initView before onCreate throws.
    lateinit var binding: DialogCreateGroupRelationshipRoleListBinding
    // Receives the tapped row's role, which is "0" for the self entry; the dialog is dismissed
    // after the call either way.
    var onSelect: ((String?) -> Unit)? = null

    init {
        //调整Windows属性
        window?.let {
            //获取LayoutParams
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            // layoutInDisplayCutoutMode exists only from API 28, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            params.windowAnimations = R.anim.dialog_alpha_anim
            //给Window设置LayoutParams
            it.attributes = params
            // Dims the content behind the dialog to half strength.
            it.setDimAmount(0.5f)
            //调整DecorView
            it.decorView.setPadding(0, 0, 0, 0)
            //设置Window大小
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            //由Window绘制系统栏背景
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //内容延伸到状态栏下方
            val flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            it.decorView.systemUiVisibility = flag
        }
        // Runs after the block above, so this style replaces the windowAnimations value set there.
        window?.setWindowAnimations(R.style.RSSJBottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView = layoutInflater.inflate(R.layout.dialog_create_group_relationship_role_list, null)
        setContentView(mView)
        binding = DialogCreateGroupRelationshipRoleListBinding.bind(mView)
        binding.btnClose.click {
            dismiss()
        }
        // Taps on the root layout close the dialog just as the close button does.
        binding.rootLayout.click {
            dismiss()
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    fun initView() {
        binding.rvChooseRole.linear().setup {
            addType<CreateGroupRole>(R.layout.item_create_group_relationship_role)
            onBind {
                val model = getModel<CreateGroupRole>()
                val binding = getBinding<ItemCreateGroupRelationshipRoleBinding>()
                // Role "0" is the self entry added below, so its row shows the current user's
                // avatar and "我" rather than the model's fields.
                if (model.role == "0") {
                    binding.ivAvatar.loadImage(UserManager.getInstance().userAvatar) {
                        centerCrop()
                    }
                    binding.tvName.text = "我"
                } else {
                    binding.ivAvatar.loadImage(model.avatarUrl) {
                        centerCrop()
                    }
                    binding.tvName.text = model.nickname
                }
                binding.root.clickWithTrigger() {
                    onSelect?.invoke(model.role)
                    dismiss()
                }
            }
        }.models = roles.toMutableList().apply {
            //首项为自己
            add(0, CreateGroupRole(role = "0"))
        }.filter {
            // For example, roles with role "1" and "2" and filterRole "2" give the list [self "0",
            // "1"]; toMutableList copies, so the caller's roles list is left unchanged.
            it.role != filterRole
        }
    }
}
