/*
 * Shows the story chat header while a capsule is being created. It inflates its own layout, then
 * fills in the group icon and title from this shatter's saved data. The binding is bound to the
 * contained view on first access and then cached in viewBinding.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterCreateCapsuleStoryChatBinding
import com.ixbevia.coslove.utils.kt.dp2px
import com.teltevia.glidedslib.loadImage

/**
 *  剧情聊天界面
 * */
class CapsuleStoryChatShatter : Shatter() {

    override fun getLayoutResId(): Int {
        return R.layout.shatter_create_capsule_story_chat
    }

    private val binding: ShatterCreateCapsuleStoryChatBinding
        get() = (viewBinding ?: ShatterCreateCapsuleStoryChatBinding.bind(containView).also { viewBinding = it }) as ShatterCreateCapsuleStoryChatBinding


    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        // Both values are cast to nullable strings, so a stored value of any other type would fail
        // the cast.
        val icon = getSaveData("aiGroupIcon") as String?
        val name = getSaveData("aiGroupTitle") as String?
        binding.aiGroupIcon.loadImage(icon) {
            // Corners are rounded by 5 dp converted to pixels.
            this.roundAngle(5f.dp2px)
        }
        binding.tvGroupTittle.text = "【${name}】"
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
    }
}
