/*
 * Download listener that, when a task completes, hands the file given at construction to the view
 * model for lyric parsing.
 */
package com.ixbevia.coslove.mvp.audiotape

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener

import java.io.File

/**
 * 【file:】AudioTapeViewModelDownloadLyricsClosure
 * 【function:】下载歌词文件监听
 */
class AudioTapeViewModelDownloadLyricsClosure internal constructor(
    /**
     * 下载的文件
     */
    private val file: File,
    /**
     * ViewModel
     */
    private val viewModel: AudioTapeViewModel
) : FileDownloadSampleListener() {
    override fun completed(task: BaseDownloadTask) {
        super.completed(task)
        // The constructor's file is checked, not the task's path, so parsing is skipped when it is
        // absent.
        if (file.exists()) {
            viewModel.parseLyrics(file)
        }
    }
}
