package com.ixbevia.coslove.mvp.aitheater.play

import com.hjq.toast.ToastUtils
import com.ixbevia.coslove.utils.KLog

/** A failed chapter list request is shown to the user while the model is alive. */
internal class AITheaterPlayModelGetChapterListClosure1x3(
    private val model: AITheaterPlayModel
) : (String) -> Unit {
    override fun invoke(msg: String) {
        KLog.i("AITheaterTag", "获取章节列表失败：$msg")
        // The failure is always logged, but the toast shows only while the model is alive.
        if (!model.isDestroy) {
            ToastUtils.show(msg)
        }
    }
}
