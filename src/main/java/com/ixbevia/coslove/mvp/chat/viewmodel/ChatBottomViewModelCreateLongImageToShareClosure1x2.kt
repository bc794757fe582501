/*
 * Compresses an image file with Luban into the sandbox image directory and returns the flow that
 * flowCompress gives, rather than a finished file.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.kt.flowCompress
import com.ixbevia.coslove.utils.luban.Luban
import com.ixbevia.lib.common.utils.AppUtils
import java.io.File
import kotlinx.coroutines.flow.Flow

internal class ChatBottomViewModelCreateLongImageToShareClosure1x2 : suspend (File) -> Flow<File> {
    override suspend fun invoke(file: File): Flow<File> {
        val builder = Luban.with(AppUtils.getApplication())
                .load(file.absoluteFile)
                .setTargetDir(AppDirUtils.getSandboxPath(".image"))

        return builder.flowCompress(true)
    }
}
