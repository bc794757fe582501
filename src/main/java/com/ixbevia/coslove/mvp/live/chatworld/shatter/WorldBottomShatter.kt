/*
 * Runs the bottom input bar of the world chat screen: it sends text, voice and red-packet actions,
 * and it keeps an optional quoted message and a saved draft. The quote state is held in two
 * places. The quoted ChatMsgInfo is stored in quoteText.tag, and quoteLayout visibility decides
 * whether that quote is currently in effect. sendTextMsg, getQuoteMsgId and saveDraft all read
 * this pair. Drafts are read from and written to the message note row named by the saved
 * "WorldKey" value. tryGetDraft restores a draft when the view is set up, and saveDraft writes one
 * back.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ChatDraftBean
import com.ixbevia.coslove.databinding.ShatterWorldChatBottomBinding
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.QuoteInfo
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.mvp.live.chatworld.WorldChatActivity
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveBottomShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveRedPacketShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecordShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.threadpool.threadPool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorldBottomShatter : Shatter(), ILiveBottomShatter {
    override fun getLayoutResId(): Int {
        return R.layout.shatter_world_chat_bottom
    }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        binding.inputView.apply {
            // Asks the recycler shatter, if one is found, to check its message observers before
            // the text is sent.
            onSendMsg {
                val recyclerViewShatter = findShatter<LiveChatRecycleViewShatter>()
                recyclerViewShatter?.checkMsgEventObservers()
                sendTextMsg(it)
            }
            // Showing the keyboard brings the quote bar back only when a quoted message is still
            // stored in the tag.
            onKeyboardShow { isShow ->
                if (isShow && this@WorldBottomShatter.binding.quoteText.tag != null) {
                    this@WorldBottomShatter.binding.quoteLayout.visibility = View.VISIBLE
                }
            }
            onVoiceTouchClick {
                (activity as WorldChatActivity).binding.featuresVoiceView.onTouch(it)
            }
            // Voice mode hides the quote bar but keeps the tag. Switching back to text therefore
            // restores the same quote.
            onVoiceClick { isVoice ->
                if (isVoice) {
                    if (this@WorldBottomShatter.binding.quoteLayout.visibility == View.VISIBLE) {
                        this@WorldBottomShatter.binding.quoteLayout.visibility = View.GONE
                    }
                } else {
                    if (this@WorldBottomShatter.binding.quoteText.tag != null) {
                        this@WorldBottomShatter.binding.quoteLayout.visibility = View.VISIBLE
                    }
                }
            }
            // Sending does nothing if no red-packet shatter is found, but the click is reported
            // either way.
            onSendRedPacket {
                val liveRedPacketShatter = findShatter<ILiveRedPacketShatter>()
                liveRedPacketShatter?.sendRedPacket()
                reportEvent("click", "send_redpacket_click",
                    "send_redpacket", arrayOf("source","group"))
            }
        }
        (activity as WorldChatActivity).binding.featuresVoiceView.setCallBack { filePath, voiceLength ->
            val shatterLiveChatRecord = findShatter<LiveChatRecordShatter>()
            // A voice recorded in the activity's voice view is passed to the record shatter. If
            // that shatter is absent, the recording is dropped.
            shatterLiveChatRecord?.sendVoiceMsg(filePath, voiceLength)
        }
        // Restoring the draft runs after all listeners are attached.
        tryGetDraft()
    }

    fun sendTextMsg(text: String) {
        // A missing "WorldKey" falls back to an empty string. The key is passed as both of the
        // first two send arguments.
        val key = getSaveData("WorldKey") as String? ?: ""
        var quoteInfo: QuoteInfo? = null
        // The quote is used only while the bar is visible. In voice mode the tag is kept but
        // ignored here.
        if (binding.quoteLayout.visibility == View.VISIBLE) {
            val info: ChatMsgInfo? = binding.quoteText.tag as? ChatMsgInfo
            if (info != null) {
                quoteInfo = QuoteInfo(info.chatMsgId, info.nickname, info.chatMsgType)
                // This text is the default reply prefix. The image and voice branches below
                // replace it. For example, a 5-second voice message from "Ann" yields the prefix,
                // then "Ann: [语音] 5″".
                quoteInfo.quoteContent = "回复 ${info.nickname}: " + (info.content?:"")
                if (info.chatMsgType.isTypeImage()) {
                    quoteInfo.quoteFileUrl = info.imgUrl
                    quoteInfo.quoteFilePath = info.imageFilePath
                    quoteInfo.quoteContent = "回复 ${info.nickname}: [图片] "
                }
                if (info.chatMsgType.isTypeVoice()) {
                    quoteInfo.quoteFileUrl = info.voiceUrl
                    quoteInfo.quoteFilePath = info.voiceFilePath
                    quoteInfo.quoteSeconds = info.seconds
                    quoteInfo.quoteContent = "回复 ${info.nickname}: [语音] ${info.seconds}″"
                }
            }
        }

        // Each mentioned user becomes a JSON object with nickname and userId, and null values are
        // written as empty strings.
        val aitUserList: List<ChatMsgInfo> = binding.inputView.getAitUserList() ?: arrayListOf()
        val aitInfoArray = JSONArray()
        aitUserList.forEach {
            val aitInfo = JSONObject()
            aitInfo["nickname"] = it.nickname?:""
            aitInfo["userId"] = it.fromUserId?:""
            aitInfoArray.add(aitInfo)
        }
        // The extras map carries only the keys that have content. A plain message with no quote
        // and no mentions sends an empty map.
        val exitMap = hashMapOf<String, Any>()
        if (quoteInfo != null) {
            exitMap["quoteInfo"] = quoteInfo
        }
        if(aitInfoArray.size > 0) {
            exitMap["aitInfoArray"] = aitInfoArray
        }
        LiveChatManager.sendGroupTextMsg(key, key, text, exitMap)
        // Clearing both the bar and the tag keeps the next message from reusing this quote.
        binding.quoteLayout.visibility = View.GONE
        binding.quoteText.tag = null
    }

    // Binds the layout once through the generated static bind(View) and caches it on the shatter
    val binding: ShatterWorldChatBottomBinding
        get() {
            val current = viewBinding
            return if (current == null) {
                val method = ShatterWorldChatBottomBinding::class.java.getMethod("bind", View::class.java)
                val bound = method.invoke(null, containView) as ShatterWorldChatBottomBinding
                viewBinding = bound
                bound
            } else {
                current as ShatterWorldChatBottomBinding
            }
        }

    override fun hideKeyboard() {
        binding.inputView.hideKeyboard(true)
    }

    /**
     * The editor and keyboard are opened before the mention is inserted, so the insert lands in
     * the visible input.
     */
    override fun insertAitMember(info: ChatMsgInfo?) {
        binding.inputView.showInputEditView()
        binding.inputView.showKeyboard()
        binding.inputView.insertAitMember(info)
    }

    /**
     * Sets the tag and makes the bar visible together. This puts the quote in effect for
     * sendTextMsg, getQuoteMsgId and saveDraft.
     */
    override fun showEditQuote(info: ChatMsgInfo) {
        binding.inputView.showInputEditView()
        binding.inputView.showKeyboard()
        binding.quoteLayout.visibility = View.VISIBLE
        binding.quoteText.tag = info
        if (info.chatMsgType.isTypeImage()) {
            binding.quoteText.text = "回复 ${info.nickname}: [图片] "
        } else if (info.chatMsgType.isTypeVoice()) {
            binding.quoteText.text = "回复 ${info.nickname}: [语音] ${info.seconds}″"
        } else {
            binding.quoteText.text = "回复 ${info.nickname}: " + (info.content ?:"")
        }
        // The close listener is set again on every call. It clears the tag so that later keyboard
        // or voice toggles do not show the bar again.
        binding.quoteClose.setOnClickListener {
            binding.quoteLayout.visibility = View.GONE
            binding.quoteText.tag = null
        }
    }

    /**
     * Hiding the keyboard on stop keeps it from staying open while the screen is in the
     * background.
     */
    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    /**
     * The input view's own back handling decides the result.
     */
    override fun enableOnBackPressed(): Boolean {
        return binding.inputView.onBackPressed()
    }

    private fun tryGetDraft() {
        // The database read runs off the main thread. An empty or missing draft leaves the input
        // untouched.
        activity.lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            val key = getSaveData("WorldKey") as String? ?: ""
            val note = CosLoveRoomDb.msgDao().getMessageNote(key)
            val data = note?.draft ?: ""
            var info: ChatMsgInfo? = null
            if (data.isNotEmpty()) {
                val chatDraftBean = GsonUtil.gson.fromJson(data, ChatDraftBean::class.java)
                val quoteMsgId = chatDraftBean.replyInfoId
                // A replyInfoId of -1 means the draft had no quote.
                if (quoteMsgId != -1L) {
                    info = RoomManager.liveGroup().getChatById(quoteMsgId)
                }
                // Views are touched only on Main. The quote is restored before the text is filled
                // in.
                withContext(Dispatchers.Main) {
                    info?.let { showEditQuote(it) }
                    binding.inputView.setUpEditText(chatDraftBean.content ?: "")
                }
            }
        }
    }

    fun saveDraft() {
        // The text is read on the calling thread before the work moves to the pool.
        val text = binding.inputView.getInputText()
        threadPool(this) {
            val key = getSaveData("WorldKey") as String? ?: ""
            val note = CosLoveRoomDb.msgDao().getMessageNote(key)
            // If there is no note row for the key, nothing is saved.
            note?.let {
                val chatDraftBean = ChatDraftBean(0, text)
                val quoteMsgId = getQuoteMsgId()
                if (quoteMsgId != -1L) {
                    chatDraftBean.type = 1
                    chatDraftBean.replyInfoId = quoteMsgId
                }
                // A type 0 draft with empty text clears the stored draft. A type 1 draft is always
                // saved, so a quote survives even with no text. For example, text "" with quoted
                // id 42 is stored as JSON with replyInfoId 42.
                when (chatDraftBean.type) {
                    0 -> {
                        if (text.isEmpty()) {
                            it.draft = ""
                        } else {
                            it.draft = GsonUtil.gson.toJson(chatDraftBean)
                        }
                    }
                    1 -> {
                        it.draft = GsonUtil.gson.toJson(chatDraftBean)
                    }
                    else -> {
                    }
                }
                // The changed note is written back, including the case where the draft was
                // cleared.
                CosLoveRoomDb.msgDao().update(it)
            }
        }
    }

    /**
     * Returns -1 when the bar is hidden or the tag holds no ChatMsgInfo. It returns id rather than
     * chatMsgId, which matches the getChatById lookup in tryGetDraft.
     */
    private fun getQuoteMsgId(): Long {
        return if (binding.quoteLayout.visibility == View.VISIBLE) {
            (binding.quoteText.tag as? ChatMsgInfo)?.id ?: -1L
        } else {
            -1L
        }
    }
}
