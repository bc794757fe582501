package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.utils.KLog

/** A failed energy request is only logged; the last balance stays shown. */
internal object AITheaterPlayModelGetEnergyInfoClosure1x3 : (String) -> Unit {
    override fun invoke(msg: String) {
        // No toast is shown, so a failed refresh stays silent to the user.
        KLog.i("ChatPrivate", "请求精力失败：$msg")
    }
}
