package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow

/**
 * Takes the recognised text ("content") out of each speech-to-text result.
 */
internal class LiveChatItemPopViewOptVoiceToTextInlinedMapClosure(
    upstream: Flow<JSONObject>
) : Flow<String> by VoiceToTextMapFlow(upstream)
