/*
 * Uploads the avatar file as an image for the AI group scene, checks the reply code, and maps the
 * JSON reply to its url through BuildAIGroupMapFlow. It then hands that url to
 * BuildAiGroupCollector along with the group info, while failures before that point go to
 * handleAvatarUploadFailure.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.toMultipartBodyPart
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class BuildAIGroupLambda(
    private val avatarFile: File,
    private val viewModel: CreateGroupChatViewModel,
    private val info: RequestCreateGroupInfo
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val extras = ArrayMap<String, Any>()
        extras["scene"] = "aiGroupAvatar"
        extras["mediaType"] = "image"

        // Upload the avatar and map the response to its url
        val avatarUrl = BuildAIGroupMapFlow(
            scope.getHostApi().uploadMedia(extras, avatarFile.toMultipartBodyPart())
                .asHttpData<JSONObject>()
                .checkCodeOnly()
        )

        // catch only sees errors from the upload, the code check and the url mapping; an exception
        // thrown inside BuildAiGroupCollector is not caught here and propagates out of invoke.
        avatarUrl.catch { handleAvatarUploadFailure(it, viewModel, info) }
            .collect(BuildAiGroupCollector(info, scope, viewModel))
    }

}
