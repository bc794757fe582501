/*
 * Handles a successful publish. When a value arrives, it reports the submit event, dismisses the
 * activity's loading dialog, shows a toast, finishes the activity, navigates to
 * WebUrl.MY_THEATER_PAGE and then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class DoPublishSuccessCollector<T>(
    private val unsafeFlow: FlowCollector<Unit>,
    private val activity: AiTheaterPublishActivity,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Beyond this cast, the response data is not used.
        value as JSONObject?
        reportEvent("click", "submit_theatre_click", "theater_creation")
        activity.loadDialog.dismiss()
        ToastUtils.show("发布成功")
        activity.finish()
        navToWebPager(WebUrl.MY_THEATER_PAGE)
        unsafeFlow.emit(Unit)
    }

}
