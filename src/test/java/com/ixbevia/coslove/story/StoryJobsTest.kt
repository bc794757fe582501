/*
 * Runs four story flows end to end through the app's screens: making and editing a story,
 * publishing one, liking and commenting on another user's story, and playing a story chapter by
 * chapter in its group chat. Each test gets its own backend built from the seed file, because
 * JUnit makes a new instance per test, and stops it afterwards. StorySteps fills the create
 * screen, while GroupSteps and SocialSteps handle toasts, dialogs, rows and waits. Results are
 * checked both on screen and in the backend's JSON records. Steps run in a fixed order because
 * each later check counts on the stories, groups and messages the earlier ones made.
 */
package com.ixbevia.coslove.story

import com.ixbevia.coslove.start.FreshProcessRunner
import backend.STORY
import backend.aiGroupsOf
import backend.aiGroupMessages
import backend.likedBy
import backend.list
import com.ixbevia.coslove.mvp.storychat.detail.StoryDetailActivity
import com.ixbevia.coslove.social.SocialSteps
import com.ixbevia.coslove.group.GroupSteps
import com.ixbevia.coslove.utils.Router
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import backend.stories
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.web.BrowserActivity
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.mvp.storychat.create.PublishStoryActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(FreshProcessRunner::class)
class StoryJobsTest {
    /**
     * Built anew for every test, so story 8001, the roles and the seeded comments start the same
     * each time.
     */
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    /**
     * Stops this test's backend so the next test starts from the seed again.
     */
    @After
    fun stop() = backend.stop()

