/*
 * Saves an ordinary memory capsule through the host activity's CreateCapsuleViewModel. After a
 * successful save, it opens the role info web page on the memory tab, filtered to the user's own
 * capsules. Both steps read the role name from this shatter's saved data under the key "role".
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.capsule.CreateCapsuleViewModel
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams

// 普通记忆胶囊的保存与保存成功后的重定向
class CapsuleNormalSaveShatter: Shatter(), ICapsuleSaveShatter {

    /**
     * Resolved lazily from the host activity, so the activity must be a ComponentActivity by first
     * use, and the instance is the one held in that activity's store.
     */
    private val viewModel by lazy { (activity as ComponentActivity).viewModels<CreateCapsuleViewModel>().value }


    /**
     *  保存成功后重定向处理
     * */
    override fun redirectWhenSaveSuccess() {
        val aiName = getSaveData("role") as String?
        WebUrl.ROLE_INFO_PAGE.webParams("role", aiName)
            .webParams("tabId", "memory")
            .webParams("memoryCapsuleFilter", "self")
            .navToWebPager()
    }

    /**
     * Nothing extra happens on success here, and the returned id is ignored.
     */
    override fun handlerWhenSaveSuccess(id: String) {

    }

    override fun saveCapsule(title: String, type:Int, anonymousStatusType:Int, description: String, coverList:List<ChatMsgInfo>, allList:List<ChatMsgInfo>) {
        // A missing role is passed as an empty string.
        viewModel.createMemoryCapsule(
            getSaveData("role") as String? ?: "",
            title,
            type,
            anonymousStatusType,
            description,
            "",
            1,
            coverList,
            allList)
    }

}
