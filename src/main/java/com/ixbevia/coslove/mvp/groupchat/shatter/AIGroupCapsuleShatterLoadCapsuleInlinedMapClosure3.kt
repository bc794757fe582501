package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 胶囊消息加载自定义 Flow。
 *
 * 持有上游历史消息 Flow（[AIGroupHistoryInfo] 列表）及转换、持久化所需的全部依赖。
 * 每次下游开始收集时才在 [collect] 中创建 [CapsuleLoadCollector] 并转发，
 * 使冷流语义成立：不收集则不启动上游、不写库。下游仅消费 [List]，不关心转换与持久化。
 *
 * @property flow 上游历史消息列表 Flow
 * @property shatter 当前业务层 Shatter，用于查找详情 Shatter 及访问会话 DAO
 * @property belongUserId 当前用户 ID，用于转换后补全 ChatMsgInfo.belongUserId
 * @property isStory 是否为剧本群（转换后写入 [ChatMsgInfo.story] 并持久化）
 * @property aiGroupId AI 群 ID，写入胶囊开始/结束消息的收发与会话 ID
 * @property capsuleTitle 胶囊标题，用于胶囊开始消息文案「载入记忆胶囊：xxx」
 * @property capsuleId 胶囊 ID，写入胶囊开始/结束消息的扩展字段
 * @property storyId 剧本 ID，持久化消息时写入 ChatMsgInfo.storyId
 */
class AIGroupCapsuleShatterLoadCapsuleInlinedMapClosure3(
    private val flow: Flow<List<AIGroupHistoryInfo>>,
    private val shatter: AIGroupCapsuleShatter,
    private val belongUserId: String,
    private val isStory: Boolean,
    private val aiGroupId: String,
    private val capsuleTitle: String,
    private val capsuleId: String,
    private val storyId: String,
) : Flow<List<ChatMsgInfo>> {
    /**
     * Each call to collect builds a new collector. Nothing upstream runs and nothing is written to
     * the database until a downstream collector subscribes.
     */
    override suspend fun collect(collector: FlowCollector<List<ChatMsgInfo>>) {
        // Suspends until the upstream completes. Each upstream list passes through one
        // CapsuleLoadCollector.emit call, which inserts rows and then emits. Collecting twice
        // therefore inserts twice, with new random message IDs.
        flow.collect(
            CapsuleLoadCollector(
                collector = collector,
                shatter = shatter,
                belongUserId = belongUserId,
                isStory = isStory,
                aiGroupId = aiGroupId,
                capsuleTitle = capsuleTitle,
                capsuleId = capsuleId,
                storyId = storyId,
            )
        )
    }
}
