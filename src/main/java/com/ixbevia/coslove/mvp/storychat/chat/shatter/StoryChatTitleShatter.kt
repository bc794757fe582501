/*
 * Runs a story chat title bar: initView wires the back, more, cancel-select and title clicks,
 * reports events with the saved storyId, and reaches sibling shatters through a cache keyed by
 * class name. The two IAIGroupTitleShatter toggles switch between the cancel-select button and the
 * normal title controls. The binding is built from containView on first access and then reused.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterStoryChatTitleBarBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupBottomShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.IAIGroupTitleShatter
import com.ixbevia.coslove.mvp.storychat.detail.StoryDetailActivity
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.ixbevia.coslove.utils.kt.visible

class StoryChatTitleShatter : Shatter(), IAIGroupTitleShatter {

    override fun getLayoutResId(): Int {
        return R.layout.shatter_story_chat_title_bar
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        binding.btnBlack.setOnClickListener {
            finish()
        }

        binding.btnMore.setOnClickListener {
            // The cast to String throws if the saved value is null or of another type, so no event
            // is reported in that case.
            val storyId = getSaveData<Any>("storyId") as String
            reportEvent(
                "click",
                "story_chat_setting",
                "story_chat",
                "story_id", storyId
            )

            val groupBottomShatter = findShatter<AIGroupBottomShatter>()
            // The keyboard is hidden before the setting layout opens; if either shatter is not
            // found, its call is skipped without error.
            groupBottomShatter?.hideKeyboard()

            val settingShatter = findShatter<StoryChatSettingShatter>()
            settingShatter?.showSettingLayout()
        }

        binding.btnCancelSelect.setOnClickListener {
            val groupBottomShatter = findShatter<AIGroupBottomShatter>()
            // Cancelling selection goes through the bottom shatter instead of calling
            // hideCancelSelectView directly.
            groupBottomShatter?.enableOnBackPressed()
        }

        binding.groupTitle.setOnClickListener {
            val storyId = getSaveData<Any>("storyId") as String
            reportEvent(
                "click",
                "story_detail_click",
                "story_chat",
                "story_id", storyId
            )
            // The detail screen receives the same storyId under the key "storyId".
            internalStartActivity(activity, StoryDetailActivity::class.java, arrayOf("storyId" to storyId))
        }
    }

    // Looks up a sibling shatter by its simple class name; for interfaces, falls back to
    // the first cached instance and caches it under that name.
    private inline fun <reified T> findShatter(): T? {
        // The fragment's manager is used when a fragment is present, otherwise the activity's;
        // with no cache, the result is null.
        val cache = if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        } ?: return null
        val tag = T::class.java.simpleName
        var shatter = cache.getShatter(tag)
        // A class such as StoryChatSettingShatter is looked up only by its name. An interface
        // falls back to the first matching map entry, which is then stored under the interface
        // name so later lookups hit directly.
        if (T::class.java.isInterface && shatter == null) {
            val entry = cache.cacheMap.entries.firstOrNull { it.value is T } ?: return null
            shatter = entry.value
            cache.cacheMap[tag] = shatter
        }
        return shatter as? T
    }

    override fun setUpGroupTitle(title: String) {
        binding.groupTitle.text = title
    }

    override fun showCancelSelectView() {
        binding.btnCancelSelect.visibility = View.VISIBLE
        // Both toggles must name the same four views, or some stay hidden after cancelling.
        binding.apply {
            visible(false, btnBlack, groupTitle, energyLayout, btnMore)
        }
    }

    override fun hideCancelSelectView() {
        binding.btnCancelSelect.visibility = View.GONE
        binding.apply {
            visible(true, btnBlack, groupTitle, energyLayout, btnMore)
        }
    }

    val binding: ShatterStoryChatTitleBarBinding
        get() {
            val current = viewBinding
            if (current != null) {
                // The cast assumes viewBinding was only ever set by this getter.
                return current as ShatterStoryChatTitleBarBinding
            }
            // Binds lazily to the contained view on first access
            val bound = ShatterStoryChatTitleBarBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, containView) as ShatterStoryChatTitleBarBinding
            // Storing the binding means the reflective bind call runs once.
            viewBinding = bound
            return bound
        }

}
