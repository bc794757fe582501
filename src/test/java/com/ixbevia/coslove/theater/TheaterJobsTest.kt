package com.ixbevia.coslove.theater

import com.ixbevia.coslove.start.FreshProcessRunner
import backend.stonesOf
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.mvp.heartmoments.holder.AbsHeartMomentsHolder
import com.ixbevia.coslove.web.BrowserDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import backend.BackendStandIn
import com.ixbevia.coslove.mvp.aitheater.detail.AITheaterDetailActivity
import com.ixbevia.coslove.mvp.aitheater.detail.dialog.RewardAuthorDialog
import com.ixbevia.coslove.bean.RankListItemData
import com.ixbevia.coslove.social.SocialSteps
import com.ixbevia.coslove.account.AccountSteps
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateActivity
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateDescFragment
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateRoleActivity
import com.ixbevia.coslove.mvp.aitheater.create.ChooseTheaterRoleDialog
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterPublishActivity
import com.ixbevia.coslove.mvp.img.CustomCutActivity
import com.ixbevia.coslove.web.BrowserActivity
import com.ixbevia.coslove.widget.dialog.CreateFactoryDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.animation.Transformation
import com.ixbevia.coslove.widget.CircleBarView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.graphics.Rect
import com.ixbevia.coslove.utils.kt.dp2px
import android.net.Uri
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import com.ixbevia.coslove.mvp.capsule.model.CommentItemModel
import com.ixbevia.coslove.mvp.capsule.model.CommentTopModel
import com.ixbevia.coslove.mvp.capsule.model.CommentEmptyModel
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayActivity
import com.ixbevia.coslove.mvp.aitheater.play.dialog.AICommonErrorDialog
import com.ixbevia.coslove.mvp.heartheater.MomentsTheaterActivity
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsActivity
import com.ixbevia.coslove.mvp.theater.TheaterActivity
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsStartActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.utils.Router
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.io.File
import backend.records

