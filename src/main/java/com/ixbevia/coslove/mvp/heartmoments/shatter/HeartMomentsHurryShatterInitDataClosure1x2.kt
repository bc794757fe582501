/*
 * Registers how the role list item layout binds UrgeRole models in a BindingAdapter. The type goes
 * into one of two pools depending on whether UrgeRole is an interface. An onBind block then fills
 * in the avatar and name and sets the avatar click to open the chat route with the role's fields.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.BindingAdapterAddTypeClosure
import com.ixbevia.coslove.base.adapter.BindingAdapterAddTypeClosure2
import com.ixbevia.coslove.bean.UrgeRole
import com.ixbevia.coslove.databinding.ItemHeartMomentsRoleBinding
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.setMarginEnd
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.glidedslib.loadImage
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * 催一催角色列表的 Adapter 注册，点击角色头像进入聊天。
 */
internal object HeartMomentsHurryShatterInitDataClosure1x2 : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        // The same layout id is registered whichever pool receives the type.
        val layout = R.layout.item_heart_moments_role
        // 接口类型与普通类型分别登记到不同的类型池
        if (Modifier.isInterface(UrgeRole::class.java.modifiers)) {
            setup.interfacePool[typeOf<UrgeRole>()] = BindingAdapterAddTypeClosure(layout)
        } else {
            setup.typePool[typeOf<UrgeRole>()] = BindingAdapterAddTypeClosure2(layout)
        }
        // The onBind block runs for each bound item and reads the model and binding through the
        // receiver, so it expects UrgeRole and the item_heart_moments_role binding registered
        // above.
        setup.onBind {
            val model = getModel<UrgeRole>()
            val binding = getBinding<ItemHeartMomentsRoleBinding>()
            binding.roleAvatar.loadImage(model.avatarUrl)
            binding.roleName.text = model.nickname

            // The listener captures this bind's model, so a click routes with the values current
            // when the view was last bound.
            binding.roleAvatar.setOnClickListener { view ->
                val bundle = Bundle()
                // The keys role, nickname and avatar are what the chat route receives, so they
                // must match what that screen reads.
                bundle.put("role", model.role)
                bundle.put("nickname", model.nickname)
                bundle.put("avatar", model.avatarUrl)
                ARouterUtils.go("/main/ChatDetailActivity", bundle)
                GravityEngineAutoTrackHelper.trackViewOnClick(view)
            }
            // With two or more items, each gets a 12dp end margin. A single item is reset to 0,
            // which also clears a margin left on a recycled view.
            if (itemCount > 1) {
                binding.root.setMarginEnd(12.dp2px)
            } else {
                binding.root.setMarginEnd(0)
            }
        }
    }
}
