/*
 * Drives the love guide panel: it holds the selected category, the latest chat lines and the
 * energy info, and requests suggested replies. loveGuideDetail checks three gates in order: the
 * first-guide flag, a pending manual start, and zero energy. Each gate posts its status and stops
 * before any request is built. The request's finish block asks for energy again, so energyLd is
 * refreshed after each attempt. Categories come from LoveGuideTagManager through refreshTags.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixbevia.coslove.bean.Content
import com.ixbevia.coslove.bean.EnergyInfo
import com.ixbevia.coslove.bean.Lists
import com.ixbevia.coslove.bean.LoveGuideReplays
import com.ixbevia.coslove.http.requester.liveChatApi
import com.ixbevia.coslove.mvp.live.chatprivate.manager.LoveGuideTagManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.data.DataServer

/**
 * 恋爱军师：按所选分类和最近的聊天内容请求推荐回复
 *
 * [loadStatusLd]: -1 首次引导, 0 加载中, 1 展示内容, 2 数据为空, 3 没精力了, 4 需手动开始获取
 */
class LoveGuideVM : ViewModel() {

    companion object {
        private const val TAG = "ChatPrivate"
        const val KEY_FIRST_GUIDE = "KEY_LOVE_GUIDE_FIRST_GUIDE"
    }

    val loveGuideReplaysLd = MutableLiveData<LoveGuideReplays?>()

    val loadStatusLd = MutableLiveData<Int?>()

    val energyLd = MutableLiveData<EnergyInfo?>()

    val tagsLd = MutableLiveData<List<Lists>>()

    /**
     * 当前选中的分类位置
     */
    var curSelectPos = 0

    /**
     * 当前选中的分类id
     */
    var curType: String? = null

    /**
     * 1: 分类顺序调整过，先展示“开始获取”，由用户手动触发请求；0: 直接请求
     */
    var showPreContentType = 0

    private var chatMemberId: String? = null

    private val contents = mutableListOf<Content>()

    fun initChatMemberId(chatMemberId: String?) {
        this.chatMemberId = chatMemberId
    }

    /**
     * 最近的聊天内容，作为推荐回复的上下文
     */
    fun feedContents(list: List<Content>) {
        // The list is replaced, not appended to, so the context is only the latest list that was
        // fed.
        contents.clear()
        contents.addAll(list)
    }

    /**
     * 读取分类，选中位置越界时回到第一个
     */
    fun refreshTags() {
        val tags = LoveGuideTagManager.getInstance().getTags()
        // Example: with 5 tags and position 6 the position becomes 0. With no tags, curType
        // becomes null.
        if (curSelectPos !in tags.indices) curSelectPos = 0
        curType = tags.getOrNull(curSelectPos)?.id?.toString()
        tagsLd.value = tags
    }

    fun selectType(position: Int, item: Lists) {
        curSelectPos = position
        curType = item.id.toString()
    }

    fun requestEnergy() {
        netRequest<EnergyInfo?> {
            request { liveChatApi.energyBar()!! }
            success { energyLd.value = it }
        }
    }

    /**
     * 请求当前分类的推荐回复
     */
    fun loveGuideDetail() {
        // While the flag reads false, the first-use guide is shown instead of a request.
        if (!DataServer.getInstance().getBool(KEY_FIRST_GUIDE)) {
            loadStatusLd.value = -1
            return
        }
        if (showPreContentType == 1) {
            loadStatusLd.value = 4
            return
        }
        // Only an energy value of exactly 0 blocks. A missing energy info lets the request
        // through.
        if (energyLd.value?.residue == 0) {
            loadStatusLd.value = 3
            return
        }
        val params = HashMap<String, Any>()
        params["chatMemberId"] = chatMemberId ?: ""
        // toList copies the contents, so a later feedContents cannot change params that are
        // already built.
        params["contents"] = contents.toList()
        params["sex"] = LoveGuideTagManager.getInstance().getSex()
        params["type"] = curType ?: ""
        KLog.i(TAG, "请求恋爱军师 type=$curType contents=${contents.size}")
        netRequest<LoveGuideReplays?> {
            start { loadStatusLd.value = 0 }
            request { liveChatApi.loveGuide(params.toRequestBody())!! }
            success {
                // A null response counts as empty too.
                if (it?.replays.isNullOrEmpty()) {
                    loadStatusLd.value = 2
                } else {
                    loveGuideReplaysLd.value = it
                    loadStatusLd.value = 1
                }
            }
            error {
                KLog.i(TAG, "请求恋爱军师失败 $it")
                // A failure shows the same status as an empty result.
                loadStatusLd.value = 2
            }
            finish { requestEnergy() }
        }
    }
}