/** The theater jobs (32 to 36) from the app's start against the backend stand-in. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TheaterJobsTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))
    private val gson = Gson()

    @After
    fun stop() = backend.stop()

    private fun shot(activity: Activity, name: String) = shot(activity.window.decorView, name)

    private fun shot(view: View, name: String) =
        println("== screen: " + AppLauncher.screenshot(view, File("target/theater/$name.png").absoluteFile))

    /** Job 32: a heart-beat moments link opens the start page, then the lines play; a drawing and a gift paid with stones, a locked chapter with too few. */
    @Test
    fun heartBeatMoments() {
        UserSteps.newUser(backend)
        backend.stonesOf(UserSteps.user(backend)).addProperty("total", 20)
        Router.go("blackcoslove://com.ixbevia.coslove/heartBeatMoment/chat?novelId=hm_star")
        val start = AppLauncher.follow(null, HeartMomentsStartActivity::class.java)
        assertTrue(UserSteps.textsOn(start).contains("心动时刻"))
        shot(start, "heart_moments_start")
        val moments = AppLauncher.follow(null, HeartMomentsActivity::class.java)
        AppLauncher.waitUntil("the choices", 30_000) { option(moments, "送你一份礼物") != null }
        assertEquals(listOf("放学后的天台，晚风吹过林夏的发梢。", "你来了？我还以为你忘了约定。", "[图片]", "这是我画的星空。"), lines(moments))
        shot(moments, "heart_moments")

        // The drawing is locked: 10 of the user's 20 stones open it.
        lineView(moments, 2).findViewById<View>(R.id.ivMsgImageFg).performClick()
        AppLauncher.waitUntil("the drawing unlocked") { momentsMsgs(moments).any { it.chatMsgId == "hm_star_3" && !it.lookOverUrl.isNullOrEmpty() } }
        assertEquals(10, stones())
        AppLauncher.waitUntil("the stones counted down") { moments.binding.stoneText.text.toString() == "10" }

        // The gift is a paid choice (8 stones): it is sent and its branch plays.
        option(moments, "送你一份礼物")!!.performClick()
        AppLauncher.waitUntil("the gift's lines", 30_000) { lines(moments).contains("林夏把礼物抱在怀里，笑得眼睛弯弯。") }
        assertEquals(listOf("送你一份礼物", "礼物？你也太好了吧！", "林夏把礼物抱在怀里，笑得眼睛弯弯。"), lines(moments).takeLast(3))
        assertEquals(2, stones())
        val place = UserSteps.user(backend).getAsJsonObject("novelProgress").getAsJsonObject("hm_star")
        assertEquals("hm_star_p3", place.get("plotId").asString)

        // The next chapter is a locked theater chapter (12 stones): with too few, the purchase panel opens.
        AppLauncher.waitUntil("the next chapter's entry") { moments.findViewById<View>(R.id.heartMomentsEnter).findViewById<TextView>(R.id.tvTitle).let { it.isShown && it.text == "第二章 星空下" } }
        shot(moments, "heart_moments_next_chapter")
        moments.findViewById<View>(R.id.heartMomentsEnter).findViewById<View>(R.id.btnEnter2).performClick()
        AppLauncher.waitUntil("the purchase panel") { purchasePanel(moments) != null }
        assertTrue(purchasePanel(moments)!!.arguments!!.getString("browser_url")!!.contains("stoneShortage"))
        assertEquals(2, stones())
    }

    /** Job 33, the new player: the link opens the theater; narration, a role line, a typed name, a choice; a second open resumes. */
    @Test
    fun momentsTheaterPlayer() {
        UserSteps.newUser(backend)
        Router.go("blackcoslove://com.ixbevia.coslove/theater/playView/new?novelId=th_moon")
        var theater = AppLauncher.follow(null, MomentsTheaterActivity::class.java)
        theater.binding.ivGuideBtn.performClick()
        AppLauncher.waitUntil("the narration", 30_000) { UserSteps.textsOn(theater).contains("月光洒满庭院，远处传来琴声。") }
        shot(theater, "moments_theater_narration")
        // The user stays half a minute with the chapter's music looping; the player still answers the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        tapLine(theater, "你也是被琴声吸引来的吗？")
        tapLine(theater, "告诉苏雨你的名字")
        shot(theater, "moments_theater_name")

        // An empty name is refused by the app itself; then the user's name goes into the later lines.
        UserSteps.find(theater.window.decorView, View::class.java) { it.id == R.id.btnEnter }!!.performClick()
        assertEquals("呢称不能为空", latestToast())
        typeName(theater, "小满")
        AppLauncher.waitUntil("the name in the line") { UserSteps.textsOn(theater).contains("原来你叫小满，很好听的名字。") }
        shot(theater, "moments_theater")

        // The user picks the music room: its branch plays, with its video background.
        tapLine(theater, "留下来赏月")
        shot(theater, "moments_theater_choice")
        var row: View = UserSteps.find(theater.window.decorView, TextView::class.java) { it.id == R.id.optText && it.text == "去琴房看看" }!!
        while (row.id != R.id.rootLayout) row = row.parent as View
        row.findViewById<View>(R.id.optLayout).performClick()
        AppLauncher.waitUntil("the music room", 30_000) { UserSteps.textsOn(theater).contains("小满，弹琴的人就是我。") }
        val place = UserSteps.user(backend).getAsJsonObject("novelProgress").getAsJsonObject("th_moon")
        assertEquals("th_moon_p2", place.get("plotId").asString)
        val line = UserSteps.find(theater.window.decorView, TextView::class.java) { it.id == R.id.tvContent }!!
        assertTrue(line.isShown && line.textSize > 0 && line.width > line.totalPaddingLeft + line.totalPaddingRight)
        assertFalse(UserSteps.textsOn(theater).lines().contains("null"))
        shot(theater, "moments_theater_branch")

        // Leaving and opening the theater again resumes in the music room.
        theater.finish()
        Router.go("blackcoslove://com.ixbevia.coslove/theater/playView/new?novelId=th_moon")
        theater = AppLauncher.follow(null, MomentsTheaterActivity::class.java)
        AppLauncher.waitUntil("the place kept", 30_000) { UserSteps.textsOn(theater).contains("小满，弹琴的人就是我。") }

        // The chapter ends: the panel offers the locked next chapter, its title and words over the button with its price.
        tapLine(theater, "琴声又响了起来。")
        tapLine(theater, "第二幕 琴房夜话即将开始")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shot(theater, "moments_theater_next_chapter")
        unlockNextChapter(theater, theater.binding.flContentGuide)
        AppLauncher.waitUntil("the top bar's total") { theater.binding.shatterTopBarLayout.findViewById<TextView>(R.id.tvTotalStone).text.toString() == "94" }

        // A sound effect passes by a touch on the scene; the locked picture, picked by a touch, is unlocked for its 8 stones and its branch plays.
        tapLine(theater, "雷声")
        shot(theater, "moments_theater_sound_effect")
        tapLine(theater, "选一幅画送给苏雨")
        touch(theater, UserSteps.find(theater.window.decorView, TextView::class.java) { it.id == R.id.imageName && it.text == "星空" }!!)
        val button = UserSteps.find(theater.window.decorView, View::class.java) { it.id == R.id.btnStone && it.findViewById<View>(R.id.iconStone) != null }!!
        assertTrue(button.findViewById<View>(R.id.iconStone).isShown && button.findViewById<TextView>(R.id.textStone).text == "8")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shot(theater, "moments_theater_image_select")
        touch(theater, button)
        AppLauncher.waitUntil("the picture's branch", 30_000) { UserSteps.textsOn(theater).contains("苏雨把星空挂在琴边，琴声里多了星光。") }
        assertEquals(86, stones())

        // A theater whose first act is not written yet (no plots): the player, and the moments page that leaving it opens, stay open with no lines.
        var asked = backend.answered.size
        Router.go("blackcoslove://com.ixbevia.coslove/theater/playView/new?novelId=th_rain")
        val blank = AppLauncher.follow(null, MomentsTheaterActivity::class.java)
        AppLauncher.waitUntil("the empty act's lines asked for", 30_000) { backend.answered.drop(asked).any { it.startsWith("/novel/v1/conversationList ") } }
        shot(blank, "moments_theater_unwritten")
        assertTrue(!blank.isFinishing && UserSteps.find(blank.window.decorView, TextView::class.java) { it.id == R.id.tvContent && it.isShown } == null)
        asked = backend.answered.size
        blank.onBackPressed()
        val moments = AppLauncher.follow(null, HeartMomentsActivity::class.java)
        AppLauncher.waitUntil("the moments page's lines asked for", 30_000) { backend.answered.drop(asked).any { it.startsWith("/novel/v1/conversationList ") } }
        shot(moments, "heart_moments_unwritten")
        assertTrue(!moments.isFinishing && moments.binding.barTitle.text == "雨巷" && lines(moments).isEmpty())
    }

    /** Job 33, the first player: a page's link opens the theater at its chapter; lines, a typed name, a choice by typed words, a video background; at the chapter's end its panel unlocks the next chapter. */
    @Test
    fun theaterPlayer() {
        UserSteps.newUser(backend)
        Router.go("blackcoslove://com.ixbevia.coslove/theater/playView?novelId=th_moon&chapterId=th_moon_c1")
        val theater = AppLauncher.follow(null, TheaterActivity::class.java)
        AppLauncher.waitUntil("the first-time guide") { theater.findViewById<View>(R.id.ivGuideBtn)?.isShown == true }
        theater.findViewById<View>(R.id.ivGuideBtn).performClick()
        AppLauncher.waitUntil("the narration", 30_000) { UserSteps.textsOn(theater).contains("月光洒满庭院，远处传来琴声。") }
        tapLine(theater, "你也是被琴声吸引来的吗？")
        tapLine(theater, "告诉苏雨你的名字")
        typeName(theater, "阿青")
        AppLauncher.waitUntil("the name in the line") { UserSteps.textsOn(theater).contains("原来你叫阿青，很好听的名字。") }
        shot(theater, "theater")

        tapLine(theater, "去琴房看看")
        val words = UserSteps.find(theater.window.decorView, EditText::class.java) { it.id == R.id.etTextInput }!!
        words.setText("我想去琴房")
        words.onEditorAction(EditorInfo.IME_ACTION_SEND)
        AppLauncher.waitUntil("the music room", 30_000) { UserSteps.textsOn(theater).contains("阿青，弹琴的人就是我。") }
        val place = UserSteps.user(backend).getAsJsonObject("novelProgress").getAsJsonObject("th_moon")
        assertEquals("th_moon_p2", place.get("plotId").asString)
        assertEquals("阿青", UserSteps.user(backend).getAsJsonObject("novelInputs").get("th_moon").asString)
        shot(theater, "theater_branch")

        // The chapter ends: the panel offers the locked next chapter, its title and words over the button with its price.
        tapLine(theater, "琴声又响了起来。")
        tapLine(theater, "第二幕 琴房夜话即将开始")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shot(theater, "theater_next_chapter")
        unlockNextChapter(theater, theater.findViewById(R.id.guideContainer))
    }

    /** The end panel [end] offers the locked next chapter, its title and words each on a line over the button with its price; the button unlocks it for 6 of the user's stones and the chapter plays. */
    private fun unlockNextChapter(theater: Activity, end: View) {
        fun box(id: Int) = end.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val (title, words) = listOf(R.id.chapterTitle, R.id.chapterContent).map { end.findViewById<TextView>(it) }
        assertTrue(title.lineCount == 1 && words.lineCount == 1 && words.text == "解锁新章节，探索即将开始…")
        assertEquals(119.dp2px, box(R.id.btnChapter).width())
        assertTrue(box(R.id.btnChapter).contains(box(R.id.btnChapterText)) && end.findViewById<TextView>(R.id.btnChapterText).text == "6")
        assertFalse(listOf(R.id.guide_title_top, R.id.guide_title_bottom).any { Rect.intersects(box(it), box(R.id.chapterTitle)) || Rect.intersects(box(it), box(R.id.btnChapter)) })
        end.findViewById<View>(R.id.btnChapter).performClick()
        AppLauncher.waitUntil("the next chapter", 30_000) { UserSteps.textsOn(theater).contains("苏雨的指尖落下，一首新曲响起。") }
        assertEquals(94, stones())
    }

    private fun typeName(theater: Activity, name: String) {
        UserSteps.find(theater.window.decorView, EditText::class.java) { it.id == R.id.editText }!!.setText(name)
        // The button drops taps within 600 ms of the last, by the wall clock.
        Thread.sleep(700)
        UserSteps.find(theater.window.decorView, View::class.java) { it.id == R.id.btnEnter }!!.performClick()
    }

    /** Job 34: a discover card opens the AI theater; two actions answered over the socket, the mission cleared, the next chapter. */
    @Test
    fun aiTheaterReadAndPlay() {
        val main = UserSteps.newUser(backend)
        // The user scrolls the discover list to 苏雨 and opens her chat; its role info links to the theater she plays in.
        UserSteps.firstRole(main)
        val list = UserSteps.find(main.window.decorView, RecyclerView::class.java) { it.id == R.id.rcy }!!
        var name: TextView? = null
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            name = UserSteps.find(list, TextView::class.java) { it.text == "苏雨" }
            if (name != null) break
        }
        var card: View = name!!
        while ((card.parent as View).id != R.id.rcy) card = card.parent as View
        card.performClick()
        val chat = AppLauncher.follow(null, ChatDetailActivity::class.java)
        AppLauncher.waitUntil("the theater link in the role info") { UserSteps.find(chat.window.decorView, View::class.java) { it.id == R.id.btnRkJc } != null }
        UserSteps.find(chat.window.decorView, View::class.java) { it.id == R.id.btnRkJc }!!.performClick()
        val detail = AppLauncher.follow(null, AITheaterDetailActivity::class.java)
        AppLauncher.waitUntil("the theater's detail") { UserSteps.textsOn(detail).contains("星光密室") }
        println(UserSteps.textsOn(detail))
        shot(detail, "ai_theater_detail")
        detail.findViewById<View>(R.id.tvEnterAITheater).performClick()
        val play = AppLauncher.follow(null, AITheaterPlayActivity::class.java)
        startMission(play, "第1章：第一章 星图密室")
        tapLine(play, "你来了。想通过「第一章 星图密室」，就要说出暗号「星光」。")
        tapLine(play, "四处看看")
        shot(play, "ai_theater_play")

        // An empty action is not sent; then two actions, each answered by the AI over the socket.
        act(play, "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(UserSteps.textsOn(play).contains("四处看看"))
        act(play, "我先四处看看")
        AppLauncher.waitUntil("the answer to the first action", 30_000) { UserSteps.textsOn(play).contains("我先四处看看") }
        tapLine(play, "「我先四处看看」……守门人 想了想你的话。")
        tapLine(play, "再找找线索")
        act(play, "暗号是星光")
        AppLauncher.waitUntil("the answer to the second action", 30_000) { UserSteps.textsOn(play).contains("暗号是星光") }
        tapLine(play, "「暗号是星光」……守门人 想了想你的话。")

        // The mission is cleared: the next chapter opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        UserSteps.find(play.window.decorView, View::class.java) { it.id == R.id.clickLayout }!!.performClick()
        startMission(play, "第2章：第二章 长廊")
        val plots = UserSteps.user(backend).getAsJsonArray("aiPlots").map { it.asJsonObject }
        assertEquals(listOf(1, 1, 2, 1), plots.map { it.get("taskStatus").asInt })
        assertEquals("ai_star_c2", plots.last().get("chapterId").asString)
    }

    /** Job 35: the create hub's theater entry; two chapters with a background and a role, then title, brief and cover; publishing without a title is refused; the published theater opens. */
    @Test
    fun createAndPublishAiTheater() {
        val main = UserSteps.newUser(backend)
        val user = UserSteps.user(backend)
        main.findViewById<View>(R.id.btnCreate).performClick()
        AppLauncher.waitUntil("the create hub") { ShadowDialog.getLatestDialog() is CreateFactoryDialog && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivCreateTheater).performClick()
        val create = AppLauncher.follow(null, AiTheaterCreateActivity::class.java)

        // The first chapter: its title, plot and mission, a background from the gallery, and 林夏 from the AI roles.
        var chapter = openChapter(create)
        chapter.findViewById<EditText>(R.id.et_title).setText("雨夜来信")
        chapter.findViewById<EditText>(R.id.et_desc).setText("深夜，一封没有署名的信塞进了你的门缝。")
        chapter.findViewById<EditText>(R.id.et_complete).setText("说出寄信人「林夏」")
        chapter.findViewById<View>(R.id.btn_chapter_bg).performClick()
        pickPhoto("rain.png", Color.rgb(60, 80, 140))
        AppLauncher.waitUntil("the chapter's background") { !create.aiTheaterDraftBean.chapters[0].bgUrl.isNullOrEmpty() }
        openChapter(create).findViewById<View>(R.id.btn_add_role).performClick()
        val roles = SocialSteps.dialog(ChooseTheaterRoleDialog::class.java)
        AppLauncher.waitUntil("the AI roles") { UserSteps.find(roles.window!!.decorView, TextView::class.java) { it.text == "林夏" } != null }
        shot(roles.window!!.decorView, "ai_theater_choose_role")
        var roleRow: View = UserSteps.find(roles.window!!.decorView, TextView::class.java) { it.text == "林夏" }!!
        while (roleRow.parent !is RecyclerView) roleRow = roleRow.parent as View
        roleRow.performClick()
        val roleScreen = AppLauncher.follow(null, AiTheaterCreateRoleActivity::class.java)
        AppLauncher.waitUntil("the role's info") { roleScreen.binding.editRoleName.text.toString() == "林夏" }
        roleScreen.binding.editRoleDesc.setText("寄信的人，总在雨夜出现。")
        roleScreen.binding.btnAddVoice.performClick()
        val voices = AppLauncher.follow(null, BrowserActivity::class.java)
        val roleCode = Uri.parse(voices.intent.getStringExtra(BrowserActivity.KEY_URL)).getQueryParameter("id")!!
        AccountSteps.page(voices).call("common.triggerEvent",
            gson.toJson(mapOf("name" to "selectTimbre", "value" to gson.toJson(mapOf("id" to roleCode, "voiceId" to "voice_soft", "name" to "温柔少女")))))
        voices.finish()
        AppLauncher.waitUntil("the chosen voice") { roleScreen.binding.selectTip2.text.toString() == "温柔少女" }
        shot(roleScreen, "ai_theater_create_role")
        roleScreen.binding.btnCreateRole.performClick()
        AppLauncher.waitUntil("the role saved") { roleScreen.isFinishing }
        shadowOf(create).receiveResult(roleScreen.intent, shadowOf(roleScreen).resultCode, shadowOf(roleScreen).resultIntent)
        AppLauncher.waitUntil("the role in the chapter") { create.aiTheaterDraftBean.chapters[0].characterRoles.size == 2 }
        shot(create, "ai_theater_create_chapter")

        // The second chapter starts with the first one's role and background.
        create.findViewById<View>(R.id.btn_add_chapter).performClick()
        SocialSteps.idle(1000)
        chapter = openChapter(create)
        chapter.findViewById<EditText>(R.id.et_title).setText("旧信箱")
        chapter.findViewById<EditText>(R.id.et_desc).setText("信上的地址指向学校后门的旧信箱。")
        chapter.findViewById<EditText>(R.id.et_complete).setText("找到「第二封信」")
        create.findViewById<View>(R.id.btn_next).performClick()
        SocialSteps.idle()

        // Title, brief and a cover from the gallery; publishing without a title is refused.
        val desc = create.supportFragmentManager.fragments.filterIsInstance<AiTheaterCreateDescFragment>().single().requireView()
        desc.findViewById<EditText>(R.id.editTheaterDesc).setText("一封没有署名的信，把你带进了雨夜的谜团。")
        desc.findViewById<View>(R.id.view).performClick()
        pickPhoto("cover.png", Color.rgb(200, 90, 110))
        AppLauncher.waitUntil("the cover") { !create.aiTheaterDraftBean.cover.isNullOrEmpty() }
        desc.findViewById<View>(R.id.btnPush).performClick()
        assertEquals("部分信息尚未完善，请完善后再体验哦", SocialSteps.toast())
        // Saving with a title of blanks only: the server refuses it, the user reads why and stays on the screen.
        desc.findViewById<EditText>(R.id.editTheaterName).setText("  ")
        desc.findViewById<View>(R.id.btnSave).performClick()
        AppLauncher.waitUntil("the server's refusal") { AccountSteps.toasts().lastOrNull() == "请填写剧场名称" }
        assertFalse(create.isFinishing)
        desc.findViewById<EditText>(R.id.editTheaterName).setText("雨夜来信")
        shot(create, "ai_theater_create_desc")
        SocialSteps.pause(700)
        desc.findViewById<View>(R.id.btnPush).performClick()

        // The theater is saved with its uploads; the publish page shows it, and publishing it opens the user's theaters.
        val publish = AppLauncher.follow(null, AiTheaterPublishActivity::class.java)
        AppLauncher.waitUntil("the theater to publish") { publish.binding.storyTitle.text.toString() == "雨夜来信" }
        shot(publish, "ai_theater_publish")
        val novel = backend.state.getAsJsonArray("aiNovels").map { it.asJsonObject }.single { it.get("authorId").asString == user.get("memberId").asString }
        assertFalse(novel.get("published").asBoolean)
        publish.binding.btnPublic.performClick()
        AppLauncher.waitUntil("the published theater") { novel.get("published").asBoolean }
        AppLauncher.waitUntil("the app's word") { AccountSteps.toasts().lastOrNull() == "发布成功" }
        val mine = AppLauncher.follow(null, BrowserActivity::class.java)
        assertTrue(mine.intent.getStringExtra(BrowserActivity.KEY_URL)!!.contains("mine-theater"))
        val chapters = novel.getAsJsonArray("chapters").map { it.asJsonObject }
        val role = novel.getAsJsonArray("characters").single().asJsonObject
        assertEquals(listOf("雨夜来信", "旧信箱"), chapters.map { it.get("title").asString })
        assertEquals(listOf("林夏", "voice_soft", "lin_xia"), listOf("name", "voiceId", "sourceRoleId").map { role.get(it).asString })
        chapters.forEach { assertEquals(listOf(role.get("id").asString), it.getAsJsonArray("characterIds").map { id -> id.asString }) }
        (chapters.map { it.get("bgUrl").asString } + novel.get("cover").asString).forEach { assertTrue(it, it.startsWith(BackendStandIn.CDN + "/files/")) }

        // The page's link opens the new theater's detail, where its author may go on editing it.
        Router.go("blackcoslove://com.ixbevia.coslove/main/AITheaterDetailPage?id=" + novel.get("id").asString)
        val detail = AppLauncher.follow(null, AITheaterDetailActivity::class.java)
        AppLauncher.waitUntil("the new theater's detail") { UserSteps.textsOn(detail).let { it.contains("雨夜来信") && it.contains("继续编辑") } }
        shot(detail, "ai_theater_created_detail")
    }

    /** The open chapter's row in the creation list. */
    private fun openChapter(create: AiTheaterCreateActivity): View {
        var row: View? = null
        AppLauncher.waitUntil("the open chapter") {
            SocialSteps.idle()
            row = UserSteps.find(create.window.decorView, View::class.java) { it.id == R.id.ll_detail }?.parent as View?
            row != null
        }
        return row!!
    }

    /** The user picks a photo in the gallery that the app opened and crops it. */
    private fun pickPhoto(name: String, color: Int) {
        SocialSteps.tap(R.id.btn_upload)
        SocialSteps.pickInGallery(SocialSteps.photo(name, color))
        val cut = AppLauncher.follow(null, CustomCutActivity::class.java)
        cut.findViewById<View>(R.id.tvSure).performClick()
        AppLauncher.waitUntil("the cropped photo") { cut.isFinishing }
    }

    /** Job 36: a theater's link opens its detail; two comments, then a tip to its author paid with stones, which his ranking counts. */
    @Test
    fun theaterCommentsAndTip() {
        UserSteps.newUser(backend)
        val user = UserSteps.user(backend)
        backend.stonesOf(user).addProperty("total", 30)
        SocialSteps.keyboard()
        Router.go("blackcoslove://com.ixbevia.coslove/main/AITheaterDetailPage?id=ai_star")
        var detail = AppLauncher.follow(null, AITheaterDetailActivity::class.java)
        AppLauncher.waitUntil("the theater's detail") { UserSteps.textsOn(detail).contains("星光密室") }

        // No comments yet: an empty comment is not sent; then two comments join the thread.
        detailRow(detail) { it is CommentEmptyModel }.findViewById<View>(R.id.emptyGoComment).performClick()
        SocialSteps.idle()
        detail.findViewById<View>(R.id.inputCreateCom).performClick()
        SocialSteps.idle()
        assertEquals("请输入评论内容", SocialSteps.toast())
        comment(detail, "守门人好神秘")
        AppLauncher.waitUntil("the first comment") { commentTexts(detail).contains("守门人好神秘") }
        detailRow(detail) { it is CommentTopModel }.findViewById<View>(R.id.editBottomCom).performClick()
        SocialSteps.idle()
        comment(detail, "暗号原来是星光")
        AppLauncher.waitUntil("the second comment") { commentTexts(detail).contains("暗号原来是星光") }
        val onServer = backend.state.getAsJsonArray("comments").map { it.asJsonObject }
            .filter { it.get("type").asInt == 3 && it.get("sourceId").asString == "ai_star" }.map { it.get("content").asString }
        assertEquals(listOf("守门人好神秘", "暗号原来是星光"), onServer)
        shot(detail, "ai_theater_comments")

        // The tip: ten bouquets (50 stones) are more than the user has, so the purchase panel opens; one bouquet (5) is sent.
        detail.findViewById<View>(R.id.tvRewardCreator).performClick()
        AppLauncher.waitUntil("the tip panel") { rewardPanel(detail) != null }
        val panel = rewardPanel(detail)!!
        AppLauncher.waitUntil("the gifts") { UserSteps.find(panel.requireView(), TextView::class.java) { it.id == R.id.tvCoast && it.text == "5" } != null }
        assertEquals("30", panel.requireView().findViewById<TextView>(R.id.tvTotalStone).text.toString())
        println("== screen: " + AppLauncher.screenshot(panel.requireDialog().window!!.decorView, File("target/theater/reward_author.png").absoluteFile))
        panel.requireView().findViewById<View>(R.id.tvNum10).performClick()
        AppLauncher.waitUntil("the purchase panel") { purchasePanel(detail) != null }
        assertTrue(purchasePanel(detail)!!.arguments!!.getString("browser_url")!!.contains("stoneShortage"))
        purchasePanel(detail)!!.dismiss()
        SocialSteps.pause(700)
        UserSteps.find(panel.requireView(), View::class.java) { it.id == R.id.tvSend && it.isShown }!!.performClick()
        AppLauncher.waitUntil("the tip taken") { stones() == 25 }
        assertEquals(5, backend.state.getAsJsonArray("aiNovels").first().asJsonObject.getAsJsonObject("gifts").get(user.get("memberId").asString).asInt)

        // Back on the theater, its fans' ranking now counts the user beside the two before.
        panel.dismiss()
        detail.finish()
        Router.go("blackcoslove://com.ixbevia.coslove/main/AITheaterDetailPage?id=ai_star")
        detail = AppLauncher.follow(null, AITheaterDetailActivity::class.java)
        AppLauncher.waitUntil("the ranking") { detailModels(detail).any { it is RankListItemData } }
        val ranks = detailModels(detail).filterIsInstance<RankListItemData>().single().rankList!!
        assertEquals(listOf(30, 12, 5), ranks.map { it.stone })
        assertEquals(user.get("memberId").asString, ranks.last().memberId)
    }

    /** Types [words] into the comment bar and sends them. */
    private fun comment(detail: Activity, words: String) {
        detail.findViewById<EditText>(R.id.inputComment).setText(words)
        detail.findViewById<View>(R.id.inputCreateCom).performClick()
        SocialSteps.idle()
    }

    private fun detailList(detail: Activity) = detail.findViewById<RecyclerView>(R.id.detailRecycleView)

    private fun detailModels(detail: Activity): List<Any> = (detailList(detail).adapter as BindingAdapter).models.orEmpty().filterNotNull()

    private fun commentTexts(detail: Activity) = detailModels(detail).mapNotNull { (it as? CommentItemModel)?.comment?.content }

    /** The detail's row of the first model for which [where] holds, scrolled into view. */
    private fun detailRow(detail: Activity, where: (Any) -> Boolean): View {
        val list = detailList(detail)
        AppLauncher.waitUntil("the row in view") {
            val position = detailModels(detail).indexOfFirst(where)
            if (position >= 0) list.scrollToPosition(position)
            SocialSteps.idle()
            position >= 0 && list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(detailModels(detail).indexOfFirst(where))!!.itemView
    }

    private fun rewardPanel(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<RewardAuthorDialog>().firstOrNull { it.dialog?.isShowing == true }

    /** Opens the AI theater ai_star by its link and starts its first chapter from the mission card. */
    private fun playAiStar(): AITheaterPlayActivity {
        Router.go("blackcoslove://com.ixbevia.coslove/main/AITheaterDetailPage?id=ai_star")
        val detail = AppLauncher.follow(null, AITheaterDetailActivity::class.java)
        AppLauncher.waitUntil("the theater's detail") { UserSteps.textsOn(detail).contains("星光密室") }
        detail.findViewById<View>(R.id.tvEnterAITheater).performClick()
        val play = AppLauncher.follow(null, AITheaterPlayActivity::class.java)
        startMission(play, "第1章：第一章 星图密室")
        return play
    }

    /** The chapter's mission card shows; once its task is typed out, a tap starts the chapter. */
    private fun startMission(play: Activity, title: String) {
        AppLauncher.waitUntil("the mission of $title", 30_000) { dialogTexts().contains(title) }
        shot(ShadowDialog.getLatestDialog().window!!.decorView, "ai_theater_mission")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
    }

    /** Types an action into the choice's input bar and sends it. */
    private fun act(play: Activity, words: String) {
        val input = UserSteps.find(play.window.decorView, EditText::class.java) { it.id == R.id.etTextInput }!!
        input.setText(words)
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    /** The texts in the latest dialog's window. */
    private fun dialogTexts(): List<String> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return texts
    }

    /** Reads the line on screen a moment, then taps the scene (again, if the text was still being typed out) until [next] shows. */
    private fun tapLine(theater: Activity, next: String) {
        val deadline = System.currentTimeMillis() + 15_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        while (!UserSteps.textsOn(theater).contains(next)) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $next" }
            touch(theater, theater.window.decorView)
            // Taps within 600 ms of the last are dropped, by the wall clock.
            Thread.sleep(650)
        }
    }

    /** A finger's tap at the centre of [view], delivered to the window as the screen delivers it. */
    private fun touch(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time + 60, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0).also { activity.window.decorView.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** The text of the latest toast, in the app's own toast style or Android's. */
    private fun latestToast(): String? {
        fun text(view: View?): String? = when (view) {
            is TextView -> view.text.toString()
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it)) }
            else -> null
        }
        return ShadowToast.getTextOfLatestToast() ?: text(ShadowToast.getLatestToast()?.view)
    }

    private fun stones() = backend.stonesOf(UserSteps.user(backend)).get("total").asInt

    private fun momentsMsgs(moments: Activity): List<HeartMomentsMsg> =
        (UserSteps.find(moments.window.decorView, RecyclerView::class.java) { it.adapter is BindingAdapter }!!.adapter as BindingAdapter)
            .mutable.filterIsInstance<AbsHeartMomentsHolder>().map { it.data }

    /** The list's row at [position], scrolled into view as the user does. */
    private fun lineView(moments: Activity, position: Int): View {
        val list = UserSteps.find(moments.window.decorView, RecyclerView::class.java) { it.adapter is BindingAdapter }!!
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun lines(moments: Activity) = momentsMsgs(moments).mapNotNull { it.content }

    /** A choice in the bottom bar, as the row the user taps. */
    private fun option(moments: Activity, text: String): View? {
        var row: View = UserSteps.find(moments.window.decorView, TextView::class.java) { it.id == R.id.sendContent && it.text == text } ?: return null
        while ((row.parent as View).id != R.id.sendLayout) row = row.parent as View
        return row
    }

    private fun purchasePanel(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BrowserDialog>().firstOrNull { it.isShowing }

    /** The urge page's progress ring grows to its progress over its animation: halfway through, the arc is drawn up to its middle only. */
    @Test
    fun theProgressRingGrowsOverItsAnimation() {
        val ring = CircleBarView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        ring.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        ring.layout(0, 0, ring.measuredWidth, ring.measuredHeight)
        ring.setProgress(100f, 1000)
        val frame = Transformation()
        ring.animation.getTransformation(0, frame)
        ring.animation.getTransformation(500, frame)
        val bitmap = Bitmap.createBitmap(ring.width, ring.height, Bitmap.Config.ARGB_8888)
        ring.draw(Canvas(bitmap))
        // The progress colour is red by default, the rest of the arc grey.
        val redColumns = (0 until bitmap.width).filter { x ->
            (0 until bitmap.height).any { y -> bitmap.getPixel(x, y).let { Color.red(it) > 200 && Color.green(it) < 80 && Color.blue(it) < 80 } }
        }
        assertTrue(redColumns.isNotEmpty())
        assertTrue("red up to column ${redColumns.max()} of ${bitmap.width}", redColumns.max() < bitmap.width * 0.6)
    }

    /** A theater's link that names no chapter opens the theater at its first chapter. */
    @Test
    fun theaterPlayerWithoutChapter() {
        UserSteps.newUser(backend)
        Router.go("blackcoslove://com.ixbevia.coslove/theater/playView?novelId=th_moon")
        val theater = AppLauncher.follow(null, TheaterActivity::class.java)
        AppLauncher.waitUntil("the first-time guide", 30_000) { theater.findViewById<View>(R.id.ivGuideBtn)?.isShown == true }
        theater.findViewById<View>(R.id.ivGuideBtn).performClick()
        AppLauncher.waitUntil("the first chapter's narration", 30_000) { UserSteps.textsOn(theater).contains("月光洒满庭院，远处传来琴声。") }
    }

    /** Auto play at normal speed: each line of the chapter plays once, in turn, up to the choice; the user's action then gets its answer. */
    @Test
    fun aiTheaterAutoPlay() {
        UserSteps.newUser(backend)
        val play = playAiStar()
        AppLauncher.waitUntil("the keeper's line", 30_000) { UserSteps.textsOn(play).contains("你来了。想通过「第一章 星图密室」，就要说出暗号「星光」。") }

        // The menu: auto play at 1x, then the chapter played again from its start, which plays on by itself up to the choice.
        play.findViewById<View>(R.id.btnMore).performClick()
        SocialSteps.tap(R.id.tvSpeedLow)
        SocialSteps.pause(700)
        SocialSteps.tap(R.id.llRePlayChapter)
        SocialSteps.tapText("确认")
        startMission(play, "第1章：第一章 星图密室")
        AppLauncher.waitUntil("the choice", 30_000) { UserSteps.textsOn(play).contains("四处看看") }
        act(play, "我先四处看看")
        AppLauncher.waitUntil("the answer's choice", 30_000) { UserSteps.textsOn(play).contains("再找找线索") }
        // The plots made: the chapter's opening, played twice, and the answer to the action; none that the user did not ask for.
        val plots = UserSteps.user(backend).getAsJsonArray("aiPlots").map { it.asJsonObject }
        assertEquals(3, plots.size)
        assertTrue(plots.last().getAsJsonArray("conversations").any { it.asJsonObject.get("content").asString == "「我先四处看看」……守门人 想了想你的话。" })
    }

    /** The new player's bars: a second tap while they slide in is turned away, so the panel is reported open once. */
    @Test
    fun momentsTheaterBarsTappedTwice() {
        UserSteps.newUser(backend)
        Router.go("blackcoslove://com.ixbevia.coslove/theater/playView/new?novelId=th_moon")
        val theater = AppLauncher.follow(null, MomentsTheaterActivity::class.java)
        theater.binding.ivGuideBtn.performClick()
        AppLauncher.waitUntil("the narration", 30_000) { UserSteps.textsOn(theater).contains("月光洒满庭院，远处传来琴声。") }
        val bottom = theater.binding.shatterBottomLayout
        AppLauncher.waitUntil("the bars hidden by themselves", 30_000) { bottom.translationY == 95f.dp2px && panelReports("auto_close") >= 1 }
        theater.binding.topClickLayout.performClick()
        theater.binding.topClickLayout.performClick()
        AppLauncher.waitUntil("the bars shown") { bottom.translationY == 0f && panelReports("open") >= 1 }
        theater.binding.bottomClickLayout.performClick()
        AppLauncher.waitUntil("the bars hidden by the tap") { bottom.translationY == 95f.dp2px && panelReports("close") == 1 }
        assertEquals(1, panelReports("open"))
    }

    /** The reports of the new player's bars that say [how] they opened or closed. */
    private fun panelReports(how: String) = backend.records("events").map { it.asJsonObject.getAsJsonObject("properties") }
        .count { it.get("obj_id")?.asString == "operation_panel" && it.get("operate_type")?.asString == how }

    /** A theater's detail read back for editing becomes a draft with the chapters' roles, and keeps its own chapters as they came. */
    @Test
    fun aiTheaterDetailToDraft() {
        val detail = com.ixbevia.coslove.bean.RequestCreateAiTheaterBean(title = "雨夜来信",
            chapters = arrayListOf(com.ixbevia.coslove.bean.CreateAiTheaterChapter(id = "c1", title = "雨夜来信", characterIds = arrayListOf("r1"))))
        val draft = detail.toDraft()
        assertEquals(listOf("r1"), draft.chapters.single().characterRoles)
        assertEquals(listOf("r1"), detail.chapters.single().characterIds)
        assertTrue(detail.chapters.single().characterRoles.isEmpty())
    }

    /** The plot of an action can't be made while the chapter is gone at the server; once it is back, the error dialog's replay plays the chapter again from its mission and reports the theater. */
    @Test
    fun aiTheaterReplayFromTheErrorDialog() {
        UserSteps.newUser(backend)
        val play = playAiStar()
        tapLine(play, "你来了。想通过「第一章 星图密室」，就要说出暗号「星光」。")
        tapLine(play, "四处看看")
        val chapter = backend.state.getAsJsonArray("aiNovels").map { it.asJsonObject }.first { it.get("id").asString == "ai_star" }
            .getAsJsonArray("chapters").map { it.asJsonObject }.first { it.get("id").asString == "ai_star_c1" }
        synchronized(backend) { chapter.addProperty("id", "ai_star_c1_gone") }
        act(play, "我先四处看看")
        var error: AICommonErrorDialog? = null
        AppLauncher.waitUntil("the error dialog", 30_000) {
            error = play.supportFragmentManager.fragments.filterIsInstance<AICommonErrorDialog>().firstOrNull { it.dialog?.isShowing == true }
            error != null
        }
        synchronized(backend) { chapter.addProperty("id", "ai_star_c1") }
        error!!.requireDialog().findViewById<View>(R.id.tvReStart).performClick()
        startMission(play, "第1章：第一章 星图密室")
        val replays = { backend.records("events").map { it.asJsonObject.getAsJsonObject("properties") }.filter { it.get("obj_id")?.asString == "replay_chapter" } }
        AppLauncher.waitUntil("the replay's report") { replays().isNotEmpty() }
        assertEquals("ai_star", replays().single().get("theater_id")?.asString)
    }

    /** A progress ring without its animation asks to be drawn again when its progress is set, so the new progress shows at once. */
    @Test
    fun aProgressRingWithoutAnimationRedrawsItsNewProgress() {
        val ring = CircleBarView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().addAttribute(R.attr.progress_anim, "false").build())
        ring.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        ring.layout(0, 0, ring.measuredWidth, ring.measuredHeight)
        ring.draw(Canvas(Bitmap.createBitmap(ring.width, ring.height, Bitmap.Config.ARGB_8888)))
        assertFalse(ring.isDirty)
        ring.setProgress(60f, 1000)
        assertTrue(ring.isDirty)
    }
}
