package com.ixbevia.coslove.story

import com.ixbevia.coslove.start.FreshProcessRunner
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.STORY
import backend.aiGroupsOf
import backend.likedBy
import backend.list
import backend.stories
import com.google.gson.JsonObject
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.mvp.capsule.model.CommentItemModel
import com.ixbevia.coslove.mvp.storychat.detail.StoryDetailActivity
import com.ixbevia.coslove.social.SocialSteps
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.group.GroupSteps
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.mvp.storychat.create.PublishStoryActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(FreshProcessRunner::class)
class StoryJobsTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /** Job 30: a story by another user, opened by its link: the intro, a like taken back, two comments, then the play button. */
    @Test
    fun createAndEditStory() {
        val main = UserSteps.newUser(backend)
        val create = StorySteps.openCreateStory(main)
        StorySteps.pickRoles(create, listOf("林夏", "顾辰"))
        create.findViewById<View>(R.id.btn_save).performClick()
        GroupSteps.idle()
        assertEquals("请填写故事标题", GroupSteps.toast())
        StorySteps.write(create, "雨夜书店", "打烊后的书店里藏着一封旧信", "阿明")
        create.findViewById<View>(R.id.btn_save).performClick()
        val chat = AppLauncher.follow(create, StoryChatDetailActivity::class.java)
        val story = StorySteps.myStory(backend)
        assertEquals("雨夜书店", story.get("name").asString)
        assertEquals(listOf("lin_xia", "gu_chen"), story.getAsJsonArray("roleInfos").map { it.asJsonObject.get("role").asString })
        val chapters = story.getAsJsonArray("chapters").map { it.asJsonObject.get("content").asString }
        assertEquals(listOf("第1章 雨夜书店：打烊后的书店里藏着一封旧信。林夏、顾辰在这里相遇。",
            "第2章 雨夜书店：接着上一章「第1章 雨夜书店：打烊后」，打烊后的书店里藏着一封旧信。林夏、顾辰在这里相遇。"), chapters)
        AppLauncher.waitUntil("the first chapter in the chat") { chapters[0] in UserSteps.textsOn(chat) }

        val edit = StorySteps.openEdit(chat)
        AppLauncher.waitUntil("the story to edit") { edit.findViewById<EditText>(R.id.et_title).text.toString() == "雨夜书店" }
        assertEquals("编辑故事", edit.findViewById<TextView>(R.id.title).text.toString())
        edit.findViewById<EditText>(R.id.et_title).setText("雨夜旧书店")
        edit.findViewById<View>(R.id.btn_save).performClick()
        val again = AppLauncher.follow(edit, StoryChatDetailActivity::class.java)
        assertEquals("雨夜旧书店", story.get("name").asString)
        AppLauncher.waitUntil("the new title") { "雨夜旧书店" in UserSteps.textsOn(again) }
    }

    @Test
    fun publishStory() {
        val main = UserSteps.newUser(backend)
        val create = StorySteps.openCreateStory(main)
        StorySteps.pickRoles(create, listOf("林夏", "苏雨"))
        create.findViewById<EditText>(R.id.et_title).setText("美术社的秘密")
        create.findViewById<EditText>(R.id.et_desc).setText("社团活动室里有一幅没画完的画")
        create.findViewById<View>(R.id.btn_public).performClick()
        GroupSteps.idle()
        assertEquals("第1章 章节内容为空，请检查", GroupSteps.toast())
        StorySteps.write(create, "美术社的秘密", "社团活动室里有一幅没画完的画", "阿明", chapters = 1)
        create.findViewById<View>(R.id.btn_public).performClick()
        val publish = AppLauncher.follow(create, PublishStoryActivity::class.java)
        AppLauncher.waitUntil("the story to publish") { publish.findViewById<TextView>(R.id.storyTitle).text.toString() == "美术社的秘密" }
        publish.findViewById<EditText>(R.id.editText).setText("欢迎大家来玩")
        publish.findViewById<View>(R.id.btnPublic).performClick()
        AppLauncher.waitUntil("the story published") { publish.isFinishing }
        val story = StorySteps.myStory(backend)
        assertEquals(1, story.get("visible").asInt)
        assertEquals("欢迎大家来玩", story.get("remark").asString)

        // The discover tab's 校园 list shows the story's roles with its button.
        StorySteps.tapFoundTab(main, "校园")
        val card = GroupSteps.row(GroupSteps.list(main.window.decorView, R.id.rcy), "苏雨")
        UserSteps.find(card, View::class.java) { it.id == R.id.ivHeartBeatPlayLeft || it.id == R.id.ivHeartBeatPlayRight }!!.performClick()
        val chat = AppLauncher.follow(main, StoryChatDetailActivity::class.java)
        assertEquals(story.get("aiGroupId").asString, chat.sessionId)
        AppLauncher.waitUntil("the story's first chapter") { story.getAsJsonArray("chapters")[0].asJsonObject.get("content").asString in UserSteps.textsOn(chat) }
    }
}

