/*
 * Maps one index–path pair to the view model's upload flow, handing every call the same URL map.
 */
package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.flow.Flow

internal class UploadImgIfNeedMapper(
    private val viewModel: CreateStoryViewModel,
    private val urlMap: HashMap<String, String>
) {
    suspend operator fun invoke(pair: Pair<Int, String>): Flow<Pair<Int, String>> {
        return viewModel.uploadImg(urlMap, pair)
    }
}
