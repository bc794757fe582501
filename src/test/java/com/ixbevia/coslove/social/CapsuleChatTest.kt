/*
 * Drives two end-to-end runs of memory capsule 5001 through the app's screens against the test
 * backend, whose JSON records the test both reads and edits. Each run makes a fresh user, gives
 * them 60 stones and opens the capsule by deep link through Router. It then taps through the
 * capsule screen and its two dialogs in a fixed order: the reload tip must be confirmed before the
 * stone price dialog appears. The first run checks the message rows, a like and unlike, the stone
 * charge and the role's reply. The second points the capsule at a group the user just made, then
 * checks that group's chat and the local Room store.
 */
package com.ixbevia.coslove.social

import backend.aiGroupsOf
import backend.stonesOf
import android.view.View
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.account.AccountSteps
import com.ixbevia.coslove.group.GroupSteps
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.mvp.capsule.CapsuleDetailActivity
import com.ixbevia.coslove.mvp.capsule.ConfirmStoneDialog
import com.ixbevia.coslove.mvp.capsule.ReloadMsgTipDialog
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatActivity
import com.ixbevia.coslove.mvp.capsule.model.CapsuleDetailItemModel
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.FreshProcessRunner
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.utils.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.io.File

/** Job 39: a capsule viewed, liked, unlocked with stones and loaded into the chat with its role or its AI group, from the app's start against the backend stand-in. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CapsuleChatTest : SocialTest() {
    @Test
    fun viewACapsuleUnlockItAndGoOnInChat() {
        UserSteps.newUser(backend)
        // Sets the balance so the numbers below can be exact: the price dialog shows 60 in all and
        // 20 to use, and the unlock leaves 60 − 20 = 40.
        backend.stonesOf(UserSteps.user(backend)).addProperty("total", 60)
        Router.go("blackcoslove://com.ixbevia.coslove/memoryCapsule/preview?memoryCapsuleId=5001")
        val capsule = AppLauncher.follow(null, CapsuleDetailActivity::class.java)
        // Waits for capsule message models in the list before anything else, since the row indices
        // below are read from those same models.
        AppLauncher.waitUntil("the capsule") { SocialSteps.models(capsule).any { it is CapsuleDetailItemModel } }
        AppLauncher.waitUntil("the capsule's title") { UserSteps.textsOn(capsule).contains("和林夏的第一次约定") }
        // The capsule's own messages show as rows of the list, between its description and the comments.
        val messageRows = SocialSteps.models(capsule).withIndex().filter { it.value is CapsuleDetailItemModel }.map { it.index }
        assertEquals(listOf("放学后要不要一起去画猫？", "好啊，我带颜料。", "那说定了，老地方见！"),
            messageRows.map { AppLauncher.visibleTexts(SocialSteps.row(capsule, it)).joinToString() })
        AppLauncher.screenshot(capsule, File("target/social/capsule-detail.png"))

        // Like the capsule, then take the like back.
        val likeCount = capsule.findViewById<TextView>(R.id.likeCount)
        // The seeded capsule starts with one like, so the user's like brings the count to 2 and
        // the backend's likedBy array to two entries.
        assertEquals("1", likeCount.text.toString())
        capsule.findViewById<View>(R.id.btnLike).performClick()
        AppLauncher.waitUntil("the like") { likeCount.text.toString() == "2" }
        assertEquals(2, capsuleOf("5001").getAsJsonArray("likedBy").size())
        // The like button drops a second tap that comes too soon by the wall clock, so both looper
        // time and real time are moved on before unliking.
        SocialSteps.pause()
        capsule.findViewById<View>(R.id.btnLike).performClick()
        AppLauncher.waitUntil("the like taken back") { likeCount.text.toString() == "1" && capsuleOf("5001").getAsJsonArray("likedBy").size() == 1 }

        // Load it into the chat with the role: the app asks, then shows the price in stones; the unlock takes them.
        SocialSteps.pause()
        capsule.findViewById<View>(R.id.loadJY).performClick()
        // SocialSteps.dialog waits for each dialog to be showing; ConfirmStoneDialog only appears
        // once this one is confirmed with btnEnter.
        val ask = SocialSteps.dialog(ReloadMsgTipDialog::class.java)
        AccountSteps.screenshot(ask, File("target/social/capsule-reload-tip.png"))
        ask.findViewById<View>(R.id.btnEnter).performClick()
        val price = SocialSteps.dialog(ConfirmStoneDialog::class.java)
        AccountSteps.screenshot(price, File("target/social/capsule-price.png"))
        assertEquals("60", price.findViewById<TextView>(R.id.tvTotalStone).text.toString())
        assertEquals("20", price.findViewById<TextView>(R.id.tvUseStone).text.toString())
        price.findViewById<View>(R.id.btnText).performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        // Read only after the chat screen is reached, by which point the unlock has taken its 20
        // stones.
        assertEquals(40, backend.stonesOf(UserSteps.user(backend)).get("total").asInt)
        AppLauncher.waitUntil("the capsule's messages in the chat") {
            UserSteps.messages(chat).containsAll(listOf("载入记忆胶囊：和林夏的第一次约定", "那说定了，老地方见！", "载入记忆胶囊完成，您可以继续聊天"))
        }

        // The role's next reply follows from the capsule.
        UserSteps.say(chat, "我们去画猫吧")
        // The reply is matched by its ending, which names the capsule's title, so a reply that
        // ignored the capsule would fail here.
        assertTrue(UserSteps.messages(chat).last().endsWith("还记得「和林夏的第一次约定」吗？"))
        AppLauncher.screenshot(chat, File("target/social/capsule-chat.png"))
    }

    @Test
    fun loadAGroupCapsuleIntoItsGroupChat() {
        val main = UserSteps.newUser(backend)
        backend.stonesOf(UserSteps.user(backend)).addProperty("total", 60)
        // The user makes a group with 林夏 and leaves it; capsule 5001 is one kept from that group's chat.
        GroupSteps.createGroup(GroupSteps.openCreateGroup(main), "画室", "放学后的画室里", listOf("林夏", "顾辰")).finish()
        // single() also asserts that the user has exactly one group, the one just made.
        val groupId = backend.aiGroupsOf(UserSteps.user(backend)).single().get("aiGroupId").asString
        // Marks the capsule as coming from that group (source type 3, source id the group's id),
        // which sends the load to the group chat instead of a role chat.
        capsuleOf("5001").apply { addProperty("sourceType", 3); addProperty("sourceId", groupId) }

        // Load it from the capsule screen: the app asks, shows the price, and the unlock opens the group chat, which loads it.
        Router.go("blackcoslove://com.ixbevia.coslove/memoryCapsule/preview?memoryCapsuleId=5001")
        val capsule = AppLauncher.follow(null, CapsuleDetailActivity::class.java)
        AppLauncher.waitUntil("the capsule's title") { UserSteps.textsOn(capsule).contains("和林夏的第一次约定") }
        capsule.findViewById<View>(R.id.loadJY).performClick()
        SocialSteps.dialog(ReloadMsgTipDialog::class.java).findViewById<View>(R.id.btnEnter).performClick()
        SocialSteps.dialog(ConfirmStoneDialog::class.java).findViewById<View>(R.id.btnText).performClick()
        val chat = AppLauncher.follow(capsule, AIGroupChatActivity::class.java)
        // The charge is the same as in the role chat: 20 of 60.
        assertEquals(40, backend.stonesOf(UserSteps.user(backend)).get("total").asInt)
        AppLauncher.waitUntil("the capsule's lines in the group chat") {
            // Unlike the role-chat check, all three capsule lines are expected here, between the
            // load-start and load-done notices.
            GroupSteps.messages(chat).containsAll(listOf("载入记忆胶囊：和林夏的第一次约定", "放学后要不要一起去画猫？", "好啊，我带颜料。", "那说定了，老地方见！", "载入记忆胶囊完成，您可以继续聊天"))
        }
        AppLauncher.screenshot(chat, File("target/social/group-capsule-chat.png"))
        // The group's stored last message, which the chat list shows as it loads, is the capsule's newest line (the phone's database is read off the main thread).
        assertEquals("那说定了，老地方见！", runBlocking(Dispatchers.IO) { CosLoveRoomDb.msgDao().getMessageNote(groupId) }?.content)
    }
}
