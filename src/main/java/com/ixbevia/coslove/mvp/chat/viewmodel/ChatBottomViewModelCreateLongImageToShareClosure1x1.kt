package com.ixbevia.coslove.mvp.chat.viewmodel

import android.widget.ScrollView
import com.ixbevia.coslove.mvp.chat.view.ChatLongPicLayout
import com.ixbevia.coslove.utils.AppDirUtils
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ChatBottomViewModelCreateLongImageToShareClosure1x1(
        private val layout: ChatLongPicLayout,
        private val longPicGroup: ScrollView
) : suspend (FlowCollector<in File>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in File>) {
        // Suspends for 2000 ms before the layout is measured and saved.
        delay(2000L)
        // Uses the current time in milliseconds as the file name, stored under the sandbox image
        // directory.
        val fileName = "Share_${System.currentTimeMillis()}.jpg"
        val filePath = "${AppDirUtils.getSandboxPath(".image")}${File.separator}$fileName"
        var file = File(filePath)
        // The emitted file is whatever measureAndSaveFile returns, not necessarily the path built
        // above.
        file = layout.measureAndSaveFile(longPicGroup, file)
        collector.emit(file)
    }
}
