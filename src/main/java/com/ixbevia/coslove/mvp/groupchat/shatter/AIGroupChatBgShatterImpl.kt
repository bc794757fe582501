/*
 * Keeps the group chat background in sync: setUpBackground records the URL and loads it into the
 * activity's bgView, and EventBus background events reuse that path. Registration in initView and
 * removal in onDestroy bound when events arrive.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.SetBgSuccessEvent
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatActivity
import com.teltevia.glidedslib.loadImage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *    desc   : 背景
 */
class AIGroupChatBgShatterImpl : Shatter(), IGroupChatBgShatter {

    /**
     * 当前设置的背景
     */
    var currBackgroundUrl: String? = null

    override fun setUpBackground(background: String?) {
        currBackgroundUrl = background
        // The cast assumes the host is AIGroupChatActivity; any other host throws
        // ClassCastException.
        val binding = (activity as AIGroupChatActivity).binding
        binding.bgView.loadImage(background)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: SetBgSuccessEvent) {
        val isAiGroupChat = event.isAiGroupChat
        // Events for non-AI chats or without an image URL are ignored.
        if (isAiGroupChat) {
            event.imgUrl?.apply {
                setUpBackground(this)
            }
        }
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
}
