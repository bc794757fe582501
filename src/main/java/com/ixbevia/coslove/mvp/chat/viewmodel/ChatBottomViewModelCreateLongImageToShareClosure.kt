/*
 * Once the bitmap arrives, the closure fills the long-picture layout and builds a cold flow from
 * the layout and scroll view. The flow's results are flattened in order, errors go to
 * finishCreate, and success reaches createSuccess with a File. `flowOn` moves only that producing
 * flow onto the IO_COS_LOVE dispatcher. Launching in viewModelScope cancels the work when the view
 * model is cleared.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import android.graphics.Bitmap
import android.widget.ScrollView

import androidx.lifecycle.viewModelScope

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.view.ChatLongPicLayout
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class ChatBottomViewModelCreateLongImageToShareClosure(
    private val layout: ChatLongPicLayout,
    private val avatar: String?,
    private val list: List<ChatMsgInfo>,
    private val model: ChatBottomViewModel,
    private val longPicGroup: ScrollView,
    private val finishCreate: () -> Unit,
    private val createSuccess: (file: File) -> Unit,
) :
    (Bitmap?) -> Unit {
    override fun invoke(it: Bitmap?) {
        // A null avatar becomes an empty string and the list is copied into a new mutable list; a
        // null bitmap is passed on as is.
        layout.setViewData(avatar ?: "", list.toMutableList(), it)
        // Render the layout off the main thread, turn it into a file, then report the result
        ChatBottomViewModelCreateLongImageToShareInvokeInlinedMapClosure1x1(
            flow(ChatBottomViewModelCreateLongImageToShareClosure1x1(layout, longPicGroup))
                .flowOn(Dispatchers.IO_COS_LOVE)
                .flatMapConcat(ChatBottomViewModelCreateLongImageToShareClosure1x2())
                .catch(ChatBottomViewModelCreateLongImageToShareClosure1x3(finishCreate)),
            createSuccess,
            finishCreate
        ).launchIn(model.viewModelScope)
    }
}
