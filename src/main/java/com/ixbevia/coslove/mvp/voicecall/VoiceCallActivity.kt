/*
 * Runs a voice call screen for a given role. It sets up a full-screen layout, plays a looping
 * ringing sound, asks for microphone permission, and only then asks the view model to create the
 * call. The view model drives the screen through LiveData: call details fill the header, room and
 * video events switch the screen to the in-call state or open dialogs, and a timer value updates
 * the elapsed time. Exit paths play a hang-up sound and finish after 800 ms. onDestroy stops the
 * ringing, leaves the room and unregisters from the event bus that initView registered.
 */
package com.ixbevia.coslove.mvp.voicecall

import android.Manifest
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.databinding.DialogAiVoiceErrorToFinishBinding
import com.ixbevia.coslove.databinding.ActivityVoiceCallBinding
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.TimeFormatUtil
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.memberId
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoiceCallActivity : BaseBindingActivity<ActivityVoiceCallBinding>() {

    private val viewModel: VoiceCallViewModel by viewModels()

    private var role: String? = null
    private var aiGroupId: String? = null

    private var vibrator: Vibrator? = null
    private var soundPlayer: SimpleCosPlayer? = null


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .apply {
                if (ImmersionBar.hasNavigationBar(this@VoiceCallActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()

        var statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // Falls back to 64 when the reported height is zero. The value goes straight into
        // layoutParams, so it is in pixels.
        if (statusBarHeight == 0) statusBarHeight = 64
        binding.statusBar.layoutParams.height = statusBarHeight
        binding.statusBar.requestLayout()


        // Paired with the unregister in onDestroy; the heartbeat subscriber below only receives
        // events while this registration is active.
        EventBusUtils.register(this)

        vibrator = getSystemService(android.content.Context.VIBRATOR_SERVICE) as Vibrator?
        soundPlayer = SimpleCosPlayer.create(this)

        // role is passed to createVoiceCall once the microphone permission is granted.
        role = intent?.getStringExtra("role")
        aiGroupId = intent?.getStringExtra("aiGroupId")

        // Records voice call use for the current member as soon as the screen opens, before
        // permission or call creation.
        KvModel.everUseVoiceCall.set(memberId(), true)

        binding.bgBlurView.setBlurBgBase(binding.bgView)


        // The ringing loops until OnUserJoined or onDestroy stops it.
        playCallingMusic()

        binding.btnHangup.setOnClickListener {
            playHandUpMusic()
            viewModel.leaveRoom()
            // The 800 ms delay lets the hang-up sound start before finish; onDestroy then calls
            // leaveRoom again.
            binding.btnHangup.postDelayed({ finish() }, 800)
        }

        // Repeats the hang-up sequence, posting the delayed finish on btnHangup rather than on
        // this button.
        binding.btnBlack.setOnClickListener {
            playHandUpMusic()
            viewModel.leaveRoom()
            binding.btnHangup.postDelayed({ finish() }, 800)
        }

        initData()
    }


    private fun playCallingMusic() {
        soundPlayer?.with()?.isLoopWhenCompletion(true)?.playMusicByUrl(
            "music_call_phone.mp3".asOnline()
        )
    }


    private fun stopCallingMusic() {
        soundPlayer?.with()?.stopMusic()
    }


    fun playHandUpMusic() {
            soundPlayer?.with()?.isLoopWhenCompletion(false)?.playMusicByUrl("music_call_hang_up2.mp3".asOnline())
    }


    private fun initData() {
        viewModel.createCallLd.observe(this) {
            binding.bgView.loadImage(it.background)
            binding.roleAvatar.loadImage(it.avatarUrl)
            binding.roleName.text = it.nickname
        }

        viewModel.videoEventLd.observe(this) {
            when (it) {
                is VoiceCallViewModel.VideoEvent.OnWarning -> {

                }

                is VoiceCallViewModel.VideoEvent.OnError -> {
                    showErrorDialog()
                }
            }
        }

        viewModel.roomEventLd.observe(this) {
            when (it) {
                is VoiceCallViewModel.RoomEvent.OnRoomStateChanged -> {
                    // State 0 is treated as normal and ignored. -1009 leaves the room and shows
                    // the insufficient-time dialog; any other nonzero value, for example -1, shows
                    // the error dialog without leaving.
                    if (it.state != 0) {
                        // -1009：通话时长不足
                        if (it.state == -1009) {
                            viewModel.leaveRoom()
                            showInsufficientCallTimeDialog()

                        } else {
                            showErrorDialog()
                        }
                    }
                }
                is VoiceCallViewModel.RoomEvent.OnUserJoined -> {
                    // Runs when the other side joins: the ringing stops, the title changes and the
                    // timer replaces the calling tip.
                    stopCallingMusic()
                    binding.tvTitle.text = "通话中"
                    binding.callingTip.visibility = View.GONE
                    binding.callTime.visibility = View.VISIBLE
                }
            }
        }

        viewModel.intervalLd.observe(this) {
            binding.callTime.text = TimeFormatUtil.getTime2(it)
        }


        // Shows each received text. The visibility check starts the speaking animation only on the
        // first message rather than reloading it every time; onStopAnim hides it again.
        viewModel.msgCallback = object : OnMessageCallback {

            override fun onReceived(uid: String, msgData: String) {
                binding.tvAiSpeakWords.text = msgData

                if (binding.callStatusSvga.visibility != View.VISIBLE) {
                    binding.callStatusSvga.visibility = View.VISIBLE
                    binding.callStatusSvga.loadImage("d53bef9bebac44c09b2aacc61d4c993f.svga".asOnline()) {
                        asSvga()
                    }
                }
            }

            override fun onStopAnim() {
                if (binding.callStatusSvga.visibility == View.VISIBLE) {
                    binding.callStatusSvga.visibility = View.GONE
                }
            }

        }



        // The call is only created after RECORD_AUDIO is granted. Denial plays the hang-up sound
        // and closes without calling leaveRoom, though onDestroy still calls it.
        requestPermission(
            "语音通话",
            listOf(Manifest.permission.RECORD_AUDIO).toTypedArray(),
            object : PermissionListener {
                override fun permissionGranted() {
                    viewModel.createVoiceCall(this@VoiceCallActivity, role)
                }

                override fun permissionDenied() {
                    playHandUpMusic()
                    binding.btnHangup.postDelayed({ finish() }, 800)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVoiceCallHeartBeat(event: EventBusBean<String>?) {
        // Only events with this key reach the view model; other events on the bus are ignored.
        if (event?.key == "KEY_VOICE_CALL_ON_HEART_BEAT") {
            viewModel.onReceivedHeartBeat()

        }
    }


    private fun showErrorDialog() {
        val cdv = createDialog()
        cdv.customView(R.layout.dialog_ai_voice_error_to_finish)
        val errorDialogViewBinding = cdv.getBinding<DialogAiVoiceErrorToFinishBinding>()
        // Closing the error dialog runs the same hang-up sequence as the hang-up button.
        errorDialogViewBinding.tvClose.setOnClickListener {
            playHandUpMusic()
            viewModel.leaveRoom()
            binding.btnHangup.postDelayed({ finish() }, 800)
        }
        cdv.show()
    }


    private fun showInsufficientCallTimeDialog() {
        createDialog().also {
            it.title("通话时长不足啦")
            it.message("今天和ta说了很多话啦，还有想说的话，就留到明日吧~")
            // leaveRoom was already called before this dialog opened, so the button only
            // dismisses, plays the sound and finishes.
            it.centerButton("确认") {
                it.dismiss()

                playHandUpMusic()
                binding.btnHangup.postDelayed({ finish() }, 800)
            }
            it.show()
        }
    }

    override fun onDestroy() {
        stopCallingMusic()
        // Runs on every destroy, so on button exits leaveRoom is called a second time.
        viewModel.leaveRoom()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
}
