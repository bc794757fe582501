/*
 * Click handler for one entry of the group chat's bottom panel, chosen by the entry's title text;
 * titles that match neither branch do nothing. Both branches read the group id saved in the
 * shatter manager and the detail info held by AIGroupDetailShatter. Either may still be null, so
 * the background, title and public flag can be passed on as null.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ChatBottomItem
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatBgActivity
import com.ixbevia.coslove.mvp.groupchat.AIGroupTracebackFragment
import com.ixbevia.coslove.utils.kt.navigationTo

/**
 * Panel entries: "聊天回溯" opens the traceback page over the chat, "更换背景" opens the
 * background picker for this group.
 */
class AIGroupBottomPanelShatterInitPanelRecycleViewClosure1x1x1(
    private val item: ChatBottomItem,
    private val shatter: AIGroupBottomPanelShatter
) : (View.OnClickListener, View) -> Unit {
    override fun invoke(listener: View.OnClickListener, view: View) {
        val aiGroupId = shatter.getSaveData<String>("aiGroupId")
        val detailInfo = shatter.findShatter<AIGroupDetailShatter>()?.detailInfo
        when (item.title) {
            "聊天回溯" -> {
                // The keyboard is hidden before the traceback fragment covers the chat.
                shatter.findShatter<AIGroupBottomShatter>()?.hideKeyboard()
                val fragment = AIGroupTracebackFragment().apply {
                    arguments = Bundle().apply {
                        putString("aiGroupId", aiGroupId)
                        putString("backgroundUrl", detailInfo?.background)
                        putString("title", shatter.findShatter<AIGroupTitleShatter>()?.getGroupTitle())
                    }
                }
                // commitAllowingStateLoss lets a late click still commit after the activity state
                // has been saved, at the cost of the change being lost if that state is restored.
                shatter.activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.tracebackFrameLayout, fragment)
                    .commitAllowingStateLoss()
            }
            "更换背景" -> {
                shatter.activity.navigationTo<AIGroupChatBgActivity>(
                    "aiGroupId" to aiGroupId,
                    "isPublic" to detailInfo?.isPublic()
                )
            }
        }
    }
}
