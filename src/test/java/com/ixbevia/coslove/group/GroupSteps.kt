/*
 * Helpers that drive the group-chat screens in Robolectric tests the way a user would, and read
 * back what those screens show. Most steps follow one pattern: poll with AppLauncher.waitUntil
 * until a dialog, row or view appears, act on it with performClick or setText, then advance the
 * main looper so the work the app posted runs. openCreateGroup leads into createGroup, which fills
 * the create screen through several role dialogs and returns the group chat it opens. say,
 * longPress, messages and openGroupDetail then work on that chat, reading messages from the chat
 * list's BindingAdapter.
 */
package com.ixbevia.coslove.group

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.account.AccountSteps
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.view.ChatRecyclerView
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatActivity
import com.ixbevia.coslove.mvp.groupchat.group.create.CreateGroupChatActivity
import com.ixbevia.coslove.mvp.groupchat.group.detail.AiGroupDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A user's steps on the group screens: the create hub, picking roles in dialogs, typing into list rows. */
object GroupSteps {

    /** The text of the latest toast. */
    fun toast(): String? = AccountSteps.toast()

    /**
     * Runs the main looper forward by ms of its clock (300 by default), so tasks posted within
     * that span run before the next step.
     */
    fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls Robolectric's shown dialogs for one that is still showing and holds a view with id.
     * lastOrNull picks the newest match when several stay open, such as a role dialog opened again
     * over an earlier one.
     */
    fun dialogWith(id: Int): Dialog {
        var dialog: Dialog? = null
        AppLauncher.waitUntil("a dialog with $id") {
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
            dialog != null
        }
        // The !! relies on waitUntil returning only after the lambda has seen a matching dialog.
        return dialog!!
    }

    /** The row of [list] that shows [text], scrolled to as a user scrolls down the list. */
    fun row(list: RecyclerView, text: String): View {
        // Only attached children are searched, because a RecyclerView keeps views only for rows it
        // has laid out, so a row further down has no view yet.
        fun shown() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { UserSteps.find(it, TextView::class.java) { v -> v.text.toString() == text } != null }
        var found: View? = null
        AppLauncher.waitUntil("a row with $text") {
            found = shown()
            var position = 0
            // Scrolls one position at a time from 0, idling 50 ms each time so the newly bound
            // rows are laid out, and stops at the first match. With no adapter or no items the
            // loop is skipped and the lambda fails, so waitUntil polls again, and each new poll
            // starts from position 0.
            while (found == null && position < (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position++)
                idle(50)
                found = shown()
            }
            found != null
        }
        return found!!
    }

    /**
     * Finds the RecyclerView with id anywhere under root; the !! throws when none is found.
     */
    fun list(root: View, id: Int) = UserSteps.find(root, RecyclerView::class.java) { it.id == id }!!

    fun chatList(chat: Activity) = UserSteps.find(chat.window.decorView, ChatRecyclerView::class.java)!!

    /** The messages in the group chat's list, as its adapter holds them, less the deleted ones. */
    fun messages(chat: Activity): List<String> = (chatList(chat).adapter as BindingAdapter)
        .models.orEmpty().filterIsInstance<ChatMsgInfo>().filter { it.state != 4 && !it.isInputIng }.mapNotNull { it.content }

    /** Long-presses the message [text] and picks [item] in its menu. */
    fun longPress(chat: Activity, text: String, item: String) {
        // The long press goes to the row's flContainer, and the menu it opens is read from the
        // application's latest popup window.
        row(chatList(chat), text).findViewById<View>(R.id.flContainer).performLongClick()
        idle()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Picks the menu entry by its label; the !! throws if no entry reads item.
        UserSteps.find(menu, TextView::class.java) { it.text == item }!!.performClick()
        idle()
    }

