/*
 * Feeds raw JSON replies through asHttpData and a code check: code 0 yields the data field, and
 * code 1001 fails with that code and msg.
 */
package com.ixbevia.coslove.utils.kt

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowExtTest {
    @Test
    fun replyIsUnwrappedOrFailsWithTheServersMessage() = runBlocking {
        val ok = """{"code":0,"msg":"","data":"hello","serverTime":1}"""
        assertEquals("hello", flowOf(ok).asHttpData<String>().checkCodeOnly().first())

        val refused = """{"code":1001,"msg":"token expired"}"""
        // runCatching turns the failure thrown from first() into a value, so the test can compare
        // the error itself.
        val error = runCatching { flowOf(refused).asHttpData<String>().checkCodeWithErrorInfo().first() }.exceptionOrNull()
        assertEquals(HttpError(1001, "token expired"), error)
    }
}
