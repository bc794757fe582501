/*
 * Reacts to each successful publish payload. It dismisses the activity's loading dialog, shows a
 * toast, finishes the activity, opens the MY_STORY_PAGE web page, reports a click event, then
 * emits Unit.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PublishStoryActivityDoPublishInlinedMapClosure(private val upstream: Flow<JSONObject>, private val activity: PublishStoryActivity) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect {
            activity.loadDialog.dismiss()
            ToastUtils.show("发布成功")
            activity.finish()
            WebUrl.MY_STORY_PAGE.navToWebPager()
            "click".reportEvent("publish_story_success", "story_publish")
            // The payload itself is never read, so downstream learns only that a publish
            // succeeded.
            collector.emit(Unit)
        }
    }
}
