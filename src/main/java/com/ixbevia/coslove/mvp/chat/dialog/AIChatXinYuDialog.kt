/*
 * Shows an AI "xinyu" result dialog for a chat role, with layered image and SVGA animations.
 * onCreate loads the art, fades the background in and then picks a path. If the message in data
 * has no stored xinYuContent, animFirstTime plays an intro animation and calls spyChatMind.
 * spyChatMind sends the role and the chat history to the host API, saves the returned text on data
 * through RoomManager, passes it to callback and types it into tvContent. Otherwise showAnim only
 * fades the views in. dismiss cancels any request still running.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.databinding.DialogAiChatXinyuBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.screenHeight
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.widget.FontCache
import com.teltevia.glidedslib.loadImage
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.utils.threadpool.threadPool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * data is changed in place when a first result arrives. callback gets that text, or an empty
 * string if the response has no "xinyu" value.
 */
class AIChatXinYuDialog(context: Context,
                        val role: String?,
                        val roleAvatar: String?,
                        val roleName: String?,
                        val data: ChatMsgInfo?,
                        val msgList: List<ChatMsgInfo>,
                        val callback: (String)->Unit
): BaseDialog(context, R.style.dialog_privacy) {

    /**
     * Holds the collection job started by spyChatMind so that dismiss can cancel it.
     */
    private var job: Job? = null

    lateinit var binding: DialogAiChatXinyuBinding
    internal var currMind: String? = null

    init {
        window.setUpDialogWindow(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView = layoutInflater.inflate(R.layout.dialog_ai_chat_xinyu, null)
        setContentView(mView)
        binding = DialogAiChatXinyuBinding.bind(mView)
        // The back key and outside taps do not close the dialog. Only the two click listeners
        // below close it, after a 500 ms fade of the root view.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.btnClose.setOnClickListener {
            binding.root.animAlpha(
                from = 1f,
                to = 0f,
                500,
                onEnd = { dismiss() })
        }
        binding.bgAnimView.setOnClickListener {
            binding.root.animAlpha(
                from = 1f,
                to = 0f,
                500,
                onEnd = { dismiss() })
        }
        // consume clicks so they don't reach the background, which closes the dialog
        binding.bgContent.setOnClickListener {

        }
        binding.titleIcon.loadImage("7bb4e6359d66454c86b9033adb30b830.png".asOnline())
        binding.bgAnimView.loadImage("24254c0d030a42c6bcc985d8b3860e2d.webp".asOnline()) {
            asAuto()
        }
        binding.topLeftSvga.loadImage("069f1237b8234988b9b9d7d136b35ce4.svga".asOnline()) {
            asSvga()
        }
        binding.bottomRightSvga.loadImage("3f1151466a2c434dbdaf7dd8c5e597a8.svga".asOnline()) {
            asSvga()
        }
        binding.titleLeftSvga.loadImage("026be8810a5442fd8c7c2747fd12fb0a.svga".asOnline()) {
            asSvga()
        }
        binding.titleRightSvga.loadImage("ffcab97c038343608cacc0b83789fd15.svga".asOnline()) {
            asSvga()
        }
        binding.svgaLoading.loadImage("fd20a2c740a84eda909c715412637f97.svga".asOnline()) {
            asSvga()
        }
        // This backdrop is loaded only when a result already exists. On the first-time path,
        // bgContent gets the SVGA drawable in animFirstTime instead.
        if(!data?.xinYuContent.isNullOrEmpty()) {
            binding.bgContent.loadImage("f9c6949cd30e49eb9d20df654903d18d.webp".asOnline())
        }
        // The top margin scales with screen height. For example, 2400 px gives 2400 * 200 / 1536 =
        // 312.5, which becomes 312 px.
        binding.titleIcon.setMarginTop((screenHeight() * 200f / 1536f).toInt())
        FontCache.sourceHanSerifCNMedium?.let {
            binding.tvContent.typeface = it
            binding.tvContent.includeFontPadding = false
        }
        binding.tvContent.setDurationPerLetter(30)
        binding.roleAvatar.loadImage(roleAvatar)
        binding.roleName.setText(roleName)
        // The background fades to 0.8 over 500 ms. Only then are the seven views revealed, and the
        // path is chosen by whether data already holds xinYuContent.
        binding.bgAnimView.animAlpha(0f, 0.8f, 500, onEnd = {
            val viewList = ArrayList<View>()
            viewList.add(binding.titleIcon)
            viewList.add(binding.titleLeftSvga)
            viewList.add(binding.titleRightSvga)
            viewList.add(binding.bgContent)
            viewList.add(binding.topLeftSvga)
            viewList.add(binding.bottomRightSvga)
            viewList.add(binding.resultLayout)
            
            if(data?.xinYuContent.isNullOrEmpty()) {
                animFirstTime(viewList)
            } else {
                showAnim(viewList)
            }
        })

    }

    /**
     * The intro starts only after the SVGA decodes successfully. About 300 ms later the drawable
     * goes onto bgContent at 1.09 scale, and the loading SVGA appears 500 ms after that. The views
     * then fade in over 1500 ms, so the request begins roughly 1.8 s after decoding.
     */
    private fun animFirstTime(viewList: List<View>) {
        context.loadImage("d2cc74a38af74f5989178ab9496d00ec.svga".asOnline()) {
            asSvga()
            onSvgaSuccess { model, width, height, resource ->
                binding.bgAnimView.postDelayed({
                    binding.svgaLoading.postDelayed({
                        binding.svgaLoading.visibility = View.VISIBLE
                    }, 500)
                    
                    binding.bgContent.scaleX = 1.09f
                    binding.bgContent.scaleY = 1.09f
                    
                    binding.bgContent.startAnimation()
                    binding.bgContent.setImageDrawable(resource)
                    
                    binding.bgContent.startAnimation()
                    // The flag is read per member, keyed by memberId(). The hint appears 1000 ms
                    // after the intro starts.
                    if(KvModel.firstTimeUseXinYu[memberId()]) {
                        binding.ivFirstTime.postDelayed({binding.ivFirstTime.visibility = View.VISIBLE}, 1000)
                    }
                    viewList.animAlpha(0f, 1f, 1500, onEnd = {
                        spyChatMind()
                    })
                }, 300)

            }
        }

    }

    private fun showAnim(viewList: List<View>) {
        binding.bgAnimView.postDelayed({ 
            // The end of the 1000 ms fade is handed to AIChatXinYuDialogShowAnimClosure1x1 with
            // this dialog.
            viewList.animAlpha(0f, 1f, 1000, onEnd = AIChatXinYuDialogShowAnimClosure1x1(this))
        }, 200)

    }

    /**
     * The request body is {"role": role, "chats": [...]}, with one ChatMind per msgList entry in
     * list order. Messages from the current user get type 2 and all others get type 1. A null
     * content is sent as "".
     */
    private fun spyChatMind() {

        val list: MutableList<ChatMind> = ArrayList<ChatMind>()
        val map1 = ArrayMap<String, Any?>()

        map1["role"] = role
        msgList.forEach {
            val temp = ChatMind(it.content?:"", it.timestamp, if(it.fromUserId.isMe()) 2 else 1)
            list.add(temp)
        }
        map1["chats"] = list

        // flowOn moves only the network call onto IO_COS_LOVE. The map below runs in the MainScope
        // collector, so it may touch views.
        job = getHostApi().spyChatMind(map1.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // This is checked again here so that a result already stored on data is not
                // overwritten.
                if(data?.xinYuContent.isNullOrEmpty()) { //是否第一次
                    data?.xinYuContent = it?.getString("xinyu")
                    // The Room update is handed to threadPool so the database write does not run
                    // inside this main-thread map.
                    data?.let { threadPool(it) { RoomManager.aiChat().updateXinYuContent(this) } }
                    // When the fade starts, callback receives the text and tvContent receives it
                    // too. The loading SVGA is hidden 300 ms later.
                    binding.bgContent.animAlpha(0f, 1f, 500, startRun = {
                        callback(data?.xinYuContent?:"")
                        binding.svgaLoading.postDelayed({
                            binding.svgaLoading.visibility = View.GONE
                        }, 300)
                        binding.tvContent.allToContent(data?.xinYuContent)
                    })
                }
            }
            .launchIn(MainScope())

    }

    /**
     * Cancelling first stops a late response from updating the views of a closed dialog.
     */
    override fun dismiss() {
        job?.cancel()
        super.dismiss()
    }

    /**
     * This is serialized as an element of the "chats" list in spyChatMind's request body.
     */
    data class ChatMind (
        var content: String, // 消息内容
        var createdAt: Long, // 消息时间戳
        var type: Int, // 消息发送方，1: AI, 2: 用户
    )
}
