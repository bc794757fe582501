package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.Chapter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.bean.Plot
import com.ixbevia.coslove.mvp.heartheater.viewmodel.MomentsTheaterDetailViewModel

class HeartMomentsDetailShatter : Shatter() {

    companion object {
        private const val TAG = "对话式"
    }

    // Scoped to the host activity, so it is shared with the activity's other views.
    private val viewModel by lazy {
        (activity as ComponentActivity).viewModels<MomentsTheaterDetailViewModel>().value
    }

    /**
     * Null until a caller assigns it, so every reader has to handle a missing detail.
     */
    var detail: NovelDetail? = null
    /**
     * These lists start empty and are public vars, so callers can either fill them in place or
     * swap in a whole new list.
     */
    var chapterList = mutableListOf<Chapter>()
    var plotList = mutableListOf<Plot>()


    /**
     * Starts empty, like the lists above, and callers own filling it.
     */
    var conversationList = mutableListOf<ConversationBean>()


}
