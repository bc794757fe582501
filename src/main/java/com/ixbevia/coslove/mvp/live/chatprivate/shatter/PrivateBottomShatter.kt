/*
 * Runs the bottom input area of a private chat screen: sending text (optionally quoting an earlier
 * message), voice and photos, and switching between keyboard, emoji, voice and love-guide panels.
 * One integer input mode, remembered in lastInputStatus, is applied by switchInputType, which is
 * reached from input-view callbacks, button clicks and SwitchInputTypeEvent posts on the event
 * bus. The quote bar keeps its state in quoteText.tag, which holds the ChatMsgInfo being replied
 * to; sending text, sending voice, saving a draft and restoring a draft all read or clear it.
 * Event-bus registration happens in onCreate and is undone in onDestroy, initView restores any
 * saved draft, and saveDraft writes the current input back to the chat's note.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ChatDraftBean
import com.ixbevia.coslove.bean.Content
import com.ixbevia.coslove.bean.SetInputTextEvent
import com.ixbevia.coslove.bean.SwitchInputTypeEvent
import com.ixbevia.coslove.databinding.ShatterPrivateChatBottomBinding
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.manager.db.bean.QuoteInfo
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.mvp.live.chatprivate.PrivateChatActivity
import com.ixbevia.coslove.mvp.live.chatprivate.fragment.LoveGuideFragment
import com.ixbevia.coslove.mvp.live.chatprivate.fragment.LoveGuideSettingFragment
import com.ixbevia.coslove.mvp.live.chatprivate.fragment.LoveGuideVM
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveBottomShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveRedPacketShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecordShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.photoalbum.PhotoAlbum
import com.ixbevia.coslove.photoalbum.PhotoAlbumImpl
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.UIUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.replaceFragment
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.utils.threadpool.threadPool
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ILiveBottomShatter, so other shatters can ask it to hide the keyboard or start a
 * quote through showEditQuote.
 */
class PrivateBottomShatter : Shatter(), ILiveBottomShatter {

    private var chatMemberId: String? = null

    private var chatId: String? = null

    internal val TAG = "PrivateChat"

    /**
     * Set while fitterContextMsg rebuilds contents, so a call that arrives during a rebuild
     * returns at once instead of clearing the list midway.
     */
    private var isFeeding = false

    private var mLoveGuideVM: LoveGuideVM? = null

    private var defaultKeyBoardHeight: Float = UIUtil.getDimenBySW(250).toFloat()

    /**
     * Updated by the onKeyboardShow callback; mode 6 reads it to decide between collapsing the
     * input and finishing the activity.
     */
    private var isKeyboardShowing = false

    val binding: ShatterPrivateChatBottomBinding
        get() {
            return getViewBinding()
        }

    /**
     * Last mode passed to switchInputType. It starts at 5 (nothing expanded), so a mode 6 request
     * that arrives before anything has been opened finishes the page, unless the keyboard is
     * showing.
     */
    private var lastInputStatus: Int = 5

