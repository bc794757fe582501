/*
 * Drives a screen where the user records one audio clip per prompt text and then builds a cloned
 * voice from those clips. Prompt texts arrive through SoundViewModel's LiveData. They are paired
 * with any draft recordings whose files still exist, and the pairs fill the list held in texts and
 * shown by the RecyclerView. The shared SimpleMediaPlayer reports playback events to a listener
 * here, which finds the row whose VoicePlayBean equals currPlayItem and updates that row's playing
 * flag and progress. Building checks the total clip length against the configured limits, then
 * either routes straight to the build screen or asks the user to confirm or recharge.
 */
package com.ixbevia.coslove.mvp.record

import android.Manifest
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.addFooter
import com.ixbevia.coslove.base.adapter.addModels
import com.ixbevia.coslove.base.adapter.getModels
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.notifyItemChanged
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.VoiceEntityBean
import com.ixbevia.coslove.bean.VoicePlayBean
import com.ixbevia.coslove.bean.VoiceTextBean
import com.ixbevia.coslove.databinding.ActivitySoundRecordBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.record.dialog.SoundBuildConfirmDialog
import com.ixbevia.coslove.mvp.record.dialog.SoundRecordDialog
import com.ixbevia.coslove.mvp.record.util.VoiceUtil
import com.ixbevia.coslove.mvp.record.vm.SoundViewModel
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.player.OnPlaybackListener
import com.ixbevia.coslove.player.SimpleMediaPlayer
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.widget.dialog.NormalTipDialog
import com.ixbevia.lib_router.ARouterUtils
import com.drake.spannable.addSpan
import com.drake.spannable.span.CenterImageSpan
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.utils.ToastUtils
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drafts are saved only after isLoadDraft is set, which happens once the list has been populated;
 * exiting earlier leaves any stored draft untouched.
 */
class SoundRecordActivity : BaseBindingActivity<ActivitySoundRecordBinding>() {

    private val soundViewModel by viewModels<SoundViewModel>()

    /**
     * Compared with equals against each row's VoicePlayBean, so only the matching row is treated
     * as the active one.
     */
    internal var currPlayItem: VoicePlayBean? = null
    internal var isLoadDraft: Boolean = false

    /**
     * One entry per prompt in server order; the second value stays null until that prompt has a
     * recording, and getVoiceList skips those rows.
     */
    internal var texts = mutableListOf<Pair<VoiceTextBean, VoicePlayBean?>>()
    /**
     * Both limits are in seconds, while clip durations are summed in milliseconds, so every
     * comparison multiplies them by 1000.
     */
    private var minAudioDuration: Int = KvModel.soundRecordMinDuration
    private var maxAudioDuration: Int = KvModel.soundRecordMaxDuration

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(binding.llToolbar)
            .statusBarDarkFont(true)
            .init()

        binding.clBack.setOnClickListener {
            if (isLoadDraft) {
                // The final true flag separates this exit-time save from the save in doBuild,
                // which omits it.
                VoiceUtil.saveDraft(0, getVoiceName(), getVoiceList(), true)
            }
            finish()
            // Playback is stopped after finish so a clip does not keep playing once the screen is
            // gone.
            SimpleMediaPlayer.stop("")
        }
        // If the user leaves the name empty, this hint is the name sent to the build screen.
        binding.etName.hint = "${UserManager.getInstance().nickname ?: "coser"}的声音"
        binding.btnBuild.clickWithTrigger {
            doBuild()
        }

        binding.rvRecord.linear().setup {
            addType<Pair<VoiceTextBean, VoicePlayBean>>(R.layout.item_record_sound)
            addType<String>(R.layout.item_record_sound_footer)

            onPayload(SoundRecordActivityInitViewClosure3x1)
            onBind(SoundRecordActivityInitViewClosure3x2(this@SoundRecordActivity))
        }

        // Playback left over from another screen is stopped before this listener is registered, so
        // its events do not mark rows here.
        SimpleMediaPlayer.stop("")
        SimpleMediaPlayer.addPlaybackListener(playbackListener)

        StoneInfoManager.requestStoneInfo {
            it ?: return@requestStoneInfo
            // A cost of zero keeps the plain layout text; otherwise the label shows a capsule icon
            // and the cost in a 12-unit font.
            if (it.voiceClone == 0) return@requestStoneInfo
            binding.btnBuild.text = "创建我的声音 "
                .addSpan("image", CenterImageSpan(this, R.drawable.ic_capsule_xing))
                .addSpan(" ${it.voiceClone}",
                    AbsoluteSizeSpan(getSw2px(12))
                )
        }

        initObserver()

