/*
 * Sends like requests to an activity-scoped CapsuleLikeViewModel and passes each result from its
 * live data to the registered callback.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter

class CapsuleLikeImpl : Shatter(), ILikeShatter {
    private var likeCallback: LikeDetailResult? = null

    /**
     * The view model is scoped to the activity, so other users of the same activity share it. The
     * cast throws if the activity is not a ComponentActivity.
     */
    private val viewModel by lazy {
        (activity as ComponentActivity).viewModels<CapsuleLikeViewModel>().value
    }

    override fun setLikeCallback(callback: LikeDetailResult?) {
        likeCallback = callback
    }

    override fun likeDetail(id: String?, isLike: Boolean) {
        // A null id is sent as an empty string.
        viewModel.likeDetail(id.orEmpty(), isLike)
    }

    override fun initData(intentData: Intent?) {
        super.initData(intentData)

        // The callback is read on each emission, so a callback set after initData still receives
        // results.
        viewModel.getLikeDetailLd().observe(this) { isLike ->
            likeCallback?.onResult(isLike)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback stops later results from reaching its holder.
        likeCallback = null
    }
}
