/*
 * Saves a memory capsule tied to a story. saveCapsule reads the stored story id and forwards it,
 * with the form fields and both message lists, to the activity-scoped CreateCapsuleViewModel.
 * redirectWhenSaveSuccess then opens the memory web page.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import androidx.activity.viewModels
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.capsule.CreateCapsuleViewModel
import com.ixbevia.coslove.utils.kt.navToWebPager

class CapsuleStorySaveShatter : Shatter(), ICapsuleSaveShatter {

    /**
     * Resolved on first use from the host activity's ViewModel store, so it is the same instance
     * the activity and its other activity-scoped users hold.
     */
    private val viewModel: CreateCapsuleViewModel by lazy {
        activity.viewModels<CreateCapsuleViewModel>().value
    }

    override fun redirectWhenSaveSuccess() {
        WebUrl.MIME_MEMORY_URL.navToWebPager()
    }

    override fun handlerWhenSaveSuccess(id: String) {

    }

    override fun saveCapsule(
        title: String,
        type: Int,
        anonymousStatusType: Int,
        description: String,
        coverList: List<ChatMsgInfo>,
        allList: List<ChatMsgInfo>
    ) {
        // The stored value is cast as a nullable String, so a missing entry still yields a
        // non-null id, while a non-String value throws ClassCastException.
        val storyId = getSaveData("storyId") as String? ?: ""
        viewModel.createMemoryCapsule(
            "",
            title,
            type,
            anonymousStatusType,
            description,
            storyId,
            4,
            coverList,
            allList
        )
    }
}