    /** Job 28: a story made from roles, a title and setting, with two chapters written from it; then its title edited. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun createAndEditStory() {
        val main = UserSteps.newUser(backend)
        val create = StorySteps.openCreateStory(main)
        StorySteps.pickRoles(create, listOf("林夏", "顾辰"))
        // Saving with roles picked but no title is refused with a toast before anything is sent.
        create.findViewById<View>(R.id.btn_save).performClick()
        GroupSteps.idle()
        assertEquals("请填写故事标题", GroupSteps.toast())
        StorySteps.write(create, "雨夜书店", "打烊后的书店里藏着一封旧信", "阿明")
        AppLauncher.screenshot(create, File("target/story/create.png"))
        create.findViewById<View>(R.id.btn_save).performClick()
        // Saving opens the story's chat, and by then the backend holds the story with its
        // chapters.
        val chat = AppLauncher.follow(create, StoryChatDetailActivity::class.java)
        val story = StorySteps.myStory(backend)
        assertEquals("雨夜书店", story.get("name").asString)
        // Roles are stored by id, in the order they were picked.
        assertEquals(listOf("lin_xia", "gu_chen"), story.getAsJsonArray("roleInfos").map { it.asJsonObject.get("role").asString })
        val chapters = story.getAsJsonArray("chapters").map { it.asJsonObject.get("content").asString }
        // Each chapter line is built from the title, the setting and the roles' names; the second
        // also quotes the start of the first.
        assertEquals(listOf("第1章 雨夜书店：打烊后的书店里藏着一封旧信。林夏、顾辰在这里相遇。",
            "第2章 雨夜书店：接着上一章「第1章 雨夜书店：打烊后」，打烊后的书店里藏着一封旧信。林夏、顾辰在这里相遇。"), chapters)
        AppLauncher.waitUntil("the first chapter in the chat") { chapters[0] in UserSteps.textsOn(chat) }

        val edit = StorySteps.openEdit(chat)
        AppLauncher.waitUntil("the story to edit") { edit.findViewById<EditText>(R.id.et_title).text.toString() == "雨夜书店" }
        assertEquals("编辑故事", edit.findViewById<TextView>(R.id.title).text.toString())
        edit.findViewById<EditText>(R.id.et_title).setText("雨夜旧书店")
        edit.findViewById<View>(R.id.btn_save).performClick()
        val again = AppLauncher.follow(edit, StoryChatDetailActivity::class.java)
        // Read from the record fetched before the edit, which the save has changed.
        assertEquals("雨夜旧书店", story.get("name").asString)
        AppLauncher.waitUntil("the new title") { "雨夜旧书店" in UserSteps.textsOn(again) }
    }

    /** Job 29: a story with one written chapter published with a remark; its roles count it for their rows on the discover tab. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun publishStory() {
        val main = UserSteps.newUser(backend)
        val create = StorySteps.openCreateStory(main)
        StorySteps.pickRoles(create, listOf("林夏", "苏雨"))
        create.findViewById<EditText>(R.id.et_title).setText("美术社的秘密")
        create.findViewById<EditText>(R.id.et_desc).setText("社团活动室里有一幅没画完的画")
        create.findViewById<View>(R.id.btn_public).performClick()
        GroupSteps.idle()
        // Publishing is refused while the first chapter has no content; write then fills a single
        // chapter.
        assertEquals("第1章 章节内容为空，请检查", GroupSteps.toast())
        StorySteps.write(create, "美术社的秘密", "社团活动室里有一幅没画完的画", "阿明", chapters = 1)
        create.findViewById<View>(R.id.btn_public).performClick()
        val publish = AppLauncher.follow(create, PublishStoryActivity::class.java)
        AppLauncher.waitUntil("the story to publish") { publish.findViewById<TextView>(R.id.storyTitle).text.toString() == "美术社的秘密" }
        publish.findViewById<EditText>(R.id.editText).setText("欢迎大家来玩")
        AppLauncher.screenshot(publish, File("target/story/publish.png"))
        publish.findViewById<View>(R.id.btnPublic).performClick()
        // A successful publish opens the web page of the user's stories and closes the publish
        // screen.
        val myStories = AppLauncher.follow(publish, BrowserActivity::class.java)
        assertEquals("发布成功", GroupSteps.toast())
        assertEquals(WebUrl.MY_STORY_PAGE, myStories.intent.getStringExtra(BrowserActivity.KEY_URL))
        assertTrue(publish.isFinishing)
        val story = StorySteps.myStory(backend)
        assertEquals(1, story.get("visible").asInt)
        assertEquals("欢迎大家来玩", story.get("remark").asString)

        // 林夏 is also in the seed's public story.
        assertEquals(listOf(2, 1), listOf("lin_xia", "su_yu").map { backend.role(it).get("stories").asInt })
    }

    /** Job 30: a story by another user, opened by its link: the intro, a like, two comments, the like taken back, then the play button. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun storyDetailLikeAndComment() {
        UserSteps.newUser(backend)
        // The keyboard hook makes opening the comment bar shrink the screen, as it would on a
        // phone.
        SocialSteps.keyboard()
        Router.go("blackcoslove://com.ixbevia.coslove/main/story/detail?storyId=8001")
        val detail = AppLauncher.follow(null, StoryDetailActivity::class.java)
        // Waits for both the intro and at least one comment, since they arrive separately.
        AppLauncher.waitUntil("the story's intro and comments") {
            UserSteps.find(detail.window.decorView, TextView::class.java) { it.id == R.id.storyDesc && it.text.startsWith("放学后的天台上") } != null &&
                StorySteps.detailComments(detail).isNotEmpty()
        }
        assertEquals("雨后的天台", UserSteps.find(detail.window.decorView, TextView::class.java) { it.id == R.id.storyTitle }!!.text.toString())
        assertEquals(listOf("这个故事的开头很吸引人。"), StorySteps.detailComments(detail))
        val likeCount = detail.findViewById<TextView>(R.id.likeCount)
        val commentCount = detail.findViewById<TextView>(R.id.commentCount)
        // The seeded story starts with no likes and one comment.
        assertEquals("0", likeCount.text.toString())
        assertEquals("1", commentCount.text.toString())
        assertEquals("进入故事", detail.findViewById<TextView>(R.id.loadJY).text.toString())

        // A like.
        val me = UserSteps.user(backend).get("memberId")
        detail.findViewById<View>(R.id.btnLike).performClick()
        AppLauncher.waitUntil("the like") { likeCount.text.toString() == "1" }
        // The backend's like list for the story holds exactly this user's memberId.
        assertEquals(listOf(me), backend.likedBy(STORY, "8001").toList())

        // An empty comment is not sent; two comments are, and the count follows.
        detail.findViewById<View>(R.id.commentNumLayout).performClick()
        GroupSteps.idle()
        detail.findViewById<View>(R.id.inputCreateCom).performClick()
        GroupSteps.idle()
        assertEquals("请输入评论内容", GroupSteps.toast())
        for (words in listOf("天台的彩虹好美", "想和林夏一起拍合照")) {
            detail.findViewById<EditText>(R.id.inputComment).setText(words)
            detail.findViewById<View>(R.id.inputCreateCom).performClick()
            // Each comment is waited for before the next is typed, so the two sends never overlap.
            AppLauncher.waitUntil("the comment $words") { words in StorySteps.detailComments(detail) }
        }
        // One seeded comment plus the two new ones makes 3.
        AppLauncher.waitUntil("the comment count") { commentCount.text.toString() == "3" }
        // Compared as a set because the screen's order is not what is checked; the backend's order
        // is checked next, in creation order.
        assertEquals(setOf("这个故事的开头很吸引人。", "天台的彩虹好美", "想和林夏一起拍合照"), StorySteps.detailComments(detail).toSet())
        assertEquals(listOf("这个故事的开头很吸引人。", "天台的彩虹好美", "想和林夏一起拍合照"),
            backend.list("comments").map { it.asJsonObject }.filter { it.get("type").asInt == STORY && it.get("sourceId").asString == "8001" }
                .map { it.get("content").asString })

        // The like taken back: the like button drops taps within 600 ms of the last, by the wall clock.
        Thread.sleep(700)
        detail.findViewById<View>(R.id.btnLike).performClick()
        AppLauncher.waitUntil("the unlike") { likeCount.text.toString() == "0" }
        assertEquals(emptyList<Any>(), backend.likedBy(STORY, "8001").toList())
        AppLauncher.screenshot(detail, File("target/story/detail.png"))

        // Play: the story opens in a group of the user's own.
        detail.findViewById<View>(R.id.loadJY).performClick()
        val chat = AppLauncher.follow(detail, StoryChatDetailActivity::class.java)
        // Playing made exactly one group for the user, tied to story 8001, and the chat screen's
        // session is that group.
        val group = backend.aiGroupsOf(UserSteps.user(backend)).single()
        assertEquals("8001", group.get("storyId").asString)
        assertEquals(group.get("aiGroupId").asString, chat.sessionId)
    }

    /**
     * Job 31: the user plays the story they made, each chapter one round long: a blank message is refused, the roles
     * answer, the next chapter is entered, the last one conquers a role; auto voice turned on speaks the roles' next
     * lines, and the chapter restarted leaves none of its messages.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun playStoryChat() {
        val main = UserSteps.newUser(backend)
        val create = StorySteps.openCreateStory(main)
        StorySteps.pickRoles(create, listOf("林夏", "顾辰"))
        // rounds = 1 ends each chapter after one message from the user.
        StorySteps.write(create, "雨夜书店", "打烊后的书店里藏着一封旧信", "阿明", rounds = 1)
        create.findViewById<View>(R.id.btn_save).performClick()
        val chat = AppLauncher.follow(create, StoryChatDetailActivity::class.java)
        val story = StorySteps.myStory(backend)
        val group = backend.aiGroupsOf(UserSteps.user(backend)).single()
        val chapters = story.getAsJsonArray("chapters").map { it.asJsonObject.get("content").asString }
        // The chapter text is taken from the backend, so the chat is checked for the exact
        // first-chapter line.
        AppLauncher.waitUntil("the first chapter") { chapters[0] in GroupSteps.messages(chat) }
        GroupSteps.assertTitleShown(chat, "雨夜书店")

        // Only spaces: refused with a toast, and with roles = 0 no role replies are awaited.
        StorySteps.say(chat, "   ", roles = 0)
        assertEquals("不能发送空白消息", GroupSteps.toast())
        StorySteps.say(chat, "我们去书架后面找找")
        // After its one round the chat shows a row with the next-step control, which enters
        // chapter two.
        val next = GroupSteps.row(GroupSteps.chatList(chat), "下一步")
        next.findViewById<View>(R.id.enterNextChapter).performClick()
        AppLauncher.waitUntil("the second chapter") { chapters[1] in GroupSteps.messages(chat) }
        // The group record in the backend now has chapter 2 as current.
        assertEquals(2, group.get("currentChapter").asInt)

        // The single round of the last chapter conquers a role, and the app shows a dialog naming
        // it.
        StorySteps.say(chat, "把旧信交给顾辰")
        val award = GroupSteps.dialogWith(R.id.roleName)
        val conquered = group.get("conquered").asString
        // The group records the conquered role's id, and the dialog shows that role's nickname.
        assertEquals(backend.role(conquered).get("nickname").asString, award.findViewById<TextView>(R.id.roleName).text.toString())
        com.ixbevia.coslove.account.AccountSteps.screenshot(award, File("target/story/award.png"))
        award.findViewById<View>(R.id.btnBlack).performClick()
        GroupSteps.idle()

        StorySteps.openSettings(chat)
        AppLauncher.screenshot(chat, File("target/story/settings.png"))
        // The switch is saved to the group as autoVoice 1 and shown checked; the wait needs both.
        chat.findViewById<View>(R.id.autoPlaySwitch).performClick()
        AppLauncher.waitUntil("auto voice on") {
            group.get("autoVoice")?.asInt == 1 && chat.findViewById<android.widget.CompoundButton>(R.id.autoPlaySwitch).isChecked
        }
        StorySteps.closeSettings(chat)
        StorySteps.say(chat, "书店明天还开门吗")
        // A role message (isUserSend 0) that has a voiceUrl shows the next lines were voiced.
        AppLauncher.waitUntil("the roles' lines spoken") {
            backend.aiGroupMessages(group).map { it.asJsonObject }.any { it.get("isUserSend").asInt == 0 && it.has("voiceUrl") }
        }

        StorySteps.openSettings(chat)
        chat.findViewById<View>(R.id.resetChapter).performClick()
        // The restart must be confirmed; afterwards the conquest is cleared from the group.
        GroupSteps.confirm("确定")
        AppLauncher.waitUntil("the chapter restarted") { "重启章节成功" in GroupSteps.messages(chat) && !group.has("conquered") }
        // The first chapter's message and its two replies are left.
        val left = backend.aiGroupMessages(group).map { it.asJsonObject.get("content").asString }
        assertEquals(3, left.size)
        // The user's first-chapter message comes first, so the list is in sending order, and
        // everything from chapter two on, voiced lines included, is gone.
        assertEquals("我们去书架后面找找", left.first())
        AppLauncher.screenshot(chat, File("target/story/chat.png"))
    }
}
