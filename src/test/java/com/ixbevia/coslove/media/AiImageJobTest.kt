package com.ixbevia.coslove.media

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.imageTasks
import com.google.gson.JsonObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.group.GroupSteps
import com.ixbevia.coslove.story.StorySteps
import com.ixbevia.coslove.account.AccountSteps
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.mvp.img.CustomCutActivity
import com.ixbevia.coslove.mvp.genimage.CreateAIImageActivity
import com.ixbevia.coslove.mvp.genimage.CreateAIImageVM
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.mvp.storychat.create.PublishStoryActivity
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateActivity
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateRoleActivity
import com.ixbevia.coslove.mvp.aitheater.create.ChooseTheaterRoleDialog
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.FreshProcessRunner
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.social.SocialSteps
import com.ixbevia.coslove.widget.dialog.CreateFactoryDialog
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 49: AI images for a story's cover and a theater role, from the app's start. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiImageJobTest {
    private val backend = BackendStandIn(File("src/test/resources/backend/seed.json"))

    @After
    fun stop() = backend.stop()

    /**
     * The story's cover: an empty prompt is refused; a first task is cancelled on the way out; a second prompt and
     * style give four images, the second one is cropped and becomes the story's cover.
     */
    @Test
    fun storyCoverFromPromptAndStyle() {
        val main = UserSteps.newUser(backend)
        val create = StorySteps.openCreateStory(main)
        // The title and description must be set before the image page opens, because the smart
        // fill later builds its prompt from this description.
        StorySteps.pickRoles(create, listOf("林夏"))
        create.findViewById<EditText>(R.id.et_title).setText("雨夜书店")
        create.findViewById<EditText>(R.id.et_desc).setText("打烊后的书店里藏着一封旧信")

        var page = openImagePage(create)
        AppLauncher.waitUntil("the styles") { listOf("动漫", "水墨", "油画").all { it in AppLauncher.visibleTexts(page) } }
        AppLauncher.screenshot(page, File("target/media/ai-image-story.png"))
        page.findViewById<View>(R.id.tvCreate).performClick()
        // Tapping create with the prompt still empty must start no task; only the app's toast
        // comes back.
        AppLauncher.waitUntil("the app's word on the empty prompt") { AccountSteps.toast() == "请先填写描述词" }

        // The smart fill writes a prompt from the story's brief; the user starts, then leaves and cancels.
        page.findViewById<View>(R.id.ivSmartFeed).performClick()
        // The expected prompt is the prefix 画面： followed by the description typed above, word for
        // word.
        AppLauncher.waitUntil("the prompt from the brief") { prompt(page).text.toString() == "画面：打烊后的书店里藏着一封旧信" }
        SocialSteps.pause(700)
        page.findViewById<View>(R.id.tvCreate).performClick()
        AppLauncher.waitUntil("the task drawing") { tasks().size == 1 && page.findViewById<View>(R.id.llCreating).isShown }
        AppLauncher.screenshot(page, File("target/media/ai-image-creating.png"))
        page.findViewById<View>(R.id.ivBack).performClick()
        GroupSteps.confirm("取消生成")
        AppLauncher.waitUntil("the page closed") { page.isFinishing }
        // Confirming 取消生成 leaves the only task with status 3. Compare status 2, which a finished
        // batch shows further on.
        assertEquals(3, tasks().single().get("status").asInt)

        // A second visit: a prompt of the user's own, in the ink style.
        page = openImagePage(create)
        // page is reassigned, so every later helper call acts on the second visit's activity, not
        // the finished first one.
        AppLauncher.waitUntil("the styles") { "水墨" in AppLauncher.visibleTexts(page) }
        tapText(page, "水墨")
        prompt(page).setText("蓝色的雨夜，书店的橱窗亮着灯")
        page.findViewById<View>(R.id.tvCreate).performClick()
        // The wait ends once the grid holds four non-empty URLs; an empty string counts as a cell
        // that is not loaded yet.
        AppLauncher.waitUntil("the four images", 30_000) { images(page).count { it.isNotEmpty() } == 4 }
        val task = tasks().last()
        // The last task is the second visit's. The five fields read in order as: the story
        // business, the ink style tapped above, the typed prompt, the cover endpoint and the
        // finished status 2.
        assertEquals(listOf("story", "style_ink", "蓝色的雨夜，书店的橱窗亮着灯", "/chat/story/image/genCoverImg", "2"),
            listOf("business", "styleId", "desc", "path", "status").map { task.get(it).asString })
        AccountSteps.idle(2)
        AppLauncher.screenshot(page, File("target/media/ai-image-result.png"))

        val picked = images(page)[1]
        imageCell(page, 1).performClick()
        AccountSteps.idle(1)
        // ViewModelProvider on the same activity returns the page's existing view model, so
        // selectUrl shows what the tap chose: here the second image, index 1.
        assertEquals(picked, ViewModelProvider(page).get(CreateAIImageVM::class.java).selectUrl)
        page.findViewById<View>(R.id.tvConfirmUse).performClick()
        val cut = AppLauncher.follow(null, CustomCutActivity::class.java)
        AppLauncher.screenshot(cut, File("target/media/ai-image-crop.png"))
        cut.findViewById<View>(R.id.tvSure).performClick()
        AppLauncher.waitUntil("the image page closed") { page.isFinishing }
        AppLauncher.waitUntil("the new cover") { create.draftBean.cover?.startsWith(BackendStandIn.CDN + "/files/") == true }
        assertTrue(create.findViewById<View>(R.id.iv_cover).isShown)
        // The cover is the crop of the blue image that the prompt asked for.
        val cover = javax.imageio.ImageIO.read(backend.files.getValue(create.draftBean.cover!!.substringAfter("/files/")).second.inputStream())
        val centre = java.awt.Color(cover.getRGB(cover.width / 2, cover.height / 2))
        // The centre pixel must be clearly blue. For example, rgb(40, 70, 200) passes because 200
        // > 40 + 60 and 200 > 70 + 30.
        assertTrue("$centre", centre.blue > centre.red + 60 && centre.blue > centre.green + 30)

        // The story is saved with that cover, then published from its edit page.
        val coverUrl = create.draftBean.cover!!
        StorySteps.write(create, "雨夜书店", "打烊后的书店里藏着一封旧信", "阿明", chapters = 1)
        create.findViewById<View>(R.id.btn_save).performClick()
        val chat = AppLauncher.follow(create, StoryChatDetailActivity::class.java)
        AppLauncher.waitUntil("the story's chapter in the chat") { StorySteps.myStory(backend).get("chapters").asJsonArray[0].asJsonObject.get("content").asString in UserSteps.textsOn(chat) }
        // The saved story must keep the exact URL of the cropped cover, not the AI image it came
        // from.
        assertEquals(coverUrl, StorySteps.myStory(backend).get("cover").asString)
        val edit = StorySteps.openEdit(chat)
        AppLauncher.waitUntil("the story to edit") { edit.findViewById<EditText>(R.id.et_title).text.toString() == "雨夜书店" }
        edit.findViewById<View>(R.id.btn_public).performClick()
        val publish = AppLauncher.follow(edit, PublishStoryActivity::class.java)
        AppLauncher.waitUntil("the story to publish") { publish.findViewById<TextView>(R.id.storyTitle).text.toString() == "雨夜书店" }
        publish.findViewById<View>(R.id.btnPublic).performClick()
        AppLauncher.waitUntil("the story published") { publish.isFinishing }
        val story = StorySteps.myStory(backend)
        // Once published, the story still carries that cover, and visible reads 1.
        assertEquals(listOf(coverUrl, "1"), listOf(story.get("cover").asString, story.get("visible").asString))
        // The toast list is the failure message, so any unexpected toast shows up in the report.
        assertTrue(AccountSteps.toasts().toString(), "故事不存在" !in AccountSteps.toasts() && AccountSteps.toasts().none { "No such file" in it })
    }

    /**
     * A theater role's image: the smart fill writes a prompt from the role's name and setting, which the user
     * changes; a role style; another batch waits its turn in the queue; a picture of the second batch, its
     * background removed, becomes the role's image.
     */
    @Test
    fun theaterRoleImageFromSettingAndStyle() {
        val main = UserSteps.newUser(backend)
        main.findViewById<View>(R.id.btnCreate).performClick()
        AppLauncher.waitUntil("the create hub") { ShadowDialog.getLatestDialog() is CreateFactoryDialog && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivCreateTheater).performClick()
        val create = AppLauncher.follow(null, AiTheaterCreateActivity::class.java)
        var chapter: View? = null
        // chapter is a var so the wait's lambda can assign it. Each poll idles first, then climbs
        // from ll_detail to its parent, the chapter's view.
        AppLauncher.waitUntil("the open chapter") {
            SocialSteps.idle()
            chapter = UserSteps.find(create.window.decorView, View::class.java) { it.id == R.id.ll_detail }?.parent as View?
            chapter != null
        }
        chapter!!.findViewById<View>(R.id.btn_add_role).performClick()
        val roles = SocialSteps.dialog(ChooseTheaterRoleDialog::class.java)
        AppLauncher.waitUntil("the AI roles") { UserSteps.find(roles.window!!.decorView, TextView::class.java) { it.text == "林夏" } != null }
        var roleRow: View = UserSteps.find(roles.window!!.decorView, TextView::class.java) { it.text == "林夏" }!!
        // Climbs from the name's TextView to the row whose parent is the RecyclerView, and the
        // test taps that item view.
        while (roleRow.parent !is RecyclerView) roleRow = roleRow.parent as View
        roleRow.performClick()
        val roleScreen = AppLauncher.follow(null, AiTheaterCreateRoleActivity::class.java)
        AppLauncher.waitUntil("the role's info") { roleScreen.binding.editRoleName.text.toString() == "林夏" }
        roleScreen.binding.editRoleDesc.setText("寄信的人，总在雨夜出现。")
        roleScreen.binding.btnAddAvatar.performClick()
        AccountSteps.idle(1)
        // Takes the last showing dialog that has the AI choice. If none matches, the safe calls
        // click nothing.
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btn_ai_create) != null }
            ?.findViewById<View>(R.id.btn_ai_create)?.performClick()
        val page = AppLauncher.follow(null, CreateAIImageActivity::class.java)
        AppLauncher.waitUntil("the role styles") { listOf("动漫人物", "写实人物").all { it in AppLauncher.visibleTexts(page) } }

        page.findViewById<View>(R.id.ivSmartFeed).performClick()
        // The smart fill joins 角色形象：, the role's name, a comma and the description typed above.
        AppLauncher.waitUntil("the prompt from the role") { prompt(page).text.toString() == "角色形象：林夏，寄信的人，总在雨夜出现。" }
        prompt(page).setText("角色形象：林夏，红色长裙，雨夜里撑着伞")
        tapText(page, "写实人物")
        page.findViewById<View>(R.id.tvCreate).performClick()
        AppLauncher.waitUntil("the first batch", 30_000) { images(page).count { it.isNotEmpty() } == 4 }
        SocialSteps.pause(700)
        page.findViewById<View>(R.id.tvRequestOther).performClick()
        // Two tasks and status 2 are not enough on their own. The grid's first URL must also equal
        // the second task's first image, which proves the grid now shows the second batch and not
        // the first.
        AppLauncher.waitUntil("the second batch", 30_000) { tasks().size == 2 && tasks()[1].get("status").asInt == 2 && images(page).let { it.size == 4 && it[0] == tasks()[1].getAsJsonArray("imgs")[0].asString } }
        // Only the second task's fields are compared here; its status was already checked in the
        // wait.
        assertEquals(listOf("novel", "role_real", "角色形象：林夏，红色长裙，雨夜里撑着伞", "/novel/image/v1/genCharacterImg"),
            listOf("business", "styleId", "desc", "path").map { tasks()[1].get(it).asString })
        AccountSteps.idle(2)
        AppLauncher.screenshot(page, File("target/media/ai-image-role.png"))

        val picked = images(page)[2]
        // Index 2 is the third image. Unlike the cover flow, confirming returns to the role screen
        // with no crop step.
        imageCell(page, 2).performClick()
        AccountSteps.idle(1)
        page.findViewById<View>(R.id.tvConfirmUse).performClick()
        AppLauncher.waitUntil("the image page closed") { page.isFinishing }
        AppLauncher.waitUntil("the role's new image") { roleScreen.roleDetail.avatarUrl?.contains("nobg-") == true }
        // The role's new URL keeps the picked file's name after its last slash, e.g. .../a.png
        // gives one ending in a.png.
        assertTrue(roleScreen.roleDetail.avatarUrl!!.endsWith(picked.substringAfterLast('/')))
        // The picture keeps its red middle; its corners are transparent now.
        val image = javax.imageio.ImageIO.read(backend.files.getValue(roleScreen.roleDetail.avatarUrl!!.substringAfter("/files/")).second.inputStream())
        // Passing true to Color keeps the alpha byte, so transparency can be checked.
        val middle = java.awt.Color(image.getRGB(image.width / 2, image.height / 2), true)
        assertTrue("$middle", middle.alpha == 255 && middle.red > middle.blue + 60)
        // The top-left corner must be fully transparent, which shows the background was removed.
        assertEquals(0, java.awt.Color(image.getRGB(0, 0), true).alpha)
        AccountSteps.idle(1)
        AppLauncher.screenshot(roleScreen, File("target/media/ai-image-role-set.png"))
    }

    private fun tasks(): List<JsonObject> = imageTasks(UserSteps.user(backend)).map { it.asJsonObject }

    private fun prompt(page: Activity) = page.findViewById<EditText>(R.id.etImageDesc)

    /** The images of the result page on show, as its grid holds them. */
    private fun images(page: Activity): List<String> {
        // Returns an empty list while no result grid is shown, so waits can poll before the
        // results arrive.
        val grid = resultGrid(page) ?: return emptyList()
        return (grid.adapter as? BindingAdapter)?.models.orEmpty().map { it as String }
    }

    private fun resultGrid(page: Activity): RecyclerView? = UserSteps.find(page.window.decorView, RecyclerView::class.java) {
        // Matches only a shown rcy whose first model is a String, so an empty adapter or one
        // holding other models is passed over.
        it.id == R.id.rcy && it.isShown && (it.adapter as? BindingAdapter)?.models?.firstOrNull() is String
    }

    private fun imageCell(page: Activity, index: Int): View {
        val grid = resultGrid(page)!!
        // RecyclerView gives no view holder for a position that is not laid out, so the test
        // scrolls and idles first.
        grid.scrollToPosition(index)
        AccountSteps.idle(1)
        return grid.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** The cover's button, then the AI choice of its dialog. */
    private fun openImagePage(create: CreateStoryActivity): CreateAIImageActivity {
        val cover = create.findViewById<View>(R.id.btn_cover)
        // The cover button must be shown and laid out with a real size before it is tapped.
        assertTrue(cover.isShown && cover.width > 0 && cover.height > 0)
        cover.performClick()
        GroupSteps.dialogWith(R.id.btn_ai_create).findViewById<View>(R.id.btn_ai_create).performClick()
        return AppLauncher.follow(null, CreateAIImageActivity::class.java)
    }

    /** Taps the view that shows [text] (or the nearest clickable parent). */
    private fun tapText(page: Activity, text: String) {
        var view: View = UserSteps.find(page.window.decorView, TextView::class.java) { it.text.toString() == text && it.isShown }!!
        // Climbs to the nearest ancestor with a click listener. If none has one, the climb stops
        // at the root, and performClick there does nothing.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        AccountSteps.idle(1)
    }
}
