package com.ixbevia.coslove.mvp.heartmoments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.ixbevia.coslove.utils.kt.internalStartActivity

/**
 * Opened from the intro page once it is done: goes on reading the novel through the launch flow,
 * with the fade transition, and closes itself without drawing a window.
 */
class RecommendActivity : Activity() {

    companion object {
        /**
         * cloudifyIndex is the index of the first episode not yet published, -1 when all are.
         */
        fun start(context: Context, novelId: String, cloudifyIndex: Int = -1) {
            context.internalStartActivity(
                RecommendActivity::class.java,
                "novelId" to novelId,
                "cloudifyIndex" to cloudifyIndex
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing novelId is passed on as an empty string.
        HeartMomentsLaunch.launch(intent.getStringExtra("novelId") ?: "", runAnim = true, fromStarAct = true)
        // Finishing right after the launch keeps this activity out of the back stack.
        finish()
    }
}
