package com.ixbevia.coslove.social

import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.widget.ImageView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.mvp.audiotape.AudioTapePlayingActivity
import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.start.AppLauncher
import com.ixbevia.coslove.start.UserSteps
import com.ixbevia.coslove.utils.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/** Job 41: a role's audio tape opened by its link, played, paused, sped up, and paused as the headset comes out, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AudioTapeTest : SocialTest() {

    /**
     * The record is read again from the backend state on each call, so changes made during the
     * test show up. first() throws if no tape has id "8101".
     */
    private fun tape() = backend.state.getAsJsonArray("audioTapes").map { it.asJsonObject }.first { it.get("id").asString == "8101" }

    @Test
    fun playARolesAudioTapeAndPauseItAsTheHeadsetComesOut() {
        UserSteps.newUser(backend)
        // The phone's player plays the stand-in's recording for as long as it lasts.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(tape().get("duration")?.asInt ?: 1000, 0) }

        // The page titles checked below come from the nickname in this route.
        Router.go("blackcoslove://com.ixbevia.coslove/audioTape/detail?id=8101&role=lin_xia&nickname=林夏&avatarUrl=")
        val page = AppLauncher.follow(null, AudioTapePlayingActivity::class.java)
        val view = page.binding
        // Playback starts on its own when the page opens, so nothing is tapped before this wait.
        AppLauncher.waitUntil("the tape playing") { CosPlayer.with().isPlaying }
        assertEquals("8101", CosPlayer.with().nowPlayingSongId)
        assertEquals("《写给你的晚安录音》", view.audioTitle.text.toString())
        assertEquals("林夏的录音带", view.tvTitle.text.toString())
        assertEquals("林夏的留言", view.roleName.text.toString())
        assertDrawable(R.drawable.ic_audio_playing, view.btnPlay)

        // Two seconds in, the position follows the player.
        AppLauncher.waitUntil("two seconds in") { view.seekBar.progress >= 2000 }
        assertEquals(tape().get("duration").asInt, view.seekBar.max)
        assertEquals("00:02", view.proText.text.toString())
        assertEquals("00:02", view.centerProText.text.toString())
        // These texts depend on the tape's duration in the backend state, so changing that
        // duration changes "00:08".
        assertEquals("00:08", view.timeText.text.toString())

        // Pause: the position stays where it was.
        view.btnPlay.performClick()
        // The position is read right after the tap and before the looper runs, so the 1.5 s wait
        // can show that nothing moves.
        val pausedAt = CosPlayer.with().playingPosition
        // This is 1.5 s of main-looper time; a player still running would move past pausedAt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(CosPlayer.with().isPaused)
        assertDrawable(R.drawable.ic_audio_pauseing, view.btnPlay)
        assertEquals(pausedAt, CosPlayer.with().playingPosition)

        // A faster speed, then play on.
        view.btnSpeed.performClick()
        // One tap moves the speed from normal to 1.25x, and the player's derailleur holds that
        // same value.
        assertEquals("1.25x", view.btnSpeed.text.toString())
        assertEquals(1.25f, CosPlayer.with().derailleur)
        view.btnPlay.performClick()
        SocialSteps.idle()
        assertTrue(CosPlayer.with().isPlaying)

        // A wired headset goes in: the output follows it, and the speaker/earpiece switch refuses while it is in.
        headset(1)
        // The page and the player must agree on the stream type while the headset is in.
        assertEquals(2, page.currAudioStreamType)
        assertEquals(2, CosPlayer.with().audioStreamType)
        assertDrawable(R.drawable.ic_audio_earphone3, view.btnEarphone)
        view.btnEarphone.performClick()
        assertEquals("连接播放设备时不能切换播放模式", SocialSteps.toast())
        assertEquals(2, CosPlayer.with().audioStreamType)

        // The headset comes out: the tape pauses rather than play on through the speaker.
        headset(0)
        assertTrue(CosPlayer.with().isPaused)
        // Unplugging moves output to STREAM_VOICE_CALL instead of keeping the headset's stream.
        assertEquals(AudioManager.STREAM_VOICE_CALL, CosPlayer.with().audioStreamType)
        assertDrawable(R.drawable.ic_audio_pauseing, view.btnPlay)
        assertDrawable(R.drawable.ic_audio_earphone2, view.btnEarphone)
        AppLauncher.screenshot(page, File("target/social/audio-tape.png"))
    }

    /** The phone's wired headset broadcast: [state] 1 plugged in, 0 out. */
    private fun headset(state: Int) {
        // Receivers registered for ACTION_HEADSET_PLUG run on the main looper, so the idle lets
        // them act before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state))
        SocialSteps.idle()
    }

    /**
     * This compares the resource id the drawable was created from, so a drawable set other than by
     * resource id fails here.
     */
    private fun assertDrawable(id: Int, image: ImageView) = assertEquals(id, shadowOf(image.drawable).createdFromResId)
}