        soundViewModel.getVoiceCloneText()
    }

    private fun initObserver() {
        soundViewModel.voiceTextLD.observe(this) {
            // The limits are read again on every emission, so values KvModel stored after the
            // activity was created still apply.
            minAudioDuration = KvModel.soundRecordMinDuration
            maxAudioDuration = KvModel.soundRecordMaxDuration
            // On an empty list nothing is shown and isLoadDraft stays false, so leaving the screen
            // saves no draft.
            if (it.isEmpty()) return@observe

            getDraft(it)
        }
    }

    override fun onBackPressed() {
        if (isLoadDraft) {
            VoiceUtil.saveDraft(0, getVoiceName(), getVoiceList(), true)
        }
        SimpleMediaPlayer.stop("")
        super.onBackPressed()
    }

    private val playbackListener = object : OnPlaybackListener {
        override fun onPlayStart() {
            // Reads currPlayItem once into a local; if it is null the event changes no row.
            val playItem = currPlayItem
            if (playItem != null) {
                binding.rvRecord.getModels()?.forEachIndexed { index, any ->
                    if (any is Pair<*,*>) {
                        val playBean = any.second as? VoicePlayBean
                        if (playBean != null) {
                            // Only one row should look active, so the matching row restarts at
                            // zero and any other row still marked playing is cleared.
                            if (playItem == playBean) {
                                playBean.isPlaying = true
                                playBean.progress = 0f
                                binding.rvRecord.notifyItemChanged(index, any, true)
                            } else {
                                if (playBean.isPlaying) {
                                    playBean.isPlaying = false
                                    playBean.progress = 0f
                                    binding.rvRecord.notifyItemChanged(index, any, true)
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onPlayPause() {
        }

        override fun onPlayStop(url: String?) {
            // A stop clears every playing row without checking currPlayItem.
            binding.rvRecord.getModels()?.forEachIndexed { index, any ->
                if (any is Pair<*,*>) {
                    val playBean = any.second as? VoicePlayBean
                    if (playBean != null) {
                        if (playBean.isPlaying) {
                            playBean.isPlaying = false
                            playBean.progress = 0f
                            binding.rvRecord.notifyItemChanged(index, any, true)
                        }
                    }
                }
            }
        }

        override fun onCompletion() {
            binding.rvRecord.getModels()?.forEachIndexed { index, any ->
                if (any is Pair<*,*>) {
                    val playBean = any.second as? VoicePlayBean
                    if (playBean != null) {
                        if (playBean.isPlaying) {
                            // The row keeps its playing flag with a full bar so the end of the
                            // clip is visible; the follow-up step runs 200 ms later on the UI
                            // thread with the same bean, index and model.
                            playBean.isPlaying = true
                            playBean.progress = 1f
                            binding.rvRecord.notifyItemChanged(index, any, true)
                            runOnUiThread(
                                200,
                                SoundRecordActivityPlaybackListenerOnCompletionClosure1x1x1x1(
                                    playBean, this@SoundRecordActivity, index, any
                                )
                            )
                        }
                    }
                }
            }
        }

        override fun onError(what: Int, extra: Int, errMsg: String?) {
        }

        override fun onPlayProgress(progress: Int, duration: Int) {
            val playItem = currPlayItem
            if (playItem != null) {
                binding.rvRecord.getModels()?.forEachIndexed { index, any ->
                    if (any is Pair<*,*>) {
                        val playBean = any.second as? VoicePlayBean
                        if (playBean != null) {
                            if (playItem == playBean) {
                                playBean.isPlaying = true
                                // The position is capped at the duration so the bar cannot pass
                                // full; for example 1500 of 3000 gives 0.5, and 3200 of 3000 gives
                                // 1.0.
                                playBean.progress = 1.0f * min(progress, duration) / duration
                                binding.rvRecord.notifyItemChanged(index, any, true)
                            } else {
                                if (playBean.isPlaying) {
                                    playBean.isPlaying = false
                                    playBean.progress = 0f
                                    binding.rvRecord.notifyItemChanged(index, any, true)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is shared, so the listener is removed here to stop it from calling into this
        // activity after it is destroyed.
        SimpleMediaPlayer.removePlaybackListener(playbackListener)
        SimpleMediaPlayer.stop("")
    }

    /**
     * 点击创建
     */
    private fun doBuild() {
        val list = getVoiceList()

        // With a minimum of 10 and a maximum of 60 seconds, 9500 ms is rejected as too short, and
        // 60000 ms is rejected because the upper check uses >=.
        val totalAudioDuration = list.sumOf { it.duration }
        if (totalAudioDuration < (minAudioDuration * 1000)) {
            ToastUtils.showToast(this, "音频过短，请在完成音频录制后创建")
            return
        }
        if (totalAudioDuration >= (maxAudioDuration * 1000)) {
            ToastUtils.showToast(this, "音频时长必须小于 $maxAudioDuration 秒")
            return
        }

        StoneInfoManager.requestStoneInfo {
            it ?: return@requestStoneInfo
            // A cost of zero takes the free path: save the draft, open the build screen with state
            // and type "0", the clips and the name, then close this screen.
            if (it.voiceClone == 0) {
                VoiceUtil.saveDraft(0, getVoiceName(), list)
                // 免费版本
                var name = binding.etName.text.toString()
                // The name falls back to the hint only for routing; the draft saved above keeps
                // the raw and possibly empty field text.
                if (name.isEmpty()) name = binding.etName.hint.toString()
                Bundle().apply {
                    put("state", "0")
                    put("type", "0")
                    put("data", list)
                    put("name", name)
                    ARouterUtils.go("/main/SoundBuildActivity", this)
                }
                finish()
                SimpleMediaPlayer.stop("")
                return@requestStoneInfo
            }
            // A balance equal to the cost is enough to show the confirmation, which displays both
            // the cost and the balance; a lower balance opens the recharge page.
            if (it.total >= it.voiceClone) {
                SoundBuildConfirmDialog(
                    this,
                    "创建声音将会消耗 ${it.voiceClone} 月石",
                    "${it.total}",
                    SoundRecordActivityDoBuildClosure2x1(this, list),
                    SoundRecordActivityDoBuildClosure2x2
                ).show()
            } else {
                showRechargeDialog()
            }
        }
    }

    private fun getDraft(voiceTexts: List<VoiceTextBean>) {
        val draft = VoiceUtil.getDraft(0)
        // Draft clips count only if their path is non-blank and still points to an existing file,
        // so recordings deleted since the last session are dropped.
        val voiceList = draft.second.filter { !it.filePath.isNullOrBlank() && FileUtils.isFile(it.filePath) }.toMutableList()
        // With no usable clips and an empty saved name, the prompts are shown with no recordings
        // and no prompt dialog appears.
        if (voiceList.isEmpty() && draft.first.isEmpty()) {
            voiceTexts.forEach {
                texts.add(Pair(it, null))
            }
            binding.rvRecord.addModels(texts)
            binding.rvRecord.addFooter("")
            // Periodic saving starts only after the list exists, and isLoadDraft follows so that
            // later exits save the draft.
            startSave()
            isLoadDraft = true
            refreshUIByData()
            return
        }

        NormalTipDialog(this, "是否读取草稿？", "上次有未保存的草稿，\n是否读取上次编辑内容？", "确定",
            {
                binding.etName.setText(draft.first)
                voiceTexts.forEach {
                    var pair: Pair<VoiceTextBean, VoicePlayBean?> = Pair(it, null)
                    voiceList.forEach { voice ->
                        if (voice.textId == it.id) {
                            pair = Pair(it, VoicePlayBean(voice, false, 0f))
                        }
                    }
                    texts.add(pair)
                }
                binding.rvRecord.addModels(texts)
                binding.rvRecord.addFooter("")
                startSave()
                isLoadDraft = true
                refreshUIByData()
            }, "取消",
            SoundRecordActivityGetDraftClosure3(voiceTexts, this),
            false
        ).show()
    }

    /**
     * Waits 30 seconds, then runs the save step on the main thread every 30 seconds; the loop
     * lives in lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    internal fun startSave() {
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            delay(30000)
            while (true) {
                withContext(Dispatchers.Main, SoundRecordActivityStartSaveClosure1x1(this@SoundRecordActivity))
                delay(30000)
            }
        }
    }

    private fun showRechargeDialog() {
        // The query marks the page as opened for a stone shortage in the voice-clone scene.
        val webUrl = WebUrl.GENERAL_PURCHASE.webParams("type", "stoneShortage").webParams("scences", "clone_voice")
        val dialog = BrowserDialog(this, webUrl)
        dialog.show()
    }

    /**
     * Returns only recorded clips, in prompt order; doBuild and refreshUIByData both sum durations
     * over this list.
     */
    internal fun getVoiceList(): List<VoiceEntityBean> {
        val list = mutableListOf<VoiceEntityBean>()
        texts.forEach {
            it.second?.voiceEntity?.let {
                list.add(it)
            }
        }
        return list
    }

    internal fun openRecordDialog(pair: Pair<VoiceTextBean, VoicePlayBean?>, layoutPosition: Int) {
        // Playback stops before recording so the player cannot be heard during capture.
        SimpleMediaPlayer.stop("")

        requestPermission("声音录制",
            arrayOf(Manifest.permission.RECORD_AUDIO),
            object : PermissionListener {
                override fun permissionGranted() {
                    // 打开录制弹窗
                    SoundRecordDialog(
                        this@SoundRecordActivity,
                        pair.first.text ?: "",
                        SoundRecordActivityOpenRecordDialogPermissionGrantedClosure1x1(this@SoundRecordActivity, layoutPosition)
                    ).show()
                }

                override fun permissionDenied() {
                    ToastUtils.showToast(this@SoundRecordActivity, "请同意权限后继续")
                }
            })

    }

    internal fun refreshUIByData() {
        val list = getVoiceList()
        val totalAudioDuration = list.sumOf { it.duration }
        // This range check is inclusive at both ends: the strong background means the total is
        // between the limits, and the faded one means it is outside them.
        if (totalAudioDuration >= (minAudioDuration * 1000) && totalAudioDuration <= (maxAudioDuration * 1000)) {
            binding.btnBuild.setBackgroundResource(R.drawable.bg_shape_radius_5250f7_50)
        } else {
            binding.btnBuild.setBackgroundResource(R.drawable.bg_shape_radius_a8a7fb_50)
        }
    }

    internal fun getVoiceName(): String {
        // Returns the raw field text, which may be empty; the hint is not applied here.
        return binding.etName.text.toString()
    }

}
