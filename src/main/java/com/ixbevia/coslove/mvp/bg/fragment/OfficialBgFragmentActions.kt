/*
 * Builds the save and set actions for OfficialBgFragment as lambdas that read the fragment's
 * viewModel each time they run; the set action does nothing while viewModel is null.
 */
package com.ixbevia.coslove.mvp.bg.fragment

import com.ixbevia.coslove.utils.image.ImageDownloadHelper
import com.hjq.toast.ToastUtils

/**
 * 保存当前选中的背景到相册
 */
internal fun saveImageAction(fragment: OfficialBgFragment): () -> Unit = {
    ImageDownloadHelper.downloadAndSaveSingleImage(
        fragment.activity,
        fragment.viewModel?.curImageBg?.imgUrl.orEmpty()
    ) {
        ToastUtils.show("已保存到相册")
    }
}

/**
 * 把当前选中的背景设为聊天背景
 */
internal fun setBgAction(fragment: OfficialBgFragment): () -> Unit = {
    fragment.viewModel?.requestSetBg()
}
