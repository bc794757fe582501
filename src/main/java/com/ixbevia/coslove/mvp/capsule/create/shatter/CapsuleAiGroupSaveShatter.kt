/*
 * Saves a capsule made from an AI group chat by handing the form values and the stored AI group id
 * to the shared view model. After a successful save it opens the memory web page.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import androidx.activity.ComponentActivity
import androidx.activity.viewModels

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.capsule.CreateCapsuleViewModel
import com.ixbevia.coslove.mvp.capsule.create.CreateCapsuleKey
import com.ixbevia.coslove.utils.kt.navToWebPager

class CapsuleAiGroupSaveShatter : Shatter(), ICapsuleSaveShatter {

    // shared with the hosting activity's view model store
    private val viewModel by lazy {
        (activity as ComponentActivity).viewModels<CreateCapsuleViewModel>().value
    }

    override fun handlerWhenSaveSuccess(id: String) {}

    override fun redirectWhenSaveSuccess() {
        WebUrl.MIME_MEMORY_URL.navToWebPager()
    }

    override fun saveCapsule(
        title: String,
        type: Int,
        anonymousStatusType: Int,
        description: String,
        coverList: List<ChatMsgInfo>,
        allList: List<ChatMsgInfo>
    ) {
        // A missing AI group id is sent as an empty string rather than null.
        val aiGroupId = getSaveData<String>(CreateCapsuleKey.aiGroupId) ?: ""
        // viewModel is fetched lazily on the first save, not when the activity's initView
        // constructs this shatter, and the cast needs the host to be a ComponentActivity.
        viewModel.createMemoryCapsule(
            "",
            title,
            type,
            anonymousStatusType,
            description,
            aiGroupId,
            3,
            coverList,
            allList
        )
    }
}
