/*
 * Renders a share layout into a JPEG in the app sandbox, compresses it with Luban and reports the
 * result through callbacks. A flow launched in viewModelScope renders on the IO_COS_LOVE
 * dispatcher, chains compression with flatMapConcat, then catches errors. finishCreate runs on the
 * error path and after each result.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.share

import android.widget.ScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.mvp.capsule.CapsuleShareLayout
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.flowCompress
import com.ixbevia.coslove.utils.luban.Luban
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class ShareViewModel : ViewModel() {

    fun createImageToShare(
        layout: CapsuleShareLayout,
        shareGroup: ScrollView,
        createSuccess: (File) -> Unit,
        finishCreate: () -> Unit
    ) {
        flow<File> {
            delay(2000)
            val imageName =
                "Share_${System.currentTimeMillis()}.jpg"
            val imagePath =
                AppDirUtils.getSandboxPath(".image") +
                    File.separator + imageName
            var imageFile = File(imagePath)
            // The returned file, not the one built above, is what gets compressed.
            imageFile = layout.measureAndSaveFile(shareGroup, imageFile)
            emit(imageFile)
        }.flowOn(Dispatchers.IO_COS_LOVE)
            .flatMapConcat { file ->
                Luban.with(AppUtils.getApplication())
                    .load(file.absoluteFile)
                    .setTargetDir(AppDirUtils.getSandboxPath(".image"))
                    .flowCompress(true)
            }.catch {
                // This only catches failures from rendering and compression, because the map below
                // comes after it.
                it.printStackTrace()
                ToastUtils.show("生成失败")
                finishCreate.invoke()
            }.map {
                if (it.exists()) {
                    createSuccess.invoke(it)
                } else {
                    ToastUtils.show("生成失败")
                }
                // Runs whether the compressed file exists or not.
                finishCreate.invoke()
            }.launchIn(viewModelScope)
    }
}
