/*
 * Sets the top margin of the world chat activity's content fragment so that the message list sits
 * below the status bar. The margin is either the bare status bar height or that height plus room
 * for a header. The first setup call after a reset makes this choice once, guarded by isSetMargin.
 * With more than 8 messages it uses the bare status bar height; otherwise it adds more room when
 * the cached WorldTitleShatter reports a bulletin. Shatters are looked up in the fragment's
 * manager when a fragment is attached, and in the activity's manager otherwise.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.content.Intent
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ActivityWorldChatBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatworld.WorldChatActivity
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveChatRecycleViewOpt
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.gyf.immersionbar.ImmersionBar

class WorldChatRecycleViewOpt : Shatter(), ILiveChatRecycleViewOpt {
    /**
     * Set by the first setup call and cleared only by reset, so the first-time margin choice runs
     * once per cycle.
     */
    private var isSetMargin = false
    private var statusBarHeight = 0
    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        // Read here because both setup methods and updateMsgListViewMarginTop add to this value,
        // so onCreate must run first.
        statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
    }

    override fun setUpContentMarginTop(
        list: MutableList<ChatMsgInfo>?,
        itemCount: Int,
        recycleViewMarginTop: Int
    ) {
        val worldChatActivity = activity as WorldChatActivity
        val binding = worldChatActivity.binding as ActivityWorldChatBinding
        val fragmentLive = binding.contentFragment
        if (!isSetMargin) {
            isSetMargin = true
            // A null list counts as 0 messages, so it takes the header branch.
            if ((list?.size ?: 0) > 8) {
                fragmentLive.setMarginTop(statusBarHeight)
            } else {
                val worldTitleShatter = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
                }
                val hasTitle =
                    if (worldTitleShatter == null) false else worldTitleShatter.hasBulletin
                updateMsgListViewMarginTop(hasTitle)
            }
        } else {
            // Later calls only drop the margin to the status bar height, and only past 10 items,
            // so 9 or 10 items keep the current margin; the inequality check skips a layout change
            // that is already in place.
            if (itemCount > 10) {
                if (recycleViewMarginTop != statusBarHeight) {
                    fragmentLive.setMarginTop(statusBarHeight)
                }
            }
        }
    }

    override fun setUpContentMarginTopWhenAddMsg(itemCount: Int, recycleViewMarginTop: Int) {
        val worldChatActivity = activity as WorldChatActivity
        val binding = worldChatActivity.binding as ActivityWorldChatBinding
        val fragmentLive = binding.contentFragment
        if (!isSetMargin) {
            isSetMargin = true
            // This is the same first-time choice as setUpContentMarginTop, but based on the item
            // count; repeat calls do nothing until reset.
            if (itemCount > 8) {
                fragmentLive.setMarginTop(statusBarHeight)
            } else {
                val worldTitleShatter = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(WorldTitleShatter::class.java.simpleName) as? WorldTitleShatter
                }
                val hasTitle =
                    if (worldTitleShatter == null) false else worldTitleShatter.hasBulletin
                updateMsgListViewMarginTop(hasTitle)
            }
        }
    }

    override fun updateMsgListViewMarginTop(hasBulletin: Boolean) {
        val shatter = if (fragment == null) {
            shatterManager?.shatterCache?.getShatter(LiveChatRecycleViewShatter::class.java.simpleName) as? LiveChatRecycleViewShatter
        } else {
            shatterManagerFragment?.shatterCache?.getShatter(LiveChatRecycleViewShatter::class.java.simpleName) as? LiveChatRecycleViewShatter
        }


        val itemCount = shatter?.adapter?.models?.size.orDef()
        // With more than 8 messages the header allowance is skipped and the margin is left
        // unchanged.
        if (itemCount > 8) {
            return
        }

        val worldChatActivity = activity as WorldChatActivity
        val binding = worldChatActivity.binding as ActivityWorldChatBinding
        val fragmentLive = binding.contentFragment
        if (hasBulletin) {
            // For example, with a 24 px status bar and dp2px mapping 65 to 130 px, the margin is
            // 154 px; without a bulletin, 44 becomes 88 px, giving 112 px.
            fragmentLive.setMarginTop(statusBarHeight + 65.dp2px)
        } else {
            fragmentLive.setMarginTop(statusBarHeight + 44.dp2px)
        }
    }

    override fun reset() {
        // Clearing the flag lets the next setup call redo the first-time choice.
        isSetMargin = false
    }
}
