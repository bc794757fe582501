package com.ixbevia.coslove.social

import backend.BackendStandIn
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.io.File

/**
 * What each social job's test starts from: the backend stand-in from its seed. Each job has
 * its own test class, since the build starts the app in a fresh JVM for each class, as a phone starts a fresh process.
 */
abstract class SocialTest {
    protected val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /**
     * The display draws a frame each 16 ms that the looper idles through, as a phone's does, and no frame between:
     * the chat's pulsing "capsule loaded" note and an edit field's cursor then draw at the phone's pace rather than endlessly at one instant.
     */
    @Before
    fun display() {
        // While paused, the choreographer draws a frame only when the looper's clock passes the
        // next 16 ms mark.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /** The texts of the comments on one target in the stand-in, oldest first. */
    protected fun comments(type: Int, sourceId: String) = backend.state.getAsJsonArray("comments").map { it.asJsonObject }
        .filter { it.get("type").asInt == type && it.get("sourceId").asString == sourceId }.map { it.get("content").asString }

    protected fun capsuleOf(id: String) = backend.state.getAsJsonArray("capsules").map { it.asJsonObject }.first { it.get("id").asString == id }
}