/** A user's steps on the story screens. */
object StorySteps {

    /** The one story that the signed-in user made, in the stand-in. */
    fun myStory(backend: BackendStandIn): JsonObject = backend.stories().entrySet().map { it.value.asJsonObject }
        .single { it.get("creatorId").asString == UserSteps.user(backend).get("memberId").asString }

    fun openCreateStory(main: MainActivity): CreateStoryActivity {
        main.findViewById<View>(R.id.flCenterBtn)!!.performClick()
        GroupSteps.dialogWith(R.id.ivCreateStory).findViewById<View>(R.id.ivCreateStory)!!.performClick()
        return AppLauncher.follow(main, CreateStoryActivity::class.java)
    }

    /** The story chat's settings (the title bar's more button), then its edit choice. */
    fun openEdit(chat: StoryChatDetailActivity): CreateStoryActivity {
        chat.findViewById<View>(R.id.titleBar).findViewById<View>(R.id.btnMore).performClick()
        GroupSteps.idle()
        chat.findViewById<View>(R.id.editStory).performClick()
        return AppLauncher.follow(chat, CreateStoryActivity::class.java)
    }

    fun pickRoles(create: CreateStoryActivity, roles: List<String>) {
        val root = create.window.decorView
        GroupSteps.row(GroupSteps.list(root, R.id.rv_role), "添加").findViewById<View>(R.id.btn_add).performClick()
        val choose = GroupSteps.dialogWith(R.id.rv_select)
        for (role in roles) GroupSteps.row(GroupSteps.list(choose.window!!.decorView, R.id.rv_role), role).findViewById<View>(R.id.btn_select).performClick()
        choose.findViewById<View>(R.id.btn_add).performClick()
        GroupSteps.idle()
    }

    /** The chapter rows of the create screen. */
    private fun chapter(create: CreateStoryActivity, index: Int): View {
        val list = GroupSteps.list(create.window.decorView, R.id.rv_chapter)
        list.scrollToPosition(index)
        GroupSteps.idle()
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Taps a category tab of the discover tab by its name. */
    fun tapFoundTab(main: MainActivity, name: String) {
        var tab: View = UserSteps.find(main.window.decorView, TextView::class.java) { it.text.toString() == name }!!
        while (!tab.hasOnClickListeners() && tab.parent is View) tab = tab.parent as View
        tab.performClick()
        GroupSteps.idle()
    }

    /** Gives the title, setting and my name, and has [chapters] chapters written from the setting. */
    fun write(create: CreateStoryActivity, title: String, setting: String, myName: String, chapters: Int = 2) {
        create.findViewById<EditText>(R.id.et_title).setText(title)
        create.findViewById<EditText>(R.id.et_desc).setText(setting)
        create.findViewById<EditText>(R.id.et_call_name).setText(myName)
        for (index in 0 until chapters) {
            if (index > 0) create.findViewById<View>(R.id.btn_add_chapter).performClick()
            GroupSteps.idle()
            chapter(create, index).findViewById<View>(R.id.aiAutoCreate).performClick()
            GroupSteps.confirm("确定")
            AppLauncher.waitUntil("chapter ${index + 1} written") { create.draftBean.chapters[index].content?.startsWith("第${index + 1}章") == true }
        }
    }
}