    override fun getLayoutResId(): Int {
        return R.layout.shatter_private_chat_bottom
    }

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        // Obtained from the activity's ViewModelProvider, so every caller that asks the same
        // activity for LoveGuideVM gets this same instance.
        mLoveGuideVM = ViewModelProvider(activity).get(LoveGuideVM::class.java)
        binding.run {
            inputView.onSendMsg { text ->
                findShatter<LiveChatRecycleViewShatter>()?.checkMsgEventObservers()
                KLog.i("ChatPrivate", "发送的消息是：$text")
                // A quote is built only while the quote bar is visible and its tag holds a
                // ChatMsgInfo. The bar is then hidden and its text and tag cleared, so the next
                // message is not quoted again.
                val quoteInfo =
                    if (quoteLayout.visibility == View.VISIBLE) {
                        val tagInfo = ((quoteText.tag as? ChatMsgInfo))
                        val quoteOfTag = tagInfo?.let {
                            var quote  = QuoteInfo(it.chatMsgId,it.nickname, it.chatMsgType).apply {
                                quoteContent = "回复 ${it.nickname}: ${it.content ?: ""}"
                            }
                            // For image or voice messages the text quote set just above is
                            // overwritten. For example, a voice message of 5 seconds from nickname
                            // A gets the voice URL, the file path and seconds = 5, and its content
                            // ends with "5″".
                            if (it.chatMsgType.isTypeImage()) {
                                quote.quoteFileUrl = it.imgUrl
                                quote.quoteFilePath = it.imageFilePath
                                quote.quoteContent = "回复 ${it.nickname}: [图片] "
                            }
                            if (it.chatMsgType.isTypeVoice()) {
                                quote.quoteFileUrl = it.voiceUrl
                                quote.quoteFilePath = it.voiceFilePath
                                quote.quoteSeconds = it.seconds
                                quote.quoteContent = "回复 ${it.nickname}: [语音] ${it.seconds}″"
                            }
                            quote
                        }
                        quoteLayout.visibility = View.GONE
                        quoteText.setText("")
                        quoteText.tag = null
                        quoteOfTag
                    } else {
                        null
                    }
                // The map is empty unless a quote exists, in which case it carries the quote under
                // the key "quoteInfo".
                var exitMap = HashMap<String, Any>()
                quoteInfo?.let {info->
                    exitMap["quoteInfo"] = info
                }
                // The ids come from saved data under "chatid" and "receiverId", not from the
                // chatId field decoded in initData. A missing value is sent as an empty string.
                LiveChatManager.sendPrivateTextMsg(
                    getSaveData<String>("chatid") ?: "",
                    getSaveData<String>("receiverId") ?: "",
                    text,exitMap)
            }
            // Raw touch events on the voice button are passed to the activity's featuresVoiceView,
            // which handles recording.
            inputView.onVoiceTouchClick { event ->
                (activity as PrivateChatActivity).binding.run {
                    featuresVoiceView.onTouch(event)
                }
            }

            inputView.onKeyboardShow { isShow, keyboardHeight ->
                if (isShow) {
                    isKeyboardShowing = true
                    // Queues a task on the UI thread after a 200 ms delay each time the keyboard
                    // opens.
                    inputView.runOnUiThread(200L, PrivateBottomShatterInitViewClosure1x3x1(this@PrivateBottomShatter))
                } else {
                    isKeyboardShowing = false
                }
                // Only a reported height above 200 switches to keyboard mode (0); a shown keyboard
                // with a smaller height leaves the current mode as it is.
                if (isShow && keyboardHeight > 200) {
                    KLog.i("ChatPrivate", "键盘显示")
                    // keyboard mode
                    switchInputType(0)
                }
            }
            // The quote bar is hidden in speak mode but its tag is kept, so switching back to text
            // mode shows the same quote again.
            inputView.onVoiceClick { isSpeakMode ->
                if (isSpeakMode) {
                    if (quoteLayout.visibility == View.VISIBLE) {
                        quoteLayout.visibility = View.GONE
                    }
                } else {
                    if (quoteText.tag != null) {
                        quoteLayout.visibility = View.VISIBLE
                    }
                }
            }
            (activity as PrivateChatActivity).binding.run {
                // A finished recording drops any pending quote (bar hidden, tag cleared) before
                // the voice message is sent, so voice messages never carry a quote.
                featuresVoiceView.setCallBack { filePath, voiceLength ->
                    binding.quoteLayout.visibility = View.GONE
                    binding.quoteText.tag = null
                    findShatter<LiveChatRecordShatter>()?.sendVoiceMsg(filePath, voiceLength)
                }
            }
        }
        // Runs after the input callbacks above are wired, so the restored draft lands in a fully
        // set-up input view.
        initListener()
        observerToRefreshUI()
        tryGetDraft()
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        intent?.extras?.apply {
            // Extras are URL-decoded as UTF-8. A missing key decodes to an empty string, not null.
            chatId = URLDecoder.decode(this.getString("chatId", ""), "utf-8")
            chatMemberId = URLDecoder.decode(this.getString("memberId", ""), "utf-8")
        }
        KLog.i("ChatPrivate", "底部获取的聊天会话id：$chatId")
        KLog.i("ChatPrivate", "底部获取的聊天对象id：$chatMemberId")
        // Reaches the ViewModel only if initView has already created mLoveGuideVM; otherwise the
        // safe call skips it.
        mLoveGuideVM?.initChatMemberId(chatMemberId)
    }

    private fun initListener(){
        binding.run {
            ivPhoto.clickWithTrigger {
                findShatter<LiveChatRecycleViewShatter>()?.checkMsgEventObservers()
                // Opens the photo picker with a limit of 9 images; the picked result is handled by
                // the closure passed to jump.
                PhotoAlbum.from(activity, PhotoAlbumImpl.Config().count(9))
                    .jump(PrivateBottomShatterInitListenerClosure1x1(this@PrivateBottomShatter))
            }

            ivLoveBell.clickWithTrigger {
                ReportManager.reportEvent("click", "obj_id" to "love_tutor_click", "obj_type" to "social_chat")
                doForShowLoveBell()
            }

            inputView.onEmojiShowCallBack { flag ->
                if (flag) {
                    // emoji mode
                    switchInputType(3)
                }
            }

            inputView.onVoiceViewShowCallBack { flag ->
                if (flag) {
                    // voice mode
                    switchInputType(4)
                }
            }
            btnRedPacket.clickWithTrigger {
                // The keyboard is hidden before the red packet flow starts, then the click is
                // reported.
                hideKeyboard()
                findShatter<ILiveRedPacketShatter>()?.sendRedPacket()
                reportEvent("click", "send_redpacket_click", "send_redpacket", "source", "private")
            }
        }
    }

    /**
     * Rebuilds contents from scratch on each call, tagging your own notes with 2 and the other
     * side's notes with 1, then hands the list to the ViewModel. For example, [mine "hi", theirs
     * "yo"] becomes [("hi",2), ("yo",1)].
     */
    fun fitterContextMsg(loadDataList: List<PrivateChatNote>) {
        if (isFeeding) return
        isFeeding = true
        contents.clear()
        try {
            for (chatMsgInfo in loadDataList) {
                if (chatMsgInfo.isMe()) {
                    contents.add(com.ixbevia.coslove.bean.Content(chatMsgInfo.content, 2))
                } else {
                    contents.add(com.ixbevia.coslove.bean.Content(chatMsgInfo.content, 1))
                }
            }
        } catch (t: Throwable) {
        }
        isFeeding = false
        Log.i("ChatPrivate", "过滤最近60条消息喂给恋爱军师：$contents")
        mLoveGuideVM?.feedContents(contents)
    }

    private fun observerToRefreshUI() {

    }

    private val contents: MutableList<Content> = java.util.ArrayList()

    /**
     * Shows keyboardLayout first. Modes 1–5 then hide it again, while modes 0 and 6 leave it
     * visible. Any code not listed below changes only that visibility, but it is still stored in
     * lastInputStatus.
     */
    private fun switchInputType(inputType: Int) {
        KLog.i("ChatPrivate","当前的输入状态是"+inputType)
        binding?.run {
            binding?.keyboardLayout?.visibility = View.VISIBLE
            when (inputType) {
                // collapse panels and keyboard, or close the page when already collapsed
                6 -> {
                    // Collapses when the last mode was a panel (anything but 5 or 6) or the
                    // keyboard is up; otherwise it finishes the activity. Example: after emoji
                    // mode (3) the first 6 collapses and stores 6, so a second 6 with the keyboard
                    // hidden closes the page.
                    if ((lastInputStatus != 6 && lastInputStatus != 5) || isKeyboardShowing) {
                        KLog.i("ChatPrivate", "收起更多功能和键盘")
                        flFunctionPanel.removeAllViews()
                        flFunctionPanel.visibility = View.GONE
                        emojiLayout.visibility = View.GONE
                        inputView.hideKeyboard()
                    } else {
                        KLog.i("ChatPrivate", "更多功能和键盘均已收起，关闭页面")
                        activity.finish()
                    }
                }
                // love guide settings panel
                2 -> {
                    flFunctionPanel.removeAllViews()
                    flFunctionPanel.visibility = View.VISIBLE
                    // Both love-guide modes size the panel the same way before placing their
                    // fragment into it.
                    flFunctionPanel.layoutParams.height = UIUtil.getDimenBySW(271).toInt()
                    binding?.keyboardLayout?.visibility = View.GONE
                    inputView.showInputTextMode()
                    // Old panel views are removed above before the fragment replaces the
                    // container's content; the keyboard is hidden afterwards so it does not cover
                    // the panel.
                    activity.replaceFragment(
                        R.id.flFunctionPanel,
                        LoveGuideSettingFragment()
                    )
                    hideKeyboard()
                }
                // love guide panel
                1 -> {
                    flFunctionPanel.removeAllViews()
                    flFunctionPanel.visibility = View.VISIBLE
                    flFunctionPanel.layoutParams.height = UIUtil.getDimenBySW(271).toInt()
                    binding?.keyboardLayout?.visibility = View.GONE
                    inputView.showInputTextMode()
                    activity.replaceFragment(
                        R.id.flFunctionPanel,
                        LoveGuideFragment()
                    )
                    hideKeyboard()
                }
                // voice mode
                4 -> {
                    // Voice mode clears the panels and the keyboard layout; the voice input itself
                    // is shown by inputView.
                    flFunctionPanel.removeAllViews()
                    flFunctionPanel.visibility = View.GONE
                    emojiLayout.visibility = View.GONE
                    binding?.keyboardLayout?.visibility = View.GONE
                    hideKeyboard()
                }
                // emoji mode
                3 -> {
                    Log.i("ChatPrivate", "已切换为emoji模式")
                    flFunctionPanel.removeAllViews()
                    flFunctionPanel.visibility = View.GONE
                    emojiLayout.visibility = View.VISIBLE
                    // The emoji panel is given a fixed height, and llParentPanel.requestLayout
                    // makes the parent remeasure with that height.
                    emojiLayout.layoutParams.height = UIUtil.getDimenBySW(250).toInt()
                    binding?.keyboardLayout?.visibility = View.GONE
                    llParentPanel.requestLayout()
                    inputView.showInputTextMode()
                    hideKeyboard()
                }
                // keyboard mode
                0 -> {
                    // Keyboard mode only closes the panels; the keyboard itself is left as the
                    // input view has it.
                    flFunctionPanel.removeAllViews()
                    flFunctionPanel.visibility = View.GONE
                    emojiLayout.visibility = View.GONE
                }
                // nothing expanded
                5 -> {
                    flFunctionPanel.removeAllViews()
                    flFunctionPanel.visibility = View.GONE
                    emojiLayout.visibility = View.GONE
                    binding?.keyboardLayout?.visibility = View.GONE
                }
            }
            // Recorded after every switch, so the next mode 6 request compares against this value.
            lastInputStatus = inputType
        }
    }

    /**
     * Delivered on the main thread, so the view changes in switchInputType run on the UI thread
     * wherever the event was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedInputTypeEvent(event: SwitchInputTypeEvent) {
        KLog.i("ChatPrivate", "上一次的状态是${lastInputStatus}")
        KLog.i("ChatPrivate", "收到的切换事件是:$event")
        switchInputType(event.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedInputTypeTextEvent(event: SetInputTextEvent) {
        binding?.run {
            // A null or empty text clears the edit box; any other text is appended to what is
            // already typed.
            if (event.textStr.isNullOrEmpty()) {
                inputView.setUpEditText("")
            } else {
                inputView.setAppendEditText(event.textStr ?: "")
            }
        }
    }

    private fun doForShowLoveBell() {
        switchInputType(1)
    }

    fun hideExpandFunctionPanel() {
        // Public way to collapse everything into mode 5 without finishing the page.
        switchInputType(5)
    }
    override fun hideKeyboard(){
        binding?.run {
            inputView.hideKeyboard()
        }
    }

    override fun insertAitMember(info: ChatMsgInfo?) {
    }

    /**
     * Switches the input view to text editing and opens the keyboard, then stores the message in
     * quoteText.tag. That tag is what sending text, saving a draft and getQuoteMsgId later read.
     */
    override fun showEditQuote(info: ChatMsgInfo) {
        binding.run {
            inputView.run {
                showInputEditView()
                showKeyboard()
            }
            quoteLayout.visibility = View.VISIBLE
            quoteText.tag = info
            if (info.chatMsgType.isTypeImage()) {
                quoteText.setText("回复 ${info.nickname}: [图片] ")
            } else if (info.chatMsgType.isTypeVoice()) {
                quoteText.setText("回复 ${info.nickname}: [语音] ${info.seconds}″")
            } else {
                quoteText.setText("回复 ${info.nickname}: ${info.content ?: ""}")
            }
            // Closing the quote clears the bar, its text and its tag together, so later sends and
            // saves see no quote.
            quoteClose.setOnClickListener {
                quoteLayout.visibility = View.GONE
                quoteText.setText("")
                quoteText.tag = null
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen stops.
        hideKeyboard()
    }

    override fun enableOnBackPressed(): Boolean {
        // The input view's return value decides whether this shatter takes the back press.
        return binding.inputView.onBackPressed()
    }

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    private fun tryGetDraft() {
        // Reads the draft for the "chatid" note on an IO dispatcher. A missing note or an empty
        // draft does nothing; otherwise the JSON is parsed into ChatDraftBean.
        activity.lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            val chatId = getSaveData<String>("chatid") ?: ""
            val draftStr = CosLoveRoomDb.msgDao()
                .getMessageNote(chatId)?.draft ?: ""
            if (draftStr.isNotEmpty()) {
                val draft = GsonUtil.gson.fromJson(draftStr, ChatDraftBean::class.java)
                val replyInfo = AtomicReference<ChatMsgInfo?>()
                // A replyInfoId of -1 means the draft had no quote; any other id is looked up, and
                // the result, which may be null, is handed to the main-thread closure through the
                // AtomicReference.
                if (draft.replyInfoId != -1L) {
                    replyInfo.set(RoomManager.livePrivate().getChatById(draft.replyInfoId))
                }
                withContext(
                    Dispatchers.Main,
                    PrivateBottomShatterTryGetDraftClosure1x1(replyInfo, this@PrivateBottomShatter, draft)
                )
            }
        }
    }

    fun saveDraft() {
        // Reads the input text once on the calling thread; the database work then runs in the
        // thread pool.
        val inputText = binding.inputView.getInputText()
        threadPool(this) {
            val chatId = getSaveData<String>("chatid") ?: ""
            val messageNote = CosLoveRoomDb.msgDao().getMessageNote(chatId)
            // Nothing is saved when the chat has no note row.
            if (messageNote != null) {
                val draft = ChatDraftBean(0, inputText)
                val quoteMsgId = getQuoteMsgId()
                // A visible quote turns the draft into type 1 with the quoted message id, e.g.
                // replyInfoId = 42.
                if (quoteMsgId != -1L) {
                    draft.type = 1
                    draft.replyInfoId = quoteMsgId
                }
                when (draft.type) {
                    0 -> {
                        // A plain draft with empty text clears the stored draft, whereas a quoted
                        // draft (type 1) is stored even with no text, so the quote alone survives.
                        if (inputText.isEmpty()) {
                            messageNote.draft = ""
                        } else {
                            messageNote.draft = GsonUtil.gson.toJson(draft)
                        }
                    }
                    1 -> {
                        messageNote.draft = GsonUtil.gson.toJson(draft)
                    }
                }
                CosLoveRoomDb.msgDao().update(messageNote)
            }
        }
    }

    private fun getQuoteMsgId(): Long {
        // Returns the tagged message's id only while the quote bar is visible, so a quote hidden
        // by speak mode is not saved. Otherwise it returns -1, the value tryGetDraft treats as no
        // quote.
        return if (binding.quoteLayout.visibility == View.VISIBLE) {
            val tagInfo = ((binding.quoteText.tag as? ChatMsgInfo))
            tagInfo?.id ?: -1L
        } else {
            -1L
        }
    }
}
