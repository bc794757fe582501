/*
 * Loads the message list for the id saved under "novelId" and turns each message into a display
 * holder for the recycler shatter. The observer is attached during data setup, and a refresh is
 * requested right after. Later pages are requested through nextPageMsgList, and each resume marks
 * all messages read. When the list's first flag is true, the detail shatter is also asked to
 * reload.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeNarration
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeTheaterChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeTheaterEnterTip
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsMsgViewModel
import com.ixbevia.coslove.mvp.heartmoments.holder.AbsHeartMomentsHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsFinishTheaterHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsImageHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsNarrationHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsTextHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsTheaterEnterTipHolder

class HeartMomentsMsgReqShatter: Shatter() {


    /**
     * Activity-scoped, so code using the same activity's HeartMomentsMsgViewModel shares this
     * instance; the cast throws if the host is not a ComponentActivity.
     */
    private val viewModel: HeartMomentsMsgViewModel by lazy {
        (activity as ComponentActivity).viewModels<HeartMomentsMsgViewModel>().value
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        viewModel.msgListData.observe(this){ msgList ->
            val shatter = findShatter<HeartMomentsRecycleViewShatter>()
            // Without a recycler shatter no holders are built, but the detail request below still
            // runs.
            shatter?.run {
                val dataList = mutableListOf<AbsHeartMomentsHolder>()
                msgList.second.forEach {
                    // Separate ifs rather than else-if: a message matching two type checks yields
                    // two holders, and one matching none is dropped.
                    if (isTypeNarration(it.chatMsgType)) {
                        dataList.add(HeartMomentsNarrationHolder(it))
                    }
                    if (isTypeText(it.chatMsgType)){
                        dataList.add(HeartMomentsTextHolder(it))
                    }
                    if (isTypeImage(it.chatMsgType)){
                        dataList.add(HeartMomentsImageHolder(it))
                    }
                    if (isTypeTheaterChapter(it.chatMsgType)){
                        dataList.add(HeartMomentsFinishTheaterHolder(it))
                    }
                    if (isTypeTheaterEnterTip(it.chatMsgType)){
                        dataList.add(HeartMomentsTheaterEnterTipHolder(it))
                    }

                }
                // The triple's first and third values pass through unchanged.
                setData(msgList.first, dataList, msgList.third)
            }
            if (msgList.first){
                findShatter<HeartMomentsDetailShatter>()?.requestNovelDetail()
            }

        }

        refreshMsgList()
    }

    override fun onResume() {
        super.onResume()
        // Null reaches the view model when no id is saved; a non-String saved value makes the cast
        // throw.
        viewModel.updateAllMsgIsRead(getSaveData("novelId") as String?) //全部已读
    }

    fun refreshMsgList(){
        viewModel.refreshMsgList(getSaveData("novelId") as String?)
    }

    fun nextPageMsgList(firstMsgTime: Long){
        viewModel.nextPageMsgList(getSaveData("novelId") as String?, firstMsgTime)
    }
}
