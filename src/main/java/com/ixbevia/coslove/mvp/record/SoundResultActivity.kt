/*
 * Runs a screen that uploads recorded voice clips or follows an existing voice task, then shows
 * the uploading, success or failure layout. The "state" intent extra picks the start mode: 0
 * uploads the clips given in the intent, 1 requests the result for a given task id, and any other
 * value closes the screen. initView reads the extras, wires the buttons, registers the observer
 * and then calls startTask. Each SoundUploadTaskState from SoundViewModel is mapped onto the
 * shared state field (0 to 3), and refreshUIByState redraws from it. While state is 0, leaving the
 * screen first asks for confirmation.
 */
package com.ixbevia.coslove.mvp.record

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.VoiceEntityBean
import com.ixbevia.coslove.databinding.ActivitySoundResultBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.record.vm.SoundUploadTaskState
import com.ixbevia.coslove.mvp.record.vm.SoundViewModel
import com.ixbevia.coslove.utils.EncodeUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.widget.dialog.NormalTipDialog
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SoundResultActivity :BaseBindingActivity<ActivitySoundResultBinding>() {
    private val soundViewModel:SoundViewModel by viewModels()

    //根据状态展示不同的UI
    private var state = -1
    /**
     * Filled only in start mode 0 and passed as-is to startUploadTask.
     */
    private var voices:List<VoiceEntityBean> = arrayListOf()
    private var name = ""
    private var taskId = ""
    private var type = 0
    /**
     * Set from the "needOpen" extra and used only by the failure close button, which then also
     * opens the role build web page.
     */
    private var isNeedOpenPeopleBuildPage = false
    /**
     * These two flags stop the same task from starting twice when startTask is called again, for
     * example from the observer.
     */
    private var isUploadTaskStart = false
    private var isRequestTaskStart = false

    /**
     * Set once so the two coroutine blocks in startTask are launched at most once per activity
     * instance.
     */
    private var isAnimStart = false

    /**
     * Read from KvModel once, when the activity object is created, not on each use.
     */
    val progressBarDuration = KvModel.soundRecordProgressDuration

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(binding.llToolbar)
            .statusBarDarkFont(true)
            .init()
        // The state arrives as a string extra, and a missing extra becomes "-1", which reaches the
        // else branch below.
        val receiveState = intent?.getStringExtra("state") ?: "-1"
        this.state = receiveState.toInt()
        isNeedOpenPeopleBuildPage = intent?.getBooleanExtra("needOpen",false) ?: false
        when(this.state){
            0 -> {
                // Type is also sent as a string and parsed here; a missing extra gives 0.
                type = (intent?.getStringExtra("type") ?: "0").toInt()
                voices = intent?.getParcelableArrayListExtra<VoiceEntityBean>("data") ?: arrayListOf<VoiceEntityBean>()
                name = intent?.getStringExtra("name") ?: ""
                binding.tvName.text = name
            }
            1 -> {
                taskId = intent?.getStringExtra("taskId") ?: ""
                name = intent?.getStringExtra("name") ?: ""
                // Only the task-id mode URL-decodes the name; mode 0 shows the name exactly as
                // received.
                name = EncodeUtils.urlDecode(name)
                binding.tvName.text = name
            }
            else ->{
                // finish() does not return from initView, so the button setup, initObserver and
                // startTask below still run.
                finish()
            }
        }

        Glide.with(this).load(UserManager.getInstance().userAvatar).into(binding.ivLogo)

        binding.clBack.clickWithTrigger {
            // Leaving during an upload (state 0) needs confirmation; in any other state the screen
            // closes at once.
            if(state == 0){
                NormalTipDialog(this,null,"音频上传中，是否放弃本次任务？","确定", confirm = {
                    finish()
                }).show()
            }else{
                finish()
            }
        }
        binding.btnLoadingClose.clickWithTrigger {
            if(state == 0){
                NormalTipDialog(this,null,"音频上传中，是否放弃本次任务？","确定", confirm = {
                    finish()
                }).show()
            }else{
                finish()
            }
        }
        binding.btnCloseFail.clickWithTrigger {
            if(isNeedOpenPeopleBuildPage){
                navToWebPager(WebUrl.ROLE_BUILD_PAGE)
            }
            finish()
        }
        binding.btnCloseSuccess.clickWithTrigger {
            finish()

        }
        binding.tvUploadingTip.text = KvModel.soundRecordWaitingTips
        // The observer is registered before startTask so the view model's state changes reach
        // refreshUIByState.
        initObserver()
        startTask()

    }

    override fun onBackPressed() {
        if(state == 0){
            NormalTipDialog(this,null,"音频上传中，是否放弃本次任务？","确定", confirm = {
                finish()
            }).show()
        }else{
            super.onBackPressed()
        }
    }

    private fun startTask(){
        when(state){
            0 -> {
                // In mode 0 nothing starts again if an upload or a request is already running.
                if(isRequestTaskStart || isUploadTaskStart) return
                isUploadTaskStart = true
                soundViewModel.startUploadTask(type, name, voices)
            }
            1 -> {
                // Only the request flag is checked here, so a request can still start after an
                // upload has finished.
                if(isRequestTaskStart) return
                isRequestTaskStart = true
                soundViewModel.startRequestTask(taskId)
            }
        }

        // Reached for each state, including values that start no task, but the blocks launch only
        // on the first call.
        if(isAnimStart) return
        isAnimStart = true
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            launch(block = SoundResultActivityStartTaskClosure1x1(this@SoundResultActivity))
            launch(block = SoundResultActivityStartTaskClosure1x2(this@SoundResultActivity))

        }
    }



    private fun initObserver(){
        // Maps each task state onto a screen state: 0 uploading, 1 requesting, 2 success, 3
        // failure.
        soundViewModel.uploadStateLD.observe(this) {
            when(it){
                is SoundUploadTaskState.Uploading -> {
                    state = 0
                    refreshUIByState()
                    binding.ivTitle.setImageResource(R.drawable.ic_sound_result_title_build)
                }
                is SoundUploadTaskState.UploadingFail -> {
                    state = 3
                    refreshUIByState()
                }
                is SoundUploadTaskState.RequestingResult -> {
                    state = 1
                    refreshUIByState()
                    // taskId must be set before startTask, because the state-1 branch passes it to
                    // startRequestTask.
                    taskId = it.taskId
                    // After an upload isUploadTaskStart is true but isRequestTaskStart is false,
                    // so the request starts, and isAnimStart is already true, so no second
                    // animation launch.
                    startTask()
                }
                is SoundUploadTaskState.RequestResultSuccess -> {
                    state = 2
                    refreshUIByState()
                }
                is SoundUploadTaskState.RequestResultFail -> {
                    state = 3
                    refreshUIByState()
                    // After a failed result the task is removed using the taskId stored above.
                    soundViewModel.invokeDeleteApi(taskId)
                }
                else -> Unit
            }
        }
    }

    /**
     * Shows exactly one of the uploading, failure and success groups and sets the title image that
     * fits it.
     */
    private fun refreshUIByState(){
        when(state){
            0 -> {
                binding.ivTitle.setImageResource(R.drawable.ic_sound_result_title_build)
                binding.groupUploading.visibility = View.VISIBLE
                binding.groupFail.visibility = View.GONE
                binding.groupSuccess.visibility = View.GONE
            }
            1 -> {
                binding.ivTitle.setImageResource(R.drawable.ic_sound_result_title_build)
                binding.groupUploading.visibility = View.VISIBLE
                binding.groupFail.visibility = View.GONE
                binding.groupSuccess.visibility = View.GONE
                // Only state 1 sets this text; other states leave whatever text it already has.
                binding.tvClose.text = "点击收起不影响正在复刻的声音哦～"
            }
            2 -> {
                binding.ivTitle.setImageResource(R.drawable.ic_sound_result_title_success)
                binding.groupUploading.visibility = View.GONE
                binding.groupFail.visibility = View.GONE
                binding.groupSuccess.visibility = View.VISIBLE
            }
            3 -> {
                binding.ivTitle.setImageResource(R.drawable.ic_sound_result_title_fail)
                binding.groupUploading.visibility = View.GONE
                binding.groupFail.visibility = View.VISIBLE
                binding.groupSuccess.visibility = View.GONE
            }
            else -> Unit
        }
    }


}
