/*
 * Opens the diary route after a new user signs up, then checks that the page's root is a shown
 * ConstraintLayout with no children and no visible text, and saves a screenshot.
 */
package com.ixbevia.coslove.social

import androidx.constraintlayout.widget.ConstraintLayout
import com.ixbevia.coslove.mvp.diary.DiaryDetailActivity
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.utils.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 42: the role's private diary page, opened by its route from the app's start; it shows its layout and nothing more. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiaryTest : SocialTest() {
    @Test
    fun theDiaryRouteOpensItsPage() {
        UserSteps.newUser(backend)
        Router.go("blackcoslove://com.ixbevia.coslove/diary/diaryPage")
        val diary = AppLauncher.follow(null, DiaryDetailActivity::class.java)
        val root = diary.binding.root
        // Any view or text added to the page's root would break these four checks.
        assertTrue(root is ConstraintLayout)
        assertTrue(root.isShown)
        assertEquals(0, root.childCount)
        assertTrue(AppLauncher.visibleTexts(diary).isEmpty())
        // Pending main-thread work runs before the screenshot is taken.
        SocialSteps.idle()
        AppLauncher.screenshot(diary, File("target/social/diary.png"))
    }
}
