/*
 * Walks one user through commenting on four kinds of content, each reached by deep link or by
 * building its screen, and checks the backend's stored comments alongside what the screens show.
 * The capsule gets the fullest pass, in a fixed order: an empty send, a plain comment, one with a
 * gallery photo, a reply, a like and unlike, a delete and a block. That order matters because
 * later checks count on the comments the earlier steps left. The post is driven through its
 * comment bar the same way. The story and theater skip the UI and call the comment view models
 * their screens use. The private say helper is the one path by which text is sent through a bar.
 */
package com.ixbevia.coslove.social

import android.view.View
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.mvp.aitheater.detail.AITheaterDetailActivity
import com.ixbevia.coslove.mvp.aitheater.detail.TheaterCommentViewModel
import com.ixbevia.coslove.mvp.capsule.CapsuleDetailActivity
import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import com.ixbevia.coslove.mvp.dynamic.DynamicDetailActivity
import com.ixbevia.coslove.mvp.storychat.detail.StoryCommentViewModel
import com.ixbevia.coslove.mvp.storychat.detail.StoryDetailActivity
import com.ixbevia.coslove.mvp.capsule.model.CommentTopModel
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.utils.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 37: comments, replies, likes and blocks on a capsule, a role's post, a story and a theater, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SocialJobsTest : SocialTest() {
    /** Types [words] into the comment bar and sends them. */
    private fun say(activity: android.app.Activity, words: String) {
        // Lets a bar that was just opened finish showing before its text is set; the idle after
        // the click lets the send and the list update run.
        SocialSteps.idle()
        activity.findViewById<EditText>(R.id.inputComment).setText(words)
        activity.findViewById<View>(R.id.inputCreateCom).performClick()
        SocialSteps.idle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun commentsOnACapsuleAPostAStoryAndATheater() {
        UserSteps.newUser(backend)
        // Hooks the keyboard so that opening the comment bar shrinks the visible screen, as it
        // would on a phone.
        SocialSteps.keyboard()
        Router.go("blackcoslove://com.ixbevia.coslove/memoryCapsule/preview?memoryCapsuleId=5001")
        val capsule = AppLauncher.follow(null, CapsuleDetailActivity::class.java)
        AppLauncher.waitUntil("the capsule's comments") { SocialSteps.texts(capsule).contains("这段对话好温柔，我也想和林夏一起画画。") }

        // An empty comment is not sent.
        SocialSteps.row(capsule) { it is CommentTopModel }.findViewById<View>(R.id.editBottomCom).performClick()
        SocialSteps.idle()
        capsule.findViewById<View>(R.id.inputCreateCom).performClick()
        SocialSteps.idle()
        assertEquals("请输入评论内容", SocialSteps.toast())

        say(capsule, "想和林夏一起去画猫")
        AppLauncher.waitUntil("the new comment") { SocialSteps.texts(capsule).contains("想和林夏一起去画猫") }
        assertEquals("发表评论成功！感谢你的有趣评论", SocialSteps.toast())
        // The successful send leaves a view with btn_cancel on screen; tapping it clears that
        // window before the next step.
        SocialSteps.tap(R.id.btn_cancel)

        // A second comment, with a photo from the gallery.
        SocialSteps.row(capsule) { it is CommentTopModel }.findViewById<View>(R.id.btnUploadImage).performClick()
        // No gallery screen is shown; pickInGallery hands the photo straight to the picker's
        // result callback.
        SocialSteps.pickInGallery(SocialSteps.photo("cat.png"))
        AppLauncher.waitUntil("the chosen photo") { capsule.findViewById<View>(R.id.ivComImageLayout).visibility == View.VISIBLE }
        say(capsule, "画好的猫给你看")
        // Checked on the adapter's comment objects, because the photo shows up as a non-empty
        // imgUrl rather than as text.
        AppLauncher.waitUntil("the comment with its photo") { SocialSteps.thread(capsule).any { it.content == "画好的猫给你看" && !it.imgUrl.isNullOrEmpty() } }

        // A reply to the other user's comment.
        SocialSteps.commentRow(capsule, "这段对话好温柔，我也想和林夏一起画画。").performClick()
        SocialSteps.idle()
        assertEquals("回复 @晚风", capsule.findViewById<EditText>(R.id.inputComment).hint.toString())
        say(capsule, "我也想去")
        AppLauncher.waitUntil("the reply") { SocialSteps.texts(capsule).contains("我也想去") }

        // Like the other user's comment, then take the like back.
        fun likes() = SocialSteps.thread(capsule).first { it.id == 101L }.let { it.isLike() to it.likeCount }
        SocialSteps.commentRow(capsule, "这段对话好温柔，我也想和林夏一起画画。").findViewById<View>(R.id.layoutLike).performClick()
        AppLauncher.waitUntil("the like") { likes() == (1 to 2) }
        // A second tap too soon is dropped, so the pause moves on both looper time and wall-clock
        // time.
        SocialSteps.pause()
        SocialSteps.commentRow(capsule, "这段对话好温柔，我也想和林夏一起画画。").findViewById<View>(R.id.layoutLike).performClick()
        AppLauncher.waitUntil("the like taken back") { likes() == (2 to 1) }

        // Delete the first comment; block the other user, whose comment then leaves the thread with its replies.
        SocialSteps.commentRow(capsule, "想和林夏一起去画猫").performLongClick()
        SocialSteps.idle()
        AppLauncher.screenshot(SocialSteps.onScreen(R.id.tv_delete, View::class.java)!!.rootView, File("target/social/comment-actions.png"))
        SocialSteps.tap(R.id.tv_delete)
        AppLauncher.screenshot(SocialSteps.onScreen(R.id.btnRight, View::class.java)!!.rootView, File("target/social/comment-delete.png"))
        SocialSteps.tap(R.id.btnRight)
        AppLauncher.waitUntil("the comment gone") { !SocialSteps.texts(capsule).contains("想和林夏一起去画猫") }
        SocialSteps.commentRow(capsule, "这段对话好温柔，我也想和林夏一起画画。").performLongClick()
        SocialSteps.tap(R.id.tv_block)
        // Only the photo comment remains: the first comment was deleted, and the blocked user's
        // comment left together with the reply made to it.
        AppLauncher.waitUntil("the blocked comment gone") { SocialSteps.texts(capsule) == listOf("画好的猫给你看") }
        assertEquals("评论（1）", SocialSteps.row(capsule) { it is CommentTopModel }.findViewById<TextView>(R.id.commentNum).text.toString())
        // The backend still lists the blocked user's comment, so the block hides it on this device
        // only; the deleted comment is no longer in the list.
        assertEquals(listOf("画好的猫给你看", "这段对话好温柔，我也想和林夏一起画画。"), comments(1, "5001").reversed())
        // The block is stored on the user's record as the other user's id.
        assertEquals("900002", UserSteps.user(backend).getAsJsonArray("blockedUsers").single().asString)
        // The list lays itself out again: the blocked comment's row leaves the screen with no gap behind.
        AppLauncher.waitUntil("the blocked comment's row off the screen") { UserSteps.textsOn(capsule).let { it.contains("画好的猫给你看") && !it.contains("晚风") } }
        AppLauncher.screenshot(capsule, File("target/social/capsule.png"))
        capsule.finish()

        // A comment on a role's post, and a reply to the comment there.
        Router.go("blackcoslove://com.ixbevia.coslove/main/dynamic/detail?dynamicId=7001")
        val post = AppLauncher.follow(null, DynamicDetailActivity::class.java)
        AppLauncher.waitUntil("the post's comments") { SocialSteps.texts(post).contains("橘猫好可爱，求原图！") }
        // The post opens its bar with its own button, and the same say helper then sends.
        post.findViewById<View>(R.id.btnComment).performClick()
        say(post, "橘猫画得真好")
        AppLauncher.waitUntil("the comment") { SocialSteps.texts(post).contains("橘猫画得真好") }
        SocialSteps.commentRow(post, "橘猫好可爱，求原图！").performClick()
        say(post, "我也想要原图")
        AppLauncher.waitUntil("the comment and the reply") { SocialSteps.texts(post).containsAll(listOf("橘猫画得真好", "我也想要原图")) }
        // Only the two comments are in this list, the seeded one first; the reply is not among
        // them.
        assertEquals(listOf("橘猫好可爱，求原图！", "橘猫画得真好"), comments(5, "7001"))
        AppLauncher.screenshot(post, File("target/social/post.png"))
        post.finish()

        // A story's and a theater's comments, through the comment view models of their detail screens.
        Router.go("blackcoslove://com.ixbevia.coslove/main/story/detail?storyId=8001")
        val story = AppLauncher.follow(null, StoryDetailActivity::class.java)
        // ViewModelProvider on the activity returns the view model the screen itself uses, so
        // results land in the LiveData it exposes.
        val storyComments = ViewModelProvider(story)[StoryCommentViewModel::class.java]
        storyComments.createComment("8001", "期待下一章", null, null)
        AppLauncher.waitUntil("the story's new comment") { storyComments.createCommentLd.value is CreateCommentResult.OnSuccess }
        // A fresh page is loaded after the create succeeds, and the new comment is expected ahead
        // of the seeded one.
        storyComments.refreshCommentPageList("8001")
        AppLauncher.waitUntil("the story's comments") {
            (storyComments.commentListLd.value as? CommentListResult.OnResult)?.comments?.map { it.content } == listOf("期待下一章", "这个故事的开头很吸引人。")
        }
        // The theater screen is built directly with its id extra instead of being reached by link,
        // then handed to follow.
        val theater = AppLauncher.follow(Robolectric.buildActivity(AITheaterDetailActivity::class.java,
            Intent().putExtra("id", "9001")).setup().get(), AITheaterDetailActivity::class.java)
        val theaterComments = ViewModelProvider(theater)[TheaterCommentViewModel::class.java]
        theaterComments.createComment("9001", "反转太精彩了", null, null)
        AppLauncher.waitUntil("the theater's new comment") { theaterComments.createCommentLd.value is CreateCommentResult.OnSuccess }
        // The backend keeps the seeded comment first and the new one after it.
        assertEquals(listOf("剧场第二章的反转没想到。", "反转太精彩了"), comments(3, "9001"))
    }
}
