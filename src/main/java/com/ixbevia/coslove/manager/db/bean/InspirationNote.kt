package com.ixbevia.coslove.manager.db.bean

//id  sessionId  memberId  msgId  content  timestamp
data class InspirationNote(
    var id: Long? = null,
    var sessionId: String? = null,
    var memberId: String? = null,
    var msgId: String? = null,
    var content: String? = null,//内容
    var timestamp: Long = 0L
) {
    // Takes all fields from note except the timestamp, which stays this instance's
    fun copy(note: InspirationNote): InspirationNote {
        // Arguments are positional in constructor order. Adding a field to the constructor needs a
        // matching argument here, or it silently takes its default.
        return InspirationNote(
            note.id,
            note.sessionId,
            note.memberId,
            note.msgId,
            note.content,
            timestamp
        )
    }
}
