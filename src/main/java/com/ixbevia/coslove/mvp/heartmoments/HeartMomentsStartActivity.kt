package com.ixbevia.coslove.mvp.heartmoments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.databinding.ActivityHeartMomentsStartBinding
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion

class HeartMomentsStartActivity : BaseBindingActivity<ActivityHeartMomentsStartBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
        val novelId = intent.getStringExtra("novelId") ?: ""
        val flow = getHostApi().startupInfo(novelId)
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .catch {
                // Only errors that carry a message are toasted; all of them are still printed.
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(it.message)
                }
                it.printStackTrace()
            }.flowOn(Dispatchers.IO_COS_LOVE)
        flow.onCompletion {
            // The intro is shown once per novel; whether or not the startup info arrived, reading
            // goes on through the launch flow, which now skips this page.
            HeartMomentsLaunch.launch(novelId, runAnim = true, fromStarAct = true)
            finish()
        }.launchIn(lifecycleScope)
    }
}
