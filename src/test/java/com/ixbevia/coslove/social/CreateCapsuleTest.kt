/*
 * Drives one chat-to-capsule flow from sign-up: the user sends two messages, long-presses the last
 * text message and picks "保存" to turn the chat into selection mode, then chooses the four latest
 * text messages and opens the create page. There, the edit-cover page must refuse two cover
 * messages and accept three. The test then hands the cover's result back to the create page
 * itself, types a title and saves. The checks read the backend's state, which must then hold a
 * second capsule with that title, four chats and three cover message ids.
 */
package com.ixbevia.coslove.social

import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.mvp.capsule.EditCoverActivity
import com.ixbevia.coslove.mvp.capsule.create.CreateCapsuleActivity
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 38: a memory capsule made from chosen chat messages and a cover, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateCapsuleTest : SocialTest() {
    @Test
    fun createAMemoryCapsuleFromAChat() {
        val main = UserSteps.newUser(backend)
        SocialSteps.keyboard()
        UserSteps.firstRole(main).performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        // The user types once the chat shows, with the role's greeting.
        AppLauncher.waitUntil("the role's greeting") {
            // The greeting is the first chat record the backend holds for the user. The wait ends
            // only once its text shows among the chat's messages, so no chats or null content
            // keeps it waiting.
            backend.chats(UserSteps.user(backend)).firstOrNull()?.get("content")?.asString?.let { UserSteps.messages(chat).contains(it) } == true
        }
        UserSteps.say(chat, "放学一起去画猫吧")
        UserSteps.say(chat, "我带上新买的颜料")

        // Long press a message and save: the chat turns to choosing messages for a capsule; choose four.
        val list = UserSteps.find(chat.window.decorView, RecyclerView::class.java) { it.adapter is ChatDetailAdapter }!!
        val adapter = list.adapter as ChatDetailAdapter
        fun messageRow(i: Int): View {
            // scrollToPosition alone does not bind the row; idling lets layout run, and the loop
            // retries until position i has a view holder.
            AppLauncher.waitUntil("message $i in view") { list.scrollToPosition(i); SocialSteps.idle(); list.findViewHolderForAdapterPosition(i) != null }
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
        // Only indices of items with non-empty content count, so rows without text are neither
        // long-pressed nor chosen.
        val texts = adapter.items.withIndex().filter { !it.value.content.isNullOrEmpty() }.map { it.index }
        // Long-pressing the bubble container of the last text message opens the menu holding "保存".
        messageRow(texts.last()).findViewById<View>(R.id.flContainer).performLongClick()
        SocialSteps.tapText("保存")
        texts.takeLast(4).forEach { messageRow(it).findViewById<View>(R.id.rootLayout).performClick() }
        // Counting flags over every item catches a tap that toggled a row off or landed on another
        // row.
        assertEquals(4, adapter.items.count { it.isSelect })
        chat.findViewById<View>(R.id.btnCreateImage).performClick()
        val create = AppLauncher.follow(null, CreateCapsuleActivity::class.java)

        // The cover: two messages are too few, three make it.
        create.findViewById<View>(R.id.btnEditCover).performClick()
        val cover = AppLauncher.follow(null, EditCoverActivity::class.java)
        val coverList = UserSteps.find(cover.window.decorView, RecyclerView::class.java) { it.id == R.id.msgLayout }!!
        fun coverRow(i: Int): View {
            AppLauncher.waitUntil("cover message $i in view") { coverList.scrollToPosition(i); SocialSteps.idle(); coverList.findViewHolderForAdapterPosition(i) != null }
            return coverList.findViewHolderForAdapterPosition(i)!!.itemView
        }
        // Rows 0 and 1 make two messages, one short of the minimum, so saving must show the toast
        // and keep the page open.
        coverRow(0).findViewById<View>(R.id.rootLayout).performClick()
        coverRow(1).findViewById<View>(R.id.rootLayout).performClick()
        cover.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("最少选择3条消息", SocialSteps.toast())
        // Row 3 (row 2 is skipped) makes the third message, so the next save closes the page.
        coverRow(3).findViewById<View>(R.id.rootLayout).performClick()
        AppLauncher.screenshot(cover, File("target/social/edit-cover.png"))
        cover.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(cover.isFinishing)
        // The finished cover page's code and intent are passed into the create page by the test,
        // with the cover's own intent as the request.
        shadowOf(create).receiveResult(cover.intent, shadowOf(cover).resultCode, shadowOf(cover).resultIntent)
        AppLauncher.waitUntil("back on the create page") { create.lifecycle.currentState == Lifecycle.State.RESUMED }

        AppLauncher.screenshot(create, File("target/social/create-capsule-before.png"))
        create.findViewById<EditText>(R.id.baseContentEdit).setText("一起画猫的约定")
        create.findViewById<View>(R.id.btnSave).performClick()
        // The wait expects one capsule already present, so a size of two means this save made
        // exactly one, found at index 1.
        AppLauncher.waitUntil("the capsule made") { backend.state.getAsJsonArray("capsules").size() == 2 }
        val made = backend.state.getAsJsonArray("capsules")[1].asJsonObject
        assertEquals("一起画猫的约定", made.get("title").asString)
        assertEquals(4, made.getAsJsonArray("chats").size())
        assertEquals(3, made.getAsJsonArray("coverMsgIds").size())
        AppLauncher.screenshot(create, File("target/social/create-capsule.png"))
    }
}
