/*
 * Posts a JumpNextChapterEvent for the given chapter so subscribers can move to it; nextChapterId
 * must be non-null, or the !! throws.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import com.ixbevia.coslove.bean.JumpNextChapterEvent
import com.ixbevia.coslove.utils.KLog

internal class GenPlotManagerDoForCommonFailClosure(val nextChapter: AITHeaterHasNextChapter) : () -> Unit {

    override fun invoke() {
        KLog.i("AITheaterTag", "视频解锁了,看下一个章节")
        EventBusUtils.post(JumpNextChapterEvent(nextChapter.nextChapterId!!))
    }
}
