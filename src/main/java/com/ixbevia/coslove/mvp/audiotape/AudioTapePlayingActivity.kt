/*
 * Runs a full-screen player for one audio tape, whose id, role, nickname and avatar arrive as
 * intent extras. initView sets up the bars, checks for a wired headset or enabled Bluetooth, wires
 * every control to the player from CosPlayer.with(), and then calls initData. initData registers
 * the progress listener and the playback-state observer, then requests the tape detail from
 * AudioTapeViewModel and starts playback when that detail arrives. Two fields link the handlers:
 * currAudioStreamType is written by headset detection, the mode button and the headset event, and
 * is copied into each new SongInfo; curSpeed is cycled by the speed button and reapplied on
 * resume. Back and minimize leave the player running and may show a floating control, while close
 * stops it and resets the stream type and speed.
 */
package com.ixbevia.coslove.mvp.audiotape

import android.bluetooth.BluetoothManager
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AudioTapeDetail
import com.ixbevia.coslove.databinding.ActivityAudioTapePlayingBinding
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.player.OnPlayProgressListener
import com.ixbevia.coslove.player.SongInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.formatTime
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.petterp.floatingx.FloatingX
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudioTapePlayingActivity : BaseBindingActivity<ActivityAudioTapePlayingBinding>() {
    private var viewModel: AudioTapeViewModel? = null
    private var id : String? = null

    /**
     * Set from the detail LiveData; the IDLE handler reads its duration to reset the centre label,
     * falling back to "00:00" while it is still null.
     */
    private var detail: AudioTapeDetail? = null

    private  var role: String? = null
    private  var nickname: String? = null
    private  var avatar: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).apply {
            if (ImmersionBar.hasNavigationBar(this@AudioTapePlayingActivity)) {
                navigationBarColor(R.color.black)
                navigationBarDarkIcon(false)
            }
        }.init()

        // Needed for onHandlerEvent to receive headset events; onDestroy unregisters it.
        EventBusUtils.register(this)
        viewModel = ViewModelProvider(this).get(AudioTapeViewModel::class.java)
        id = intent.getStringExtra("id")
        role = intent.getStringExtra("role")
        nickname = intent.getStringExtra("nickname")
        avatar = intent.getStringExtra("avatar")
        KLog.i(TAG, "录音带Id = $id")
        binding.tvTitle.text = "${nickname}的录音带"
        binding.roleName.text = "${nickname}的留言"
        binding.roleAvatar.loadImage(avatar)

        binding.audioSvga.loadImage("50443aa709fd4b1e9379289a387931cc.svga".asOnline(), AudioTapePlayingActivityInitViewClosure2)

        // Property initializers run at construction, before initView, so the 2 assigned here for a
        // wired headset is not overwritten by the default of 1. With no wired headset, Bluetooth
        // is only looked at when the adapter exists and is enabled, and the BLUETOOTH_CONNECT
        // result goes to a callback holding that adapter and this activity.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        if (audioManager != null && audioManager.isWiredHeadsetOn) {
            // 有线耳机
            currAudioStreamType = 2
            binding.btnEarphone.setImageResource(R.drawable.ic_audio_earphone3)
        }else {
            // 没有接有线耳机，判断有没有接蓝牙，判断的前提是应该有蓝牙权限
            val adapter = bluetoothManager?.adapter
            if (adapter != null && adapter.isEnabled) {
                // 已打开蓝牙
                XXPermissions.with(this)
                    .permission(Permission.BLUETOOTH_CONNECT)
                    .request(AudioTapePlayingActivityInitViewClosure3(adapter, this@AudioTapePlayingActivity))
            }

        }

        ReportManager.reportEvent("page_view", "obj_id" to "page_view", "obj_type" to "audiotape_play")

        // 缩小
        binding.btnSmall.setOnClickListener {
            // Minimize goes through onBackPressed, so the same floating-control and stream-type
            // handling applies as for the system back key.
            ReportManager.reportEvent("click", "obj_id" to "audiotape_play_minimize", "obj_type" to "audiotape_play", "audiotape_id" to CosPlayer.with().nowPlayingSongId)
            onBackPressed()
        }

        // 关闭
        binding.btnBlack.setOnClickListener {
            ReportManager.reportEvent("click", "obj_id" to "audiotape_play_close", "obj_type" to "audiotape_play",
                "audiotape_id" to CosPlayer.with().nowPlayingSongId, "duration" to CosPlayer.with().playingPosition)
            // Unlike the back path, close stops playback, sets the stream type to
            // STREAM_VOICE_CALL and resets the speed to 1f before finishing, so no floating
            // control is shown.
            CosPlayer.with().stopMusic()
            CosPlayer.with().audioStreamType = AudioManager.STREAM_VOICE_CALL
            // 恢复默认播放速度
            CosPlayer.with().onDerailleur(false, 1f)
            this.finish()
            overridePendingTransition(-1, R.anim.slide_out_bottom)
        }

        // 暂停或者播放
        val click = View.OnClickListener{
            // Shared by btnPlay and timeLayout. On resume, curSpeed is reapplied if the player's
            // derailleur value differs from it.
            if (CosPlayer.with().isPlaying) {
                //点击暂停播放
                CosPlayer.with().pauseMusic()
            } else {
                //点击恢复播放或重新播放
                CosPlayer.with().restoreMusic()

                // 再次启动音频时，检查是否是之前的播放速度
                if (curSpeed != CosPlayer.with().derailleur) {
                    CosPlayer.with().onDerailleur(false, curSpeed)
                }

            }
        }
        binding.btnPlay.setOnClickListener(click)
        binding.timeLayout.setOnClickListener(click)

        // 后退
        binding.btnRewind.setOnClickListener {
            ReportManager.reportEvent("click", "obj_id" to "rewind", "obj_type" to "audiotape_play", "audiotape_id" to CosPlayer.with().nowPlayingSongId)
            // A paused tape is resumed before the 15 000 ms jump, so rewinding also restarts
            // playback.
            if (CosPlayer.with().isPaused) {
                CosPlayer.with().restoreMusic()
            }
            CosPlayer.with().rewind(15 * 1000L)
        }

        // 前进
        binding.btnFastForward.setOnClickListener {
            ReportManager.reportEvent("click", "obj_id" to "fast_forward", "obj_type" to "audiotape_play", "audiotape_id" to CosPlayer.with().nowPlayingSongId)
            // As with rewind, a paused tape is resumed before jumping 15 000 ms ahead.
            if (CosPlayer.with().isPaused) {
                CosPlayer.with().restoreMusic()
            }
            CosPlayer.with().fastForward(15*1000L)
        }

        // 1,1.25,1.5,2
        binding.btnSpeed.setOnClickListener {
            // Cycles 1 → 1.25 → 1.5 → 2 → 1. For example, a tap at 1.5 sets 2 and the label
            // "2.0x". A value matching none of these branches stays unchanged and is simply
            // reapplied.
            when(curSpeed) {
                1f-> {
                    curSpeed = 1.25f
                }
                1.25f-> {
                    curSpeed = 1.5f
                }
                1.5f-> {
                    curSpeed = 2f
                }
                2f-> {
                    curSpeed = 1f
                }
            }
            binding.btnSpeed.text = "${curSpeed}x"
            CosPlayer.with().onDerailleur(false, curSpeed)
        }

        // Starts the label and the cycle from the player's current speed rather than from the
        // field default of 1f.
        curSpeed = CosPlayer.with().derailleur
        binding.btnSpeed.text = "${curSpeed}x"

        // 切换模式，听筒和扬声器
        binding.btnEarphone.setOnClickListener {
            // While the value is 2, which is set by headset detection, the toggle is refused with
            // a toast. Otherwise it alternates between 1 and STREAM_VOICE_CALL, updating the
            // player, this field and the icon together.
            if (currAudioStreamType == 2) {
                ToastUtils.show("连接播放设备时不能切换播放模式")
                return@setOnClickListener
            }
            if (currAudioStreamType == AudioManager.STREAM_VOICE_CALL) {
                // 切换模听筒
                CosPlayer.with().audioStreamType = 1
                currAudioStreamType = 1
                binding.btnEarphone.setImageResource(R.drawable.ic_audio_earphone1)
                ReportManager.reportEvent("click", "obj_id" to "chatge_play_mode", "obj_type" to "audiotape_play", "audiotape_id" to CosPlayer.with().nowPlayingSongId, "play_mode" to "receiver")

            } else {
                // 切换到扬声器
                CosPlayer.with().audioStreamType = AudioManager.STREAM_VOICE_CALL
                currAudioStreamType = AudioManager.STREAM_VOICE_CALL
                binding.btnEarphone.setImageResource(R.drawable.ic_audio_earphone2)
                ReportManager.reportEvent("click", "obj_id" to "chatge_play_mode", "obj_type" to "audiotape_play", "audiotape_id" to CosPlayer.with().nowPlayingSongId, "play_mode" to "microphone")
            }
        }

        initData()
    }

    /**
     * Copied into SongInfo when playback starts, so its value at that moment decides the stream
     * the new tape uses.
     */
    var currAudioStreamType = 1
    private var curSpeed = 1f

    /**
     * EventBus有线耳机监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<Boolean>?) {
        // Only events keyed "KEY_IS_HEAD_SET_ON" are handled. true sets the value to 2, which
        // locks the mode button. false sets it to 0, switches the icon and pauses playback.
        if (event?.key == "KEY_IS_HEAD_SET_ON") {
            if (event.data == true) {
                ReportManager.reportEvent("click", "obj_id" to "chatge_play_mode", "obj_type" to "audiotape_play", "audiotape_id" to CosPlayer.with().nowPlayingSongId, "play_mode" to "earphone")
                currAudioStreamType = 2
                binding.btnEarphone.setImageResource(R.drawable.ic_audio_earphone3)
            } else {
                ReportManager.reportEvent("click", "obj_id" to "chatge_play_mode", "obj_type" to "audiotape_play", "audiotape_id" to CosPlayer.with().nowPlayingSongId, "play_mode" to "microphone")
                currAudioStreamType = 0
                binding.btnEarphone.setImageResource(R.drawable.ic_audio_earphone2)
                CosPlayer.with().pauseMusic()
            }
        }
    }

    private fun initData() {
        // The key given here must match TAG, because onDestroy removes the listener by TAG.
        CosPlayer.with().setOnPlayProgressListener(object: OnPlayProgressListener {
            override fun onPlayProgress(currPos: Long, duration: Long) {
                // The seek bar max is only reassigned when the duration changes. Position and
                // duration are in the same unit, so progress tracks them directly.
                if (binding.seekBar.max != duration.toInt()) {
                    binding.seekBar.max = duration.toInt()
                }
                binding.seekBar.progress = currPos.toInt()
                binding.proText.text = currPos.formatTime()
                binding.centerProText.text = currPos.formatTime()
                binding.timeText.text = duration.formatTime()
            }

        }, "AudioTapePlayingActivity")

        val data = CosPlayer.with().playbackState()
        data.observe(this) {
            // IDLE, PAUSE and ERROR all stop the animation and show the paused icons. Only PLAYING
            // starts the animation, and it reports a start event every time this stage is reached,
            // including after a resume.
            when (it.stage) {
                "IDLE" -> {
                    binding.audioSvga.stopAnimation()
                    binding.btnPlay.setImageResource(R.drawable.ic_audio_pauseing)
                    binding.btnPlaySmall.setImageResource(R.drawable.ic_audio_pauseing_small)
                }
                "PAUSE" -> {
                    binding.audioSvga.stopAnimation()
                    binding.btnPlay.setImageResource(R.drawable.ic_audio_pauseing)
                    binding.btnPlaySmall.setImageResource(R.drawable.ic_audio_pauseing_small)
                }
                "ERROR"-> {
                    binding.audioSvga.stopAnimation()
                    binding.btnPlay.setImageResource(R.drawable.ic_audio_pauseing)
                    binding.btnPlaySmall.setImageResource(R.drawable.ic_audio_pauseing_small)
                }
                "PLAYING" -> {
                    ReportManager.reportEvent("click", "obj_id" to "audiotape_play_start", "obj_type" to "audiotape_play", "audiotape_id" to it.songInfo?.songId)
                    binding.audioSvga.startAnimation()
                    binding.btnPlay.setImageResource(R.drawable.ic_audio_playing)
                    binding.btnPlaySmall.setImageResource(R.drawable.ic_audio_playing_small)
                }
            }

            if (it.stage == "PAUSE") {
                // The pause report sends the seek bar progress, which is the last position
                // received from the progress listener.
                ReportManager.reportEvent("click", "obj_id" to "audiotape_play_pause", "obj_type" to "audiotape_play", "audiotape_id" to it.songInfo?.songId, "duration" to binding.seekBar.progress)
            }

            if (it.stage == "IDLE") {
                binding.seekBar.progress = 0
                binding.proText.text = "00:00"
                // An IDLE stage resets the position labels to zero and shows the tape's full
                // duration in the centre label.
                binding.centerProText.text = detail?.duration?.formatTime() ?: "00:00"
            }

            if (it.stage == "ERROR") {
                ToastUtils.show("播放失败，请稍后再试")
            }

        }

        binding.seekBar.setOnSeekBarChangeListener(AudioTapePlayingActivityInitDataClosure3())

        viewModel?.audioTapeDetailLd?.observe(this) {
            detail = it
            // The title is shortened with getOmitSubstring(9) and wrapped in 《》. A null title
            // becomes an empty string.
            binding.audioTitle.text = "《" + (it.title ?: "").getOmitSubstring(9) + "》"
            binding.centerProText.text = it.duration.formatTime()
            val nowPlayingSongId = CosPlayer.with().nowPlayingSongId
            // A new SongInfo is built and played unless this tape's id is already the current song
            // and isCurrMusicIsPlaying confirms it. Reopening the page while the same tape plays
            // therefore continues without a restart.
            if (!CosPlayer.with().isCurrMusicIsPlaying(it.id.toString()) || nowPlayingSongId.isEmpty() || nowPlayingSongId != it.id.toString()) {
                val songInfo = SongInfo()
                songInfo.songId = "${it.id}"
                songInfo.songCover = avatar.toString()
                songInfo.artist = nickname.toString()
                songInfo.role = role.toString()
                // songName is set to TAG, not to the tape title.
                songInfo.songName = TAG
                songInfo.songUrl = it.playUrl.toString()
                songInfo.currAudioStreamType = currAudioStreamType
                CosPlayer.with().playMusicByInfo(songInfo)
            }
        }

        viewModel?.lyricsLd?.observe(this, AudioTapePlayingActivitySamAndroidxLifecycleObserverClosure0(AudioTapePlayingActivityInitDataClosure5))

        // With no id, the page shows a toast and closes. Otherwise the detail request is sent, and
        // the observer above starts playback when the result arrives.
        if (id.isNullOrEmpty()) {
            ToastUtils.show("加载失败，请稍后再试")
            finish()
        } else {
            viewModel?.audioTapeDetail(id?.toLong()!!)
        }

    }

    override fun onBackPressed() {
        // While a tape is playing or paused, the floating control registered under TAG is shown.
        // This happens only when actList has an entry just below the last one and that entry's
        // get() is non-null. When nothing is playing, the stream type is set to STREAM_VOICE_CALL.
        if (CosPlayer.with().isPlaying || CosPlayer.with().isPaused) {
            // 返回上一页时显示悬浮球
            val activity = GlobalActivityManager.actList.getOrNull(GlobalActivityManager.actList.lastIndex - 1)
            if (activity != null) {
                if (activity.get() != null) {
                    FloatingX.controlOrNull(TAG)?.show()
                    ReportManager.reportEvent("show", "obj_id" to "audiotape_ball_show", "obj_type" to "audiotape_play", "audiotape_id" to CosPlayer.with().nowPlayingSongId)
                }
            }
        } else {
            CosPlayer.with().audioStreamType = AudioManager.STREAM_VOICE_CALL
        }

        // super.onBackPressed runs in both branches, and the exit then uses slide_out_bottom.
        super.onBackPressed()
        overridePendingTransition(-1, R.anim.slide_out_bottom)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // Removes the listener registered with the same key in initData, so the player stops
        // calling back into this activity's binding.
        CosPlayer.with().removeProgressListener(TAG)
    }

    companion object {
        const val TAG = "AudioTapePlayingActivity"
    }

}
