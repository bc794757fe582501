package com.ixbevia.coslove.mvp.msg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.ReduceUnReadMsgEvent
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.ChatNoteDaoPack
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MsgCenterVM : ViewModel() {
    private var pageNum: Int = 1
    private var pageSize: Int = 1000
    private val _msgCenterLd = MutableLiveData<MutableList<ChatMsgInfo>>()
    @Suppress("UNCHECKED_CAST")
    val msgCenterLd: LiveData<List<ChatMsgInfo>> = _msgCenterLd as LiveData<List<ChatMsgInfo>>

    private val _hasMoreLd = MutableLiveData<Boolean>()
    val hasMoreLd: LiveData<Boolean> by this::_hasMoreLd

    fun requestData(isRefresh:Boolean = true) {
        if (isRefresh) {
            pageNum = 1
        }
        // 在IO协程中从数据库读取消息中心数据
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            val msgCenterList = ChatNoteDaoPack.getMsgCenterList(UserManager.getInstance().memberId, pageNum.toLong(), pageSize.toLong())

            LogUtils.i("数据库获取的消息中心数据" + msgCenterList)

            if (pageNum >= 1 && (msgCenterList == null || msgCenterList.isEmpty())) {
                LogUtils.i("没有更多了")
                _hasMoreLd.postValue(false)
                return@launch
            }

            if (msgCenterList != null) {
                if (!isRefresh) {
                    _msgCenterLd.value?.addAll(msgCenterList)
                    _msgCenterLd.postValue(_msgCenterLd.value)
                } else {
                    _msgCenterLd.postValue(msgCenterList.toMutableList())
                }
            }
            pageNum ++
        }
    }

    //全部消息用户查看了消息列表
    fun triggerHasRead() {
        val copyList = arrayListOf<ChatMsgInfo>()
        var reduceNum = 0

        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            val unreadList = ChatNoteDaoPack.findAllUnreadMsgFromMsgCenter(UserManager.getInstance().memberId)
            if (unreadList != null) {
                copyList.addAll(unreadList)
                reduceNum = unreadList.size
            }

            LogUtils.i("获取全部未读消息" + copyList)
            // 消息中心列表刷新已读
            _msgCenterLd.postValue(_msgCenterLd.value)

            // 未读置为已读
            copyList.forEach {
                if (!it.isRead) {
                    it.isRead = true
                }
            }

            // 更新所有消息
            ChatNoteDaoPack.updateMsgCenterAll(copyList)
            //消息列表的未读减少未读消息数
            var infoNum = 0
            val msgDao = CosLoveRoomDb.msgDao()
            //退出去按记录消息总未读-已是未读的
            val curMsgNote = msgDao.getMessageNote("notify")
            LogUtils.i("获取消息列表的未读数：" + curMsgNote?.infoNum + "，需要减少的数目：" + reduceNum)
            infoNum = (curMsgNote?.infoNum ?: 0) - reduceNum
            LogUtils.i("最后的消息列表的未读数：" + infoNum)
            if (infoNum < 0) {
                infoNum = 0
            }
            EventBusUtils.post(ReduceUnReadMsgEvent("notify", infoNum, true))
        }

    }

    fun triggerOneHasRead(chatNote: ChatMsgInfo) {
        val copyList = arrayListOf<ChatMsgInfo>()
        var reduceNum = 0
        if (!chatNote.isRead) reduceNum = 1
        chatNote.isRead = true
        copyList.add(chatNote)

        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            LogUtils.i("该未读消息" + copyList)
            // 更新所有消息
            ChatNoteDaoPack.updateMsgCenterAll(copyList)
            //消息列表的未读减少未读消息数
            var infoNum = 0
            val msgDao = CosLoveRoomDb.msgDao()
            //退出去按记录消息总未读-已是未读的
            val curMsgNote = msgDao.getMessageNote("notify")
            LogUtils.i("获取消息列表的未读数：" + curMsgNote?.infoNum + "，需要减少的数目：" + reduceNum)
            infoNum = (curMsgNote?.infoNum ?: 0) - reduceNum
            LogUtils.i("最后的消息列表的未读数：" + infoNum)
            if (infoNum < 0) {
                infoNum = 0
            }
            EventBusUtils.post(ReduceUnReadMsgEvent("notify", infoNum))
        }
    }
}
