/*
 * Shows a dialog with text for the user to read aloud, records it through touches on a record
 * button, then lets them replay, reset or submit the recording. Touches go to SoundRecordIngView,
 * which reports a finished file path and length plus numeric state changes. The dialog keeps these
 * in fields and redraws its titles through setUiByState. Playback runs through the shared
 * SimpleMediaPlayer, whose listener callbacks drive the play icon and progress bar. The dialog
 * registers as a listener in onCreate, then unregisters and stops playback when it is dismissed or
 * cancelled.
 */
package com.ixbevia.coslove.mvp.record.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.databinding.DialogSoundRecordBinding
import com.ixbevia.coslove.player.OnPlaybackListener
import com.ixbevia.coslove.player.SimpleMediaPlayer
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.hjq.toast.ToastUtils
import kotlin.math.min

@SuppressLint("NewApi")
class SoundRecordDialog(val context: FragmentActivity, val content: String, val callback: ((filePath:String?, length:Int) -> Unit)? = null) :
        BaseDialog(context, R.style.dialog_privacy), OnPlaybackListener {

    private var binding:DialogSoundRecordBinding? = null

    init {
        window?.setUpDialogWindow()
    }

    /**
     * State reported by SoundRecordIngView. It is 1 on open and after reset, and 4 shows the
     * finished layout.
     */
    private var mCurrentState = 1
    /**
     * Result of the last recording. A null path and 0 length mean nothing is recorded yet.
     */
    private var currRecordPath:String? = null
    private var currRecordLength = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_sound_record, null)
        binding = DialogSoundRecordBinding.bind(view)
        setContentView(view)

        // Stops any audio already playing so the dialog opens silent.
        SimpleMediaPlayer.stop("")

        binding?.tvContent?.text = content
        // The class-level NewApi suppression only silences lint, so this runtime check is what
        // guards the API 29 call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding?.tvContent?.justificationMode = JUSTIFICATION_MODE_INTER_WORD
        }
        // Every touch on the record button is forwarded to the recording view, and its result
        // decides whether the event is consumed.
        binding?.btnStartRecord?.setOnTouchListener { v, event ->
            binding?.soundRecordIngView?.onTouch(event).orDef()
        }
        binding?.soundRecordIngView?.run {
            setCallBack(object: SoundRecordIngView.CallBack{
                override fun callback(filePath: String?, length: Int) {
                    // Stores the result and swaps the record button for the finish layout. The
                    // state title is changed separately through changeState.
                    currRecordPath = filePath
                    currRecordLength = length
                    binding?.btnStartRecord?.visibility = View.GONE
                    binding?.recordFinishLayout?.visibility = View.VISIBLE
                }

                override fun changeState(state: Int) {
                    if(mCurrentState != state){
                        // once the recording is finished, later state changes are ignored until reset
                        if(mCurrentState != 4){
                            mCurrentState = state
                            setUiByState()
                        }
                    }
                }
            })
        }
        // Returns to the initial state: clears the stored result, stops playback and resets the
        // bar. State 1 is set directly, which also releases the freeze at state 4.
        binding?.btnReset?.setOnClickListener {
            binding?.btnStartRecord?.visibility = View.VISIBLE
            binding?.recordFinishLayout?.visibility = View.GONE
            binding?.btnPlay?.setImageResource(R.drawable.ic_sound_record_play)
            binding?.progress?.progress = 0
            currRecordPath = null
            currRecordLength = 0
            SimpleMediaPlayer.stop("")
            mCurrentState = 1
            setUiByState()
        }
        binding?.btnPlay?.setOnClickListener {
            // Playback is started only when a recording exists.
            if(!currRecordPath.isNullOrEmpty() && currRecordLength != 0){
                SimpleMediaPlayer.play(currRecordPath ?: "")
            }
        }
        binding?.btnFinish?.setOnClickListener {
            // If nothing was recorded, the callback receives null and 0.
            callback?.invoke(currRecordPath, currRecordLength)
            dismiss()
        }
        binding?.btnClose?.setOnClickListener {
            dismiss()
        }
        // Paired with removal in both the dismiss and cancel listeners, so this dialog does not
        // keep receiving playback events after it closes.
        SimpleMediaPlayer.addPlaybackListener(this)
        setOnDismissListener {
            SimpleMediaPlayer.removePlaybackListener(this)
            SimpleMediaPlayer.stop("")
        }
        setOnCancelListener {
            SimpleMediaPlayer.removePlaybackListener(this)
            SimpleMediaPlayer.stop("")
        }
    }

    override fun onPlayStart() {
        binding?.btnPlay?.setImageResource(R.drawable.ic_sound_upload_stop)
    }

    override fun onPlayStop(url: String?) {
        binding?.btnPlay?.setImageResource(R.drawable.ic_sound_upload_play)
    }

    override fun onPlayPause() {
        binding?.btnPlay?.setImageResource(R.drawable.ic_sound_upload_play)
    }

    override fun onCompletion() {
        binding?.btnPlay?.setImageResource(R.drawable.ic_sound_upload_play)
        // 1000 is the full scale used by onPlayProgress. The bar shows full briefly and is cleared
        // after the 200 delay passed to runOnUiThread.
        binding?.progress?.setProgress(1000)
        runOnUiThread(200){
            binding?.progress?.setProgress(0)
        }
    }

    override fun onError(what: Int, extra: Int, errMsg: String?) {
        binding?.btnPlay?.setImageResource(R.drawable.ic_sound_upload_play)
        ToastUtils.show("播放失败")
    }

    override fun onPlayProgress(current: Int, duration: Int) {
        // Clamping keeps the bar at most 1000. For example, current 1500 and duration 3000 gives
        // 0.5 × 1000 = 500, and current 3100 gives 1000.
        val progress = min(current, duration)
        binding?.progress?.progress = (progress.toFloat() / duration * 1000).toInt()
    }


    private fun setUiByState(){
        // Updates are posted through runOnUiThread. States 2 and 3 share the same look, and any
        // other value falls back to the state 1 look.
        runOnUiThread {
            when(mCurrentState){
                1 ->{
                    binding?.title1?.text = "请朗读"
                    binding?.title2?.visibility = View.VISIBLE
                    binding?.clProgress?.visibility = View.GONE
                }
                2 ->{
                    binding?.title1?.text = "录制中，请朗读"
                    binding?.title2?.visibility = View.VISIBLE
                    binding?.clProgress?.visibility = View.GONE
                }
                3 ->{
                    binding?.title1?.text = "录制中，请朗读"
                    binding?.title2?.visibility = View.VISIBLE
                    binding?.clProgress?.visibility = View.GONE
                }
                4 ->{
                    binding?.title1?.text = "录制完成"
                    // INVISIBLE rather than GONE keeps title2's space, so the layout does not
                    // shift in the finished state.
                    binding?.title2?.visibility = View.INVISIBLE
                    binding?.clProgress?.visibility = View.VISIBLE
                }
                else ->{
                    binding?.title1?.text = "请朗读"
                    binding?.title2?.visibility = View.VISIBLE
                    binding?.clProgress?.visibility = View.GONE
                }
            }
        }
    }

}
