package com.ixbevia.coslove.story

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.stories
import com.google.gson.JsonObject
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.group.GroupSteps
import com.ixbevia.coslove.group.GroupSteps.confirm
import com.ixbevia.coslove.group.GroupSteps.dialogWith
import com.ixbevia.coslove.group.GroupSteps.idle
import com.ixbevia.coslove.group.GroupSteps.list
import com.ixbevia.coslove.group.GroupSteps.row
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.mvp.capsule.model.CommentItemModel
import com.ixbevia.coslove.mvp.storychat.detail.StoryDetailActivity
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps

/** A user's steps on the story screens. */
object StorySteps {

    /**
     * A list with no models yet gives an empty list; null entries are dropped.
     */
    fun detailModels(detail: StoryDetailActivity): List<Any> =
        (detail.findViewById<RecyclerView>(R.id.detailRecycleView).adapter as BindingAdapter).models.orEmpty().filterNotNull()

    /**
     * Only comment rows count; the story's other rows and comments without content are skipped.
     */
    fun detailComments(detail: StoryDetailActivity): List<String> =
        detailModels(detail).mapNotNull { (it as? CommentItemModel)?.comment?.content }

    /** The one story that the signed-in user made, in the stand-in. */
    fun myStory(backend: BackendStandIn): JsonObject = backend.stories().entrySet().map { it.value.asJsonObject }
        .single { it.get("creatorId").asString == UserSteps.user(backend).get("memberId").asString }

    /**
     * The centre button opens a dialog, and the create-story entry sits in that dialog.
     */
    fun openCreateStory(main: MainActivity): CreateStoryActivity {
        main.findViewById<View>(R.id.flCenterBtn)!!.performClick()
        dialogWith(R.id.ivCreateStory).findViewById<View>(R.id.ivCreateStory)!!.performClick()
        return AppLauncher.follow(main, CreateStoryActivity::class.java)
    }

    /** The story chat's settings (the title bar's more button), then its edit choice. */
    fun openEdit(chat: StoryChatDetailActivity): CreateStoryActivity {
        openSettings(chat)
        chat.findViewById<View>(R.id.editStory).performClick()
        return AppLauncher.follow(chat, CreateStoryActivity::class.java)
    }

    fun pickRoles(create: CreateStoryActivity, roles: List<String>) {
        val root = create.window.decorView
        // The add button belongs to the role list's row that reads 添加.
        row(list(root, R.id.rv_role), "添加").findViewById<View>(R.id.btn_add).performClick()
        val choose = dialogWith(R.id.rv_select)
        // Roles are selected by name in the given order, which becomes the story's role order.
        for (role in roles) row(list(choose.window!!.decorView, R.id.rv_role), role).findViewById<View>(R.id.btn_select).performClick()
        // This btn_add is the dialog's confirm button, not the row's button above.
        choose.findViewById<View>(R.id.btn_add).performClick()
        idle()
    }

    /** The chapter rows of the create screen. */
    private fun chapter(create: CreateStoryActivity, index: Int): View {
        val list = list(create.window.decorView, R.id.rv_chapter)
        // The row must be scrolled into view first, or it has no view holder and the !! below
        // throws.
        list.scrollToPosition(index)
        idle()
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Taps a category tab of the discover tab by its name. */
    fun tapFoundTab(main: MainActivity, name: String) {
        // The first shown TextView with exactly this text anywhere on screen is used.
        var tab: View = UserSteps.find(main.window.decorView, TextView::class.java) { it.text.toString() == name }!!
        // Climbs to the nearest ancestor that has a click listener; with none, the topmost view is
        // tapped.
        while (!tab.hasOnClickListeners() && tab.parent is View) tab = tab.parent as View
        tab.performClick()
        idle()
    }

    /** Gives the title, setting and my name, and has [chapters] chapters written from the setting, each played for [rounds] rounds when given. */
    fun write(create: CreateStoryActivity, title: String, setting: String, myName: String, chapters: Int = 2, rounds: Int? = null) {
        create.findViewById<EditText>(R.id.et_title).setText(title)
        create.findViewById<EditText>(R.id.et_desc).setText(setting)
        create.findViewById<EditText>(R.id.et_call_name).setText(myName)
        for (index in 0 until chapters) {
            // Chapter 1's row exists from the start; every further chapter is added before it is
            // written.
            if (index > 0) create.findViewById<View>(R.id.btn_add_chapter).performClick()
            idle()
            chapter(create, index).findViewById<View>(R.id.aiAutoCreate).performClick()
            confirm("确定")
            // Written chapters start with their 1-based number, e.g. 第2章 for index 1.
            AppLauncher.waitUntil("chapter ${index + 1} written") { create.draftBean.chapters[index].content?.startsWith("第${index + 1}章") == true }
            // One tap on minus per extra round: nextRound 3 with rounds 1 taps twice. A count of 0
            // or less taps nothing.
            if (rounds != null) repeat(create.draftBean.chapters[index].nextRound - rounds) { chapter(create, index).findViewById<View>(R.id.btn_sub).performClick() }
            // The page's buttons drop taps within 600 ms of their last by the wall clock, and the next chapter's row may
            // reuse this one's view.
            Thread.sleep(700)
        }
    }

    /** Sends [words] as in the group chat, then waits out the send button's guard, which drops taps within 600 ms of the last by the wall clock. */
    fun say(chat: Activity, words: String, roles: Int = 2) {
        GroupSteps.say(chat, words, roles)
        Thread.sleep(700)
    }

    /** Closes the story chat's settings layer by its own back button. */
    fun closeSettings(chat: StoryChatDetailActivity) {
        var layer = chat.findViewById<View>(R.id.autoPlaySwitch)
        // Climbs from the switch to the settings layer, so the layer's own back button is tapped
        // and not another btnBlack. Without a rootLayout ancestor the cast throws at the window's
        // root.
        while (layer.id != R.id.rootLayout) layer = layer.parent as View
        layer.findViewById<View>(R.id.btnBlack).performClick()
        idle()
    }

    /** The story chat's settings layer, opened by the title bar's more button. */
    fun openSettings(chat: StoryChatDetailActivity) {
        // btnMore is looked up inside the title bar only.
        chat.findViewById<View>(R.id.titleBar).findViewById<View>(R.id.btnMore).performClick()
        idle()
    }
}
