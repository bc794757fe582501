/*
 * Passes the compression result back to the editing activity. A start is only logged. Success and
 * failure each launch a separate block on the main dispatcher, and both blocks receive the
 * callback.
 */
package com.ixbevia.coslove.mvp.bg

import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.luban.OnCompressListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditBgActivityCompressImageClosure1x1(
    private val activity: EditBgActivity,
    private val callBack: (String) -> Unit
) : OnCompressListener {
    override fun onStart() {
        LogUtils.i("开始压缩图片：")
    }

    override fun onSuccess(file: File) {
        // This runs in the activity's lifecycle scope, so the block is cancelled if the activity
        // is destroyed before it runs.
        activity.lifecycleScope.launch(
            Dispatchers.Main,
            block = EditBgActivityCompressImageOnSuccessClosure1x1x1(file, callBack, activity)
        )
    }

    override fun onError(e: Throwable?) {
        activity.lifecycleScope.launch(
            Dispatchers.Main,
            block = EditBgActivityCompressImageOnErrorClosure1x1x1(callBack, activity)
        )
    }

}
