package com.ixbevia.coslove.group

import com.ixbevia.coslove.start.FreshProcessRunner
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatBgActivity
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatBgShatterImpl
import com.ixbevia.coslove.bean.ImageBg
import com.ixbevia.coslove.utils.kt.toWebp
import backend.aiGroupsOf
import backend.aiGroupMessages
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import com.ixbevia.coslove.account.AccountSteps
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupJobsTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    @Test
    fun createAndEditGroup() {
        val main = UserSteps.newUser(backend)
        val create = GroupSteps.openCreateGroup(main)
        create.findViewById<View>(R.id.btn_build).performClick()
        GroupSteps.idle()
        // Building with no role picked is refused with a toast, and the create screen stays up for
        // the screenshot that follows.
        assertEquals("群聊至少需要添加一个人物", GroupSteps.toast())
        AppLauncher.screenshot(create, File("target/group/create.png"))
        val chat = GroupSteps.createGroup(create, "咖啡馆夜谈", "雨夜的咖啡馆里，三个人聊起往事", listOf("林夏", "顾辰"))
        // Two roles are picked and the title shows (3), so the count is the picked roles plus one.
        AppLauncher.waitUntil("the group's title") { UserSteps.textsOn(chat).contains("咖啡馆夜谈(3)") }
        AppLauncher.screenshot(chat, File("target/group/chat.png"))
        GroupSteps.assertTitleShown(chat, "咖啡馆夜谈(3)")
        // single() fails the test unless the user has exactly one group.
        val group = backend.aiGroupsOf(UserSteps.user(backend)).single()
        // Roles are stored by id in the order they were picked, so 林夏 then 顾辰 become lin_xia then
        // gu_chen.
        assertEquals(listOf("lin_xia", "gu_chen"), group.getAsJsonArray("roleList").map { it.asJsonObject.get("role").asString })
        assertEquals("雨夜的咖啡馆里，三个人聊起往事", group.get("description").asString)
        assertTrue(group.get("avatarUrl").asString in backend.files.keys.map { BackendStandIn.CDN + BackendStandIn.FILES + it })

        val detail = GroupSteps.openGroupDetail(chat)
        detail.findViewById<EditText>(R.id.et_info_name).setText("咖啡馆深夜谈")
        detail.findViewById<View>(R.id.btn_save).performClick()
        AppLauncher.waitUntil("the detail screen to close") { detail.isFinishing }
        assertEquals("咖啡馆深夜谈", group.get("name").asString)
        // The chat's title follows the rename without the chat being reopened.
        AppLauncher.waitUntil("the new title") { UserSteps.textsOn(chat).contains("咖啡馆深夜谈(3)") }
    }

    @Test
    fun groupDetails() {
        val main = UserSteps.newUser(backend)
        // prologue pairs a role's name with an opening line, and the next line waits for that line
        // to appear as a chat message.
        val chat = GroupSteps.createGroup(GroupSteps.openCreateGroup(main), "社团活动室", "美术社的活动室里", listOf("林夏", "苏雨"),
            prologue = "苏雨" to "今天画什么好呢？")
        AppLauncher.waitUntil("the prologue in the chat") { "今天画什么好呢？" in GroupSteps.messages(chat) }

        val detail = GroupSteps.openGroupDetail(chat)
        val shown = UserSteps.textsOn(detail)
        AppLauncher.screenshot(detail, File("target/group/detail.png"))
        // Each text is asserted on its own, so a failure names the missing text.
        for (text in listOf("林夏", "苏雨", "社团活动室", "美术社的活动室里", "今天画什么好呢？", "多年的老朋友", "我")) {
            assertTrue("$text on the details", text in shown)
        }
        detail.findViewById<EditText>(R.id.et_info_name).setText("")
        detail.findViewById<View>(R.id.btn_save).performClick()
        GroupSteps.idle()
        assertEquals("请填写群聊名称", GroupSteps.toast())
        assertEquals("社团活动室", backend.aiGroupsOf(UserSteps.user(backend)).single().get("name").asString)
    }

    @Test
    fun groupBackground() {
        val main = UserSteps.newUser(backend)
        val chat = GroupSteps.createGroup(GroupSteps.openCreateGroup(main), "天台", "傍晚的天台上", listOf("顾辰", "苏雨"),
            prologue = "顾辰" to "风有点大，要不要回去？")
        AppLauncher.waitUntil("the prologue in the chat") { "风有点大，要不要回去？" in GroupSteps.messages(chat) }
        // The bottom bar's more button opens a panel, and its row 更换背景 starts the background
        // picker.
        chat.findViewById<View>(R.id.bottomFragment).findViewById<View>(R.id.btnMore).performClick()
        GroupSteps.idle()
        GroupSteps.row(GroupSteps.list(chat.window.decorView, R.id.panelRecycleView), "更换背景").performClick()
        val pick = AppLauncher.follow(chat, AIGroupChatBgActivity::class.java)
        val backgrounds = GroupSteps.list(pick.window.decorView, R.id.rvDefault)
        AppLauncher.waitUntil("the seed's backgrounds and their images") {
            // Waits until both seeded backgrounds are listed and each has a bitmap loaded, so the
            // screenshot shows real images.
            backgrounds.adapter!!.itemCount == 2 && (0 until 2).all { backgrounds.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<ImageView>(R.id.ivBg)?.drawable is android.graphics.drawable.BitmapDrawable }
        }
        AppLauncher.screenshot(pick, File("target/group/backgrounds.png"))
        assertTrue(UserSteps.textsOn(pick).let { texts -> listOf("更换背景", "默认背景", "设为背景").all { it in texts } })
        // Tapping set before choosing gives a toast and leaves the picker open.
        pick.findViewById<View>(R.id.llSetBg).performClick()
        GroupSteps.idle()
        assertEquals("请先选择背景", GroupSteps.toast())
        // The expected background is found by its id, and the tap below at position 1 must choose
        // it.
        val cafe = (backgrounds.adapter as BindingAdapter).models!!.map { it as ImageBg }.single { it.backgroundId == "bg_cafe" }
        // Position 1 is scrolled to first, so it has a view holder and the !! below does not fail.
        backgrounds.scrollToPosition(1)
        GroupSteps.idle()
        backgrounds.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The set button ignores a second tap within 600 ms of the first, timed by the wall clock.
        Thread.sleep(700)
        pick.findViewById<View>(R.id.llSetBg).performClick()
        AppLauncher.waitUntil("the background set") { pick.isFinishing }
        assertEquals("设置成功", GroupSteps.toast())
        val group = backend.aiGroupsOf(UserSteps.user(backend)).single()
        assertEquals(cafe.imgUrl, group.get("background").asString)
        val shown = chat.getShatterManager().findShatter<AIGroupChatBgShatterImpl>()!!.currBackgroundUrl
        assertEquals(cafe.imgUrl.toWebp(), shown)
        AppLauncher.waitUntil("the background image") { chat.binding.bgView.drawable != null }
        AccountSteps.idle(1)
        AppLauncher.screenshot(chat, File("target/group/chat-background.png"))
        GroupSteps.assertTitleShown(chat, "天台(3)")
        // The prologue bubble must be fully on screen and at least one line tall, so a clipped or
        // collapsed bubble fails.
        val prologue = UserSteps.find(GroupSteps.chatList(chat), TextView::class.java) { it.text.toString() == "风有点大，要不要回去？" }!!
        assertTrue("the prologue's bubble in full", GroupSteps.fullyShown(prologue) && prologue.height >= prologue.lineHeight)
    }

    @Test
    fun chatInAGroup() {
        val main = UserSteps.newUser(backend)
        val chat = GroupSteps.createGroup(GroupSteps.openCreateGroup(main), "晚自习", "放学后的教室里", listOf("林夏", "顾辰", "苏雨"))
        GroupSteps.say(chat, "大家晚上好", 3)
        GroupSteps.say(chat, "作业写完了吗", 3)
        val group = backend.aiGroupsOf(UserSteps.user(backend)).single()
        val said = { backend.aiGroupMessages(group).map { it.asJsonObject.get("content").asString } }
        // Each user message is followed by one answer per role, in the order the roles were
        // picked.
        assertEquals(listOf("大家晚上好", "我是林夏。你说「大家晚上好」，我听到了。", "我是顾辰。你说「大家晚上好」，我听到了。",
            "我是苏雨。你说「大家晚上好」，我听到了。", "作业写完了吗", "我是林夏。你说「作业写完了吗」，我听到了。",
            "我是顾辰。你说「作业写完了吗」，我听到了。", "我是苏雨。你说「作业写完了吗」，我听到了。"), said())
        assertEquals(said(), GroupSteps.messages(chat))

        // 改写: the roles' other answers come from resendGroup; the chosen one is written by rewriteGroup.
        GroupSteps.longPress(chat, "我是顾辰。你说「作业写完了吗」，我听到了。", "改写")
        val rewrite = GroupSteps.dialogFragmentWith(chat, R.id.tvConfirm)
        AppLauncher.screenshot(rewrite, File("target/group/rewrite.png"))
        GroupSteps.row(GroupSteps.list(rewrite, R.id.rcy), "「作业写完了吗」？顾辰 想多听你说一点。").performClick()
        rewrite.findViewById<View>(R.id.tvConfirm).performClick()
        AppLauncher.waitUntil("the rewritten answer") { "「作业写完了吗」？顾辰 想多听你说一点。" in GroupSteps.messages(chat) }
        // Index 6 is 顾辰's answer to the second message: the user's messages sit at 0 and 4, and
        // their answers at 1 to 3 and 5 to 7.
        assertEquals("「作业写完了吗」？顾辰 想多听你说一点。", said()[6])

        // 重新生成 on the last answer: the role answers the same words again.
        GroupSteps.row(GroupSteps.chatList(chat), "我是苏雨。你说「作业写完了吗」，我听到了。").findViewById<View>(R.id.btnResend).performClick()
        AppLauncher.waitUntil("the answer written again") { "苏雨 记下了：「作业写完了吗」。" in GroupSteps.messages(chat) }
        // The resent answer replaces index 7 instead of adding a message, so the list still holds
        // eight.
        assertEquals("苏雨 记下了：「作业写完了吗」。", said()[7])

        GroupSteps.longPress(chat, "大家晚上好", "删除")
        // The chat drops the message at once and sends the delete request after it, so the server's copy goes a moment later.
        AppLauncher.waitUntil("the message gone") { "大家晚上好" !in GroupSteps.messages(chat) && "大家晚上好" !in said() }
        // Eight messages less the deleted one leave seven, because the deleted message's answers
        // stay.
        assertEquals(7, said().size)

        chat.findViewById<View>(R.id.titleBar).findViewById<View>(R.id.btnMore).performClick()
        GroupSteps.idle()
        // The title bar's more button shows a popup window, and Robolectric's latest popup holds
        // its content.
        AppLauncher.screenshot(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, File("target/group/more.png"))
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.btnRestartGroup).performClick()
        GroupSteps.confirm("确认重启")
        AppLauncher.waitUntil("the group reset") { said().isEmpty() && GroupSteps.messages(chat).contains("重启群聊成功，开始新的聊天吧") }
        GroupSteps.say(chat, "重新开始吧", 3)

        chat.finish()
        UserSteps.tapTab(main, "消息")
        // With the chat closed, the chat list shows the group's name and its last answer.
        AppLauncher.waitUntil("the group in the chat list") { UserSteps.textsOn(main).let { it.contains("晚自习") && it.contains("我是苏雨。你说「重新开始吧」，我听到了。") } }
    }

    @Test
    fun savingMemoriesChoosesAtMostFiftyMessagesFromTheTappedOneOn() {
        val main = UserSteps.newUser(backend)
        val chat = GroupSteps.createGroup(GroupSteps.openCreateGroup(main), "晚自习", "放学后的教室里", listOf("林夏", "顾辰", "苏雨"))
        // Fourteen turns of the user and three roles: fifty-six messages.
        for (turn in 1..14) GroupSteps.say(chat, "第${turn}句", 3)
        GroupSteps.longPress(chat, "第14句", "保存记忆")
        val list = GroupSteps.chatList(chat)
        val adapter = list.adapter as BindingAdapter
        val layout = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        // Counted are text or voice messages not in state 4 and not being typed, and messages[i]
        // holds the adapter position of the i-th such message.
        val messages = adapter.models.orEmpty().withIndex().filter { (_, m) ->
            m is ChatMsgInfo && m.state != 4 && !m.isInputIng && (m.chatMsgType.isTypeText() || m.chatMsgType.isTypeVoice())
        }.map { it.index }
        assertEquals(56, messages.size)
        // The scroll is retried inside the wait until the given position is the first visible
        // item, and only then is multi-select tapped.
        fun chooseFrom(position: Int) {
            AppLauncher.waitUntil("message $position at the top") {
                layout.scrollToPositionWithOffset(position, 0)
                GroupSteps.idle()
                layout.findFirstVisibleItemPosition() == position
            }
            // The bar drops taps within 600 ms of the last, by the wall clock.
            Thread.sleep(650)
            chat.findViewById<View>(R.id.btnSelectMultiMsg).performClick()
            GroupSteps.idle()
        }
        // Adapter positions of the selected messages, in list order.
        fun chosen() = adapter.models.orEmpty().withIndex().filter { (it.value as? ChatMsgInfo)?.isSelect == true }.map { it.index }
        // From the sixth message down, then from the first: fifty messages each time, from the tapped one on.
        chooseFrom(messages[5])
        // Starting at the sixth message, fifty run from index 5 up to index 54, which is
        // subList(5, 55).
        assertEquals(messages.subList(5, 55), chosen())
        chooseFrom(messages[0])
        // Choosing again replaces the earlier choice instead of adding to it, so the last six
        // messages stay unchosen.
        assertEquals(messages.take(50), chosen())
        // The bar's label shows the chosen count against the limit of fifty.
        assertEquals("选中以下50条对话(50/50)", chat.findViewById<TextView>(R.id.multiMsgTest).text.toString())
    }
}
