package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.view.View
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.mvp.chatlist.isTypeTheaterEnterTip
import com.ixbevia.coslove.mvp.heartheater.shatter.ProgressShatter
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsActivity
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsMsgManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef

class HeartMomentsDetailShatter : Shatter() {

    companion object

    private var detail: NovelDetail? = null


    private fun jumpNextChapter() {
        // Bail out when there is no detail or no chapter list, so the saved index is never
        // advanced for a novel without chapters.
        detail?.chapterList.takeIf { !it.isNullOrEmpty() } ?: return
        var currChapterIndex: Int = getSaveData<Int>("currChapterIndex").orDef()
        currChapterIndex++
        saveData("currChapterIndex", currChapterIndex)

        // currChapter is read after the index was saved, so it resolves the chapter at the new
        // index; null means the index ran past the last chapter.
        val nextChapter = currChapter

        //章节都读完了或连载中
        if (nextChapter == null) {
            // complete == 2 is logged as finished; any other value is logged as still being
            // serialized.
            if (detail?.novelInfo?.complete == 2) {
                KLog.i("对话式", "= 转跳下一章节，当前没章节了，已读完 = ")
            } else {
                KLog.i("对话式", "= 转跳下一章节，当前没章节了，连载中 = ")
            }
            // 回退到最后一个存在的章节
            currChapterIndex--
            saveData("currChapterIndex", currChapterIndex)

            // Saves progress at the last chapter's last conversation so reopening resumes at the
            // end rather than at its start.
            currChapter?.let {
                var progressManager = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(ProgressShatter::class.java.simpleName) as? ProgressShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(ProgressShatter::class.java.simpleName) as? ProgressShatter
                }
                progressManager?.saveDHProgress(it.chapterId, it.lastConversationId, null, "章节转跳，读完或连载")
            }

            var hurryShatter = if (fragment == null) {
                shatterManager?.shatterCache?.getShatter(HeartMomentsHurryShatter::class.java.simpleName) as? HeartMomentsHurryShatter
            } else {
                shatterManagerFragment?.shatterCache?.getShatter(HeartMomentsHurryShatter::class.java.simpleName) as? HeartMomentsHurryShatter
            }
            // The argument false is passed through to getNovelUrgeInfo when no further chapter
            // exists.
            hurryShatter?.getNovelUrgeInfo(false)
        } else {
            val nextChapterId = nextChapter.chapterId ?: ""
            saveData("chapterId", nextChapterId)
            KLog.i(
                "对话式",
                "转跳下一章节成功，title = ${nextChapter.title} type=${nextChapter.type} id=$nextChapterId"
            )

            //剧场式
            if (nextChapter.type == 1) {
                var momentsRVShatter = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(HeartMomentsRecycleViewShatter::class.java.simpleName) as? HeartMomentsRecycleViewShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(HeartMomentsRecycleViewShatter::class.java.simpleName) as? HeartMomentsRecycleViewShatter
                }
                val currLastMsg = momentsRVShatter?.currLastMsg
                val itemCount = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(HeartMomentsRecycleViewShatter::class.java.simpleName) as? HeartMomentsRecycleViewShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(HeartMomentsRecycleViewShatter::class.java.simpleName) as? HeartMomentsRecycleViewShatter
                }?.itemCount
                var isFirstEnter = false
                // An empty list means this theater chapter is entered for the first time, so the
                // prompt is forced and the entry icon is shown.
                if (itemCount == 0) {//此章节是全新的，没有之前的对话
                    //强制弹提示
                    isFirstEnter = true
                    //将入口移动到聊天界面
                    (getActivity() as? HeartMomentsActivity)?.binding?.apply {
                        icHeartMomentMan.visibility = View.VISIBLE
                        btnArrow.visibility = View.VISIBLE
                    }
                } else {//此章节不是第一次进入
                    //避免重复插入 已经是剧场式入口不在插入
                    if (!currLastMsg?.chatMsgType.isTypeTheaterEnterTip()) {
                        HeartMomentsMsgManager.insertTheaterEnterTip(getSaveData("novelId") as String?)
                    }
                }
                KLog.i("对话式", "对话式转剧场式，显示剧场式入口 ")

                val shatter = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(HeartMomentsBottomShatter::class.java.simpleName) as? HeartMomentsBottomShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(HeartMomentsBottomShatter::class.java.simpleName) as? HeartMomentsBottomShatter
                }
                shatter?.showHeartMomentsEnterLayout(
                    nextChapter, isFirstEnter, "点击下方，进入心动时刻", true
                )
            } else {
                //先记录将要保存的对话列表的锚点章节，再请求剧情
                var progressManager = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(ProgressShatter::class.java.simpleName) as? ProgressShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(ProgressShatter::class.java.simpleName) as? ProgressShatter
                }
                progressManager?.saveDHProgress(nextChapterId, null, null, "章节转跳-对话式")
                // A null chapterId is sent as an empty string, matching the value saved under
                // "chapterId".
                viewModel.requestPlotList(nextChapter.chapterId ?: "")
            }
        }
    }


    fun requestNovelDetail() {
        viewModel.requestNovelDetail(getSaveData("novelId") as String? ?: "")
    }

}
