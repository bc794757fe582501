/*
 * Holds one instance of each chat storage manager for the process, built once when the object is
 * first used. The first init block registers the four note adapter factories on a shared resolver.
 * The second init block then passes that resolver to the four managers that take it, so
 * registration must stay above their construction. Accessors return the same instances every time.
 * The two liveChat overloads pick the private or group live chat manager by a string or a numeric
 * type.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.adapter.AIChatNoteAdapter
import com.ixbevia.coslove.manager.db.adapter.AIGroupChatNoteAdapter
import com.ixbevia.coslove.manager.db.adapter.ChatRoomAdapterResolver
import com.ixbevia.coslove.manager.db.adapter.LiveChatGroupNoteAdapter
import com.ixbevia.coslove.manager.db.adapter.LiveChatPrivateNoteAdapter

object RoomManager {
    private val resolver = ChatRoomAdapterResolver()

    init {
        // 注册适配器
        resolver.addAdapterFactory(AIChatNoteAdapter.Factory())
        resolver.addAdapterFactory(LiveChatPrivateNoteAdapter.Factory())
        resolver.addAdapterFactory(LiveChatGroupNoteAdapter.Factory())
        resolver.addAdapterFactory(AIGroupChatNoteAdapter.Factory())
    }

    // AI 聊天室
    private lateinit var aiChatNoteDaoManager: AIChatNoteDaoManager

    // 真人聊天室（群聊）
    private lateinit var liveChatGroupDaoManager: LiveChatGroupDaoManager

    // 真人聊天室（单聊）
    private lateinit var liveChatPrivateDaoManager: LiveChatPrivateDaoManager

    // AI群聊
    private lateinit var aiGroupChatDaoManager: AIGroupChatDaoManager

    // 心动时刻
    private lateinit var heartMomentsDaoManager: HeartMomentsDaoManager

    // 灵感
    private lateinit var inspirationDaoManager: InspirationDaoManager

    init {
        aiChatNoteDaoManager = AIChatNoteDaoManager(resolver)
        liveChatGroupDaoManager = LiveChatGroupDaoManager(resolver)
        liveChatPrivateDaoManager = LiveChatPrivateDaoManager(resolver)
        aiGroupChatDaoManager = AIGroupChatDaoManager(resolver)
        heartMomentsDaoManager = HeartMomentsDaoManager()
        inspirationDaoManager = InspirationDaoManager()
    }

    // 给 Java 的方法
    @JvmStatic
    fun aiChat(): AIChatNoteDaoManager {
        // Only this accessor is @JvmStatic, so Java callers of the others must go through
        // RoomManager.INSTANCE.
        return aiChatNoteDaoManager
    }

    fun liveGroup(): LiveChatGroupDaoManager {
        return liveChatGroupDaoManager
    }

    fun livePrivate(): LiveChatPrivateDaoManager {
        return liveChatPrivateDaoManager
    }

    /**
     * A null or unknown type throws IllegalArgumentException; for example, "liveChatMsg" yields
     * the private manager.
     */
    fun liveChat(type: String?): ILiveChatDaoManager {
        return when (type) {
            "liveChatMsg" -> livePrivate()
            "liveChatGroupMsg" -> liveGroup()
            else -> throw IllegalArgumentException("没找到对应类型实现")
        }
    }

    /**
     * Unlike the string overload, an unmatched value such as 2 returns null instead of throwing.
     */
    fun liveChat(liveChatType: Int): ILiveChatDaoManager? {
        return when (liveChatType) {
            0 -> livePrivate()
            1 -> liveGroup()
            else -> null
        }
    }

    fun aiGroup(): AIGroupChatDaoManager {
        return aiGroupChatDaoManager
    }

    fun heartMoments(): HeartMomentsDaoManager {
        return heartMomentsDaoManager
    }

    fun inspiration(): InspirationDaoManager {
        return inspirationDaoManager
    }
}
