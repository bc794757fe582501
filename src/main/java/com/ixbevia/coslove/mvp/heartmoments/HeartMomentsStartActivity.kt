/*
 * Loads a novel's startup info off the main thread, finds the first unpublished episode and opens
 * RecommendActivity with that index before finishing. Collection starts only via launchIn on
 * lifecycleScope.
 */
package com.ixbevia.coslove.mvp.heartmoments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.databinding.ActivityHeartMomentsStartBinding
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.hostApi
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class HeartMomentsStartActivity : BaseBindingActivity<ActivityHeartMomentsStartBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
        // A missing extra becomes an empty id, which is still sent to startupInfo.
        val novelId = intent.getStringExtra("novelId") ?: ""
        val flow = hostApi.startupInfo(novelId)
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .catch {
                // Errors end the flow here, so map never runs after a failed request.
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(it.message)
                }
                it.printStackTrace()
            }.flowOn(Dispatchers.IO_COS_LOVE)
        flow.map {
            // A null payload or a missing episodes key yields an empty list.
            val episodesArray = it?.getJSONArray("episodes") ?: JSONArray()
            val episodes = episodesArray.toJavaList(EpisodesBean::class.java)
            // indexOfFirst gives -1 when the list is empty or every status matches the literal;
            // for statuses [published, published, draft] it gives 2.
            val episodesIndex =
                episodes.indexOfFirst { episode -> episode.publishStatus != "已发布" }
            // waitAwhile gets 1000 only for a positive index, so index 0 or -1 passes 0; finish
            // then closes this screen.
            XFun {
                RecommendActivity.start(
                    this@HeartMomentsStartActivity,
                    novelId,
                    cloudifyIndex = episodesIndex
                )
            } waitAwhile (if (episodesIndex > 0) 1000 else 0)
            finish()
        }.launchIn(lifecycleScope)
    }
}
