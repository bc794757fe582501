/*
 * Shows the AI group's icon and title in its own section of the capsule screen. It reads both from
 * the values the activity saved into shared data while that screen was being set up.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import android.content.Intent
import android.view.View

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterCreateCapsuleAiGroupBinding
import com.ixbevia.coslove.mvp.capsule.create.CreateCapsuleKey
import com.teltevia.glidedslib.loadImage

/**
 * 数据源为AI群聊的记忆胶囊，需要添加一些群聊相关信息
 */
class CapsuleAiGroupShatter : Shatter() {

    override fun getLayoutResId(): Int {
        return R.layout.shatter_create_capsule_ai_group
    }

    // binds the contained view on first access and caches the binding
    private val binding: ShatterCreateCapsuleAiGroupBinding
        get() {
            // The getter is first read in initView, after super.initView, so containView is
            // expected to be in place by then. Later reads cast the stored viewBinding back to
            // this binding type.
            val current = viewBinding
            if (current == null) {
                val created = ShatterCreateCapsuleAiGroupBinding.bind(containView)
                viewBinding = created
                return created
            }
            return current as ShatterCreateCapsuleAiGroupBinding
        }

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        // Either value is null if the launch intent lacked it, and a null title leaves the text
        // view empty.
        val aiGroupIcon = getSaveData<String>(CreateCapsuleKey.aiGroupIcon)
        val aiGroupTitle = getSaveData<String>(CreateCapsuleKey.aiGroupTitle)
        binding.aiGroupIcon.loadImage(aiGroupIcon)
        binding.tvGroupTittle.text = aiGroupTitle
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
    }

}