    /** Taps the right-hand button of the app's dialog (MaterialDialog), which reads [text]. */
    fun confirm(text: String) {
        var dialog: Dialog? = null
        AppLauncher.waitUntil("a dialog to $text") {
            // The dialog is recognised by the text of its right button, and the newest matching
            // dialog wins.
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.btnRightText)?.text?.toString() == text }
            dialog != null
        }
        // The tap goes to the btnRight container, not to the btnRightText label that was matched
        // above.
        dialog!!.findViewById<View>(R.id.btnRight).performClick()
        idle()
    }

    /** The root view of the shown dialog fragment that holds [id]. */
    fun dialogFragmentWith(activity: androidx.fragment.app.FragmentActivity, id: Int): View {
        var root: View? = null
        AppLauncher.waitUntil("a dialog with $id") {
            // Looks only at the activity's own fragment manager, not at child managers, and
            // returns the window root of the first dialog fragment whose view tree holds id.
            root = activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
                .mapNotNull { it.dialog?.window?.decorView }.firstOrNull { it.findViewById<View>(id) != null }
            root != null
        }
        return root!!
    }

    /** Types [words] into the group's input bar and sends them; waits for the replies of [roles] roles. */
    fun say(chat: Activity, words: String, roles: Int = 2) {
        val input = UserSteps.find(chat.window.decorView, EditText::class.java) { it.id == R.id.inputEditView }!!
        input.setText(words)
        chat.findViewById<View>(R.id.btnSend).performClick()
        // Replies are counted by a marker that quotes the words sent. With words "你好" and roles 2,
        // this waits until two messages contain 你说「你好」.
        AppLauncher.waitUntil("the replies to $words") { messages(chat).count { it.contains("你说「$words」") } >= roles }
        // A further second of looper time lets the work that follows the replies settle before the
        // next step.
        idle(1000)
    }

    /** The title bar's more button, then its edit choice, opens the group's details. */
    fun openGroupDetail(chat: AIGroupChatActivity): AiGroupDetailActivity {
        chat.findViewById<View>(R.id.titleBar).findViewById<View>(R.id.btnMore).performClick()
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // The edit choice sits in the popup that the more button opened, so the popup is read from
        // the application.
        popup.contentView.findViewById<View>(R.id.btnEditGroup).performClick()
        val detail = AppLauncher.follow(chat, AiGroupDetailActivity::class.java)
        // The name field fills only after the details have loaded, so a non-empty name means the
        // screen is ready.
        AppLauncher.waitUntil("the group's details") { detail.findViewById<EditText>(R.id.et_info_name).text.isNotEmpty() }
        return detail
    }

    /** The center button of MainActivity opens the create hub; its group choice opens the create screen. */
    fun openCreateGroup(main: MainActivity): CreateGroupChatActivity {
        main.findViewById<View>(R.id.flCenterBtn)!!.performClick()
        // The create hub appears as a dialog, found by its group button, which is then tapped.
        dialogWith(R.id.ivCreateAIGroup).findViewById<View>(R.id.ivCreateAIGroup)!!.performClick()
        return AppLauncher.follow(main, CreateGroupChatActivity::class.java)
    }

    /** Picks [roles] in the role dialog, gives a name and scene, a relationship between me and the first role, my name in the group; creates. */
    fun createGroup(create: CreateGroupChatActivity, name: String, scene: String, roles: List<String>, prologue: Pair<String, String>? = null): AIGroupChatActivity {
        val root = create.window.decorView
        // The role list's "添加" row opens the role-selection dialog.
        row(list(root, R.id.rv_role), "添加").findViewById<View>(R.id.btn_add).performClick()
        val choose = dialogWith(R.id.rv_select)
        // Each named role is ticked in the selection dialog's own rv_role list, which is a
        // different list from the create screen's list of the same id.
        for (role in roles) row(list(choose.window!!.decorView, R.id.rv_role), role).findViewById<View>(R.id.btn_select).performClick()
        // btn_add inside the dialog confirms the ticked roles.
        choose.findViewById<View>(R.id.btn_add).performClick()
        idle()
        create.findViewById<EditText>(R.id.et_info_name).setText(name)
        create.findViewById<EditText>(R.id.et_background_story).setText(scene)
        // The first relationship row is set up next: its first side is "我" and its second side is
        // the first chosen role.
        val relation = list(root, R.id.rv_relation).getChildAt(0)
        relation.findViewById<View>(R.id.ll_role).performClick()
        row(list(dialogWith(R.id.rv_choose_role).window!!.decorView, R.id.rv_choose_role), "我").performClick()
        idle()
        // The row is looked up again after idling rather than reusing relation, because the list
        // may have rebound its rows after the choice.
        list(root, R.id.rv_relation).getChildAt(0).findViewById<View>(R.id.ll_subRole).performClick()
        row(list(dialogWith(R.id.rv_choose_role).window!!.decorView, R.id.rv_choose_role), roles[0]).performClick()
        idle()
        list(root, R.id.rv_relation).getChildAt(0).findViewById<EditText>(R.id.et_relationship).setText("多年的老朋友")
        // The first setting row takes the user's name in the group.
        list(root, R.id.rv_setting).getChildAt(0).findViewById<EditText>(R.id.et_call_name).setText("阿明")
        // A prologue is optional: first names the role that speaks it and second is its text.
        if (prologue != null) {
            create.findViewById<View>(R.id.btn_add_prologue).performClick()
            idle()
            list(root, R.id.rv_prologue).getChildAt(0).findViewById<View>(R.id.ll_role).performClick()
            row(list(dialogWith(R.id.rv_choose_role).window!!.decorView, R.id.rv_choose_role), prologue.first).performClick()
            idle()
            list(root, R.id.rv_prologue).getChildAt(0).findViewById<EditText>(R.id.et_prologue).setText(prologue.second)
        }
        // The button drops taps within 600 ms of the last, by the wall clock.
        Thread.sleep(650)
        create.findViewById<View>(R.id.btn_build).performClick()
        // The build tap leads to the group chat, which is returned for the later steps.
        return AppLauncher.follow(create, AIGroupChatActivity::class.java)
    }

    /** The chat's title bar reads [title] in full, with no 取消 of the select mode on it. */
    fun assertTitleShown(chat: Activity, title: String) {
        val bar = chat.findViewById<View>(R.id.titleBar)
        val shown = bar.findViewById<TextView>(R.id.groupTitle)
        assertEquals(title, shown.text.toString())
        // A width at least as large as the title's measured text width means the title is not
        // shortened, and fullyShown rules out clipping by parents.
        assertTrue("the title in full", shown.isShown && shown.width >= shown.paint.measureText(title) && fullyShown(shown))
        assertFalse(bar.findViewById<View>(R.id.btnCancelSelect).isShown)
    }

    /** The view is on the screen in full, not cut by its list or the window. */
    fun fullyShown(view: View): Boolean {
        val rect = android.graphics.Rect()
        // getGlobalVisibleRect is false when nothing of the view is visible. Otherwise the visible
        // part must match the view's full size, so a 200×40 view cut to 120 pixels wide fails.
        return view.isShown && view.getGlobalVisibleRect(rect) && rect.width() == view.width && rect.height() == view.height
    }
}
