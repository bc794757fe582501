/*
 * Turns each NovelDetail from the upstream flow into one navigation step and then emits Unit. It
 * picks a chapter from the saved progress or falls back to the first chapter. It then reads two
 * KvModel maps keyed per novel via addUid. Depending on them it opens the finished
 * HeartMomentsActivity, the one-time HeartMomentsStartActivity,
 * HeartMomentsLaunch.checkIsShowLoading or a plain HeartMomentsActivity.
 * HeartMomentsLaunch.isLaunchIng is reset on the no-chapter path and after every navigation
 * attempt.
 */
package com.ixbevia.coslove.mvp.heartmoments

import android.content.Intent
import android.os.Bundle
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.Chapter
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.fragmentActivity
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.ixbevia.coslove.utils.kt.put
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据小说详情和阅读进度决定跳转到哪个对话式页面
 */
class HeartMomentsLaunchLaunchInlinedMapClosure(
    private val flow: Flow<NovelDetail>,
    private val novelId: String,
    private val runAnim: Boolean,
    private val fromStarAct: Boolean
) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect { result ->
            var chapter: Chapter? = null
            val proInfo = result.progressInfo
            // With a saved chapterId, the matching chapter is looked up, and a missing match
            // leaves chapter null. Without one, the first chapter is used: for example [A,B,C]
            // with no progress picks A, and an empty list gives null.
            chapter = if (!proInfo?.chapterId.isNullOrEmpty()) {
                result.chapterList.find {
                    it.chapterId == proInfo?.chapterId
                }
            } else
                result.chapterList.getOrNull(0)
            // With no chapter to open, the launch flag is reset and a failure toast is shown
            // instead of navigating.
            if (chapter == null) {
                HeartMomentsLaunch.isLaunchIng = false
                ToastUtils.show("转跳失败")
            } else {
                // Missing ids fall back to empty strings, so checkIsShowLoading receives non-null
                // arguments.
                val chapterId = chapter.chapterId ?: ""
                val plotId = proInfo?.plotId ?: ""
                val conversationId = proInfo?.conversationId ?: ""
                // The stored finished conversation id survives only while progress sits on the
                // last chapter. For example, with [A,B,C] and progress on B it is cleared. A null
                // progress also clears it unless the last chapterId is null.
                if (result.chapterList.size > 0 && proInfo?.chapterId != result.chapterList.last().chapterId) {
                    KLog.i("对话式", "当前进度的章节Id不是最后一章，代表没读完")
                    KvModel.finishHeartMomentsTheaterConId[novelId.addUid()] = ""
                }
                val cId = KvModel.finishHeartMomentsTheaterConId[novelId.addUid()]
                // A stored id equal to this chapter's lastConversationId means the novel was
                // finished. HeartMomentsActivity then opens with finishHeartMoments set, and the
                // first-entry checks are skipped.
                if (cId == chapter.lastConversationId) {
                    KLog.i("对话式", "当前小说已经读完，直接跳对话式页面")
                    // If fragmentActivity() yields null, nothing starts, but the flag is still
                    // reset below.
                    HeartMomentsLaunch.fragmentActivity()?.also { act ->
                        val bundle = Bundle()
                        bundle.put("novelId", novelId)
                        bundle.put("finishHeartMoments", true)
                        val intent = Intent(act, HeartMomentsActivity::class.java)
                        intent.putExtras(bundle)
                        act.startActivity(intent)
                        if (runAnim) {
                            act.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
                        }
                    }
                } else {
                    KvModel.finishHeartMomentsTheaterConId[novelId.addUid()] = ""
                    HeartMomentsLaunch.fragmentActivity()?.also { act ->
                        if (chapter.type == 1) {
                            if (!fromStarAct) {
                                // Unless fromStarAct is set, the first entry for this key opens
                                // HeartMomentsStartActivity once and marks the flag, so later
                                // entries skip it.
                                val flag = KvModel.firstTimeIntoHeartMomentsTheater[novelId.addUid()]
                                if (!flag) {
                                    KvModel.firstTimeIntoHeartMomentsTheater[novelId.addUid()] = true
                                    act.internalStartActivity(
                                        HeartMomentsStartActivity::class.java,
                                        "novelId" to novelId
                                    )
                                } else {
                                    HeartMomentsLaunch.checkIsShowLoading(
                                        novelId,
                                        chapterId,
                                        plotId,
                                        conversationId,
                                        result.novelInfo?.loadImg ?: ""
                                    )
                                }
                            } else {
                                HeartMomentsLaunch.checkIsShowLoading(
                                    novelId,
                                    chapterId,
                                    plotId,
                                    conversationId,
                                    result.novelInfo?.loadImg ?: ""
                                )
                            }
                        } else {
                            if (!fromStarAct) {
                                val flag = KvModel.firstTimeIntoHeartMomentsTheater[novelId.addUid()]
                                if (!flag) {
                                    KvModel.firstTimeIntoHeartMomentsTheater[novelId.addUid()] = true
                                    act.internalStartActivity(
                                        HeartMomentsStartActivity::class.java,
                                        "novelId" to novelId
                                    )
                                } else {
                                    val bundle = Bundle()
                                    bundle.put("novelId", novelId)
                                    val intent = Intent(act, HeartMomentsActivity::class.java)
                                    intent.putExtras(bundle)
                                    act.startActivity(intent)
                                }
                            } else {
                                val bundle = Bundle()
                                bundle.put("novelId", novelId)
                                val intent = Intent(act, HeartMomentsActivity::class.java)
                                intent.putExtras(bundle)
                                act.startActivity(intent)
                            }
                        }
                        // The fade transition applies to whichever activity was started above.
                        if (runAnim) {
                            act.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
                        }
                    }
                }
                // The flag is reset after navigation is requested, on both the finished and
                // unfinished paths.
                HeartMomentsLaunch.isLaunchIng = false
            }
            // Emits once per upstream item whichever branch ran, including the no-chapter failure.
            collector.emit(Unit)
        }
    }

}
