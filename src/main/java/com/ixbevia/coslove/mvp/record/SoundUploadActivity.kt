/*
 * Lets the user collect audio clips from files into a list, play them back, and submit them to
 * build a voice once total length and a stone balance allow it. initView wires the UI, registers a
 * listener with the shared SimpleMediaPlayer, offers to restore a draft, and then starts a loop
 * that runs a callback every 30 seconds. Chosen files pass through openFileSelector and
 * createSoundEntity into the voices list. doBuild checks the summed clip durations against KvModel
 * bounds and asks StoneInfoManager which path to take. The playback listener copies player state
 * into each VoicePlayBean's isPlaying and progress and redraws only the rows that changed.
 */
package com.ixbevia.coslove.mvp.record

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.addModels
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.notifyItemChanged
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.VoiceEntityBean
import com.ixbevia.coslove.bean.VoicePlayBean
import com.ixbevia.coslove.databinding.ActivitySoundUploadBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.record.dialog.SoundBuildConfirmDialog
import com.ixbevia.coslove.mvp.record.util.VoiceUtil
import com.ixbevia.coslove.mvp.record.vm.SoundViewModel
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.player.OnPlaybackListener
import com.ixbevia.coslove.player.SimpleMediaPlayer
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.KLog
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
import com.selector.FileSelectCallBack
import com.selector.FileSelectOptions
import com.selector.FileSelectResult
import com.selector.FileSelector
import com.selector.FileType
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 创建音色
 */

class SoundUploadActivity : BaseBindingActivity<ActivitySoundUploadBinding>() {
    /**
     * Its voiceTextLD emission triggers the observer in initView, which reloads the tip text and
     * both duration bounds.
     */
    private val soundViewModel: SoundViewModel by viewModels()

    private var mFileSelector: FileSelector? = null

    /**
     * These bounds are in seconds and are compared with millisecond sums in doBuild, so a value of
     * 10 means 10000 ms. They are read once here and read again from KvModel when voiceTextLD
     * emits.
     */
    private var minAudioDuration = KvModel.soundRecordMinDuration
    private var maxAudioDuration = KvModel.soundRecordMaxDuration

    val TAG = "SoundUploadActivity"

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(binding.llToolbar)
            .statusBarDarkFont(true)
            .init()
        // A draft is written only once isLoadDraft is true, that is, after getDraft has settled
        // whether to restore or discard the earlier draft.
        binding.clBack.setOnClickListener {
            if (isLoadDraft) {
                VoiceUtil.saveDraft(1, voiceName, voices, true)
            }
            SimpleMediaPlayer.stop("")
            finish()
        }
        binding.btnUpload.setOnClickListener {
            // The request covers the three media read permissions, and the callback object
            // receives this activity.
            requestPermission(
                "选择录音",
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                ),
                SoundUploadActivityInitViewClosure2x1(this)
            )
        }
        // When the nickname is null, the hint falls back to "coser". doBuild uses this hint as the
        // name if the field is left empty.
        binding.etName.hint = "${UserManager.getInstance().nickname ?: "coser"}的声音"
        binding.btnBuild.clickWithTrigger {
            doBuild()
        }

        // The first row gets spacing above and below, and every later row only below, so adjacent
        // rows stay one space apart. With a space of 10dp, row 0 has 10 above and 10 below, and
        // row 1 has 10 below.
        binding.rvRecord.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val space = resources.getDimension(R.dimen.sw_10dp).toInt()
                when (parent.getChildLayoutPosition(view)) {
                    0 -> {
                        outRect.top = space
                        outRect.bottom = space
                    }
                    else -> {
                        outRect.bottom = space
                    }
                }
            }
        })

        // The rows are VoicePlayBean wrappers around the entries of voices. onPayload handles the
        // partial updates sent by notifyItemChanged(index, item, true) in the playback listener.
        binding.rvRecord.linear().setup {
            addType<VoicePlayBean>(R.layout.item_sound_upload)

            onPayload(SoundUploadActivityInitViewClosure5x1)
            onBind(SoundUploadActivityInitViewClosure5x2(this@SoundUploadActivity))
        }

        // Any playback already running is stopped before the listener is registered. onDestroy
        // removes the same listener.
        SimpleMediaPlayer.stop("")
        SimpleMediaPlayer.addPlaybackListener(playbackListener)

        soundViewModel.voiceTextLD.observe(this) {
            binding.tvTip.text = KvModel.soundUploadTip
            minAudioDuration = KvModel.soundRecordMinDuration
            maxAudioDuration = KvModel.soundRecordMaxDuration
        }
        // The cost is appended to the button label only when voiceClone is non-zero; otherwise the
        // layout's own text stays.
        StoneInfoManager.requestStoneInfo {
            it ?: return@requestStoneInfo
            if (it.voiceClone != 0) {
                binding.btnBuild.text = "创建我的声音 ".addSpan(
                    "image", CenterImageSpan(this, R.drawable.ic_capsule_xing)
                ).addSpan(
                    " ${it.voiceClone}",
                    AbsoluteSizeSpan(12.getSw2px())
                )
            }
        }
        getDraft()
        soundViewModel.getVoiceCloneText()
    }

    /**
     * This path stops playback and saves the draft under the same isLoadDraft rule as the toolbar
     * back button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        SimpleMediaPlayer.stop("")
        if (isLoadDraft) {
            VoiceUtil.saveDraft(1, voiceName, voices, true)
        }
    }

    /**
     * An empty list returns silently, without a toast.
     */
    private fun doBuild() {
        if (voices.size == 0) {
            return
        }

        val voices = voices
        // foldRight adds up every clip's duration. For clips of 4000, 5000 and 6000 ms the sum is
        // 15000. With a minimum of 10 s (10000 ms) and a maximum of 60 s (60000 ms) that sum
        // passes. A sum equal to the minimum passes, and one equal to the maximum is rejected.
        val duration = voices.foldRight(0L) { item, acc ->
            /* return value */  acc + item.duration
        }
        if (duration < minAudioDuration * 1000) {
            ToastUtils.showToast(this, "音频时长必须大于 $minAudioDuration 秒")
            return
        }
        if (duration >= maxAudioDuration * 1000) {
            ToastUtils.showToast(this, "音频时长必须小于 $maxAudioDuration 秒")
            return
        }
        // A voiceClone of 0 means building costs nothing, so the code saves the draft and goes
        // straight to the build screen. Otherwise a total that covers the cost opens a confirm
        // dialog, and any smaller total opens the recharge page.
        StoneInfoManager.requestStoneInfo {
            it ?: return@requestStoneInfo
            if (it.voiceClone == 0) {
                VoiceUtil.saveDraft(1, voiceName, this.voices)
                // A blank name field falls back to the hint text, so the name sent on is never
                // empty.
                val name = binding.etName.text.toString().let { name: String ->
                    if (name.isEmpty()) binding.etName.hint.toString() else name
                }
                val bundle = Bundle()
                bundle.put("state", "0")
                bundle.put("type", "1")
                bundle.put("data", this.voices)
                bundle.put("name", name)
                ARouterUtils.go("/main/SoundBuildActivity", bundle)
                // Playback is stopped after finish is requested; finish does not end this block
                // early.
                finish()
                SimpleMediaPlayer.stop("")
            } else if (it.total >= it.voiceClone) {
                SoundBuildConfirmDialog(
                    this,
                    "创建声音将会消耗 ${it.voiceClone} 月石",
                    "${it.total}",
                    SoundUploadActivityDoBuildClosure2x1(this),
                    SoundUploadActivityDoBuildClosure2x2
                ).show()
            } else {
                showRechargeDialog()
            }
        }
    }

    /**
     * Draft saving from the back paths stays off until getDraft has chosen a path.
     */
    private var isLoadDraft = false
    private fun getDraft() {
        val voiceDraft = VoiceUtil.getDraft(1)
        // Draft entries whose file path is blank or whose file no longer exists are dropped before
        // restore.
        val list = voiceDraft.second.filter {
            !it.filePath.isNullOrBlank() && FileUtils.isFile(it.filePath)
        }
        // With no usable clips and an empty saved name, the prompt is skipped and the screen
        // starts empty.
        if (list.isEmpty() && voiceDraft.first.isEmpty()) {
            startSave()
            isLoadDraft = true
            refreshUIByData()
            return
        }
        // Confirm restores the name and the filtered clips into both voices and the list. Cancel
        // clears draft 1. Both choices then start the 30-second loop, enable draft saving and
        // refresh the button.
        NormalTipDialog(this, "是否读取草稿？",
            "上次有未保存的草稿，\n是否读取上次编辑内容？", "确定", {
                binding.etName.setText(voiceDraft.first)
                voices.addAll(list)
                binding.rvRecord.addModels(voices.map { VoicePlayBean(it) }.toList())
                startSave()
                isLoadDraft = true
                refreshUIByData()
            }, "取消", {
                VoiceUtil.clearDraft(1)
                startSave()
                isLoadDraft = true
                refreshUIByData()
            }, false).show()
    }

    /**
     * The first tick comes 30 seconds after the call and then one every 30 seconds. Each tick
     * switches to the main thread. Since the coroutine runs in lifecycleScope, it is cancelled
     * when the activity is destroyed.
     */
    private fun startSave() {
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            delay(30 * 1000)
            while (true) {
                withContext(Dispatchers.Main, SoundUploadActivityStartSaveClosure1x1(this@SoundUploadActivity))
                delay(30 * 1000)
            }
        }
    }

    /**
     * This is the item the listener treats as the one playing. onPlayStart and onPlayProgress do
     * nothing while it is null.
     */
    internal var currPlayItem: VoicePlayBean? = null
    private val playbackListener = object : OnPlaybackListener {
        // The current item is marked as playing from 0, and any other row still flagged as playing
        // is reset, so at most one row shows as active.
        override fun onPlayStart() {
            currPlayItem?.let { target ->
                binding.rvRecord.models?.forEachIndexed { index, item ->
                    if (item is VoicePlayBean) {
                        if (target == item) {
                            item.isPlaying = true
                            item.progress = 0f
                            binding.rvRecord.notifyItemChanged(index, item, true)
                        } else if (item.isPlaying) {
                            item.isPlaying = false
                            item.progress = 0f
                            binding.rvRecord.notifyItemChanged(index, item, true)
                        }
                    }
                }
            }
        }

        override fun onPlayPause() {}

        // Every playing row is reset, whatever url is passed in.
        override fun onPlayStop(url: String?) {
            binding.rvRecord.models?.forEachIndexed { index, item ->
                if (item is VoicePlayBean) {
                    if (item.isPlaying) {
                        item.isPlaying = false
                        item.progress = 0f
                        binding.rvRecord.notifyItemChanged(index, item, true)
                    }
                }
            }
        }

        // The finished row is first shown at full progress. After 200 ms a callback gets that
        // item, its index and this activity.
        override fun onCompletion() {
            binding.rvRecord.models?.forEachIndexed { index, item ->
                if (item is VoicePlayBean) {
                    if (item.isPlaying) {
                        item.isPlaying = true
                        item.progress = 1f
                        binding.rvRecord.notifyItemChanged(index, item, true)
                        runOnUiThread(
                            200,
                            SoundUploadActivityPlaybackListenerOnCompletionClosure1x1x1(item, this@SoundUploadActivity, index)
                        )
                    }
                }
            }
        }

        override fun onError(what: Int, extra: Int, errMsg: String?) {}

        override fun onPlayProgress(progress: Int, duration: Int) {

            currPlayItem?.let { target ->
                binding.rvRecord.models?.forEachIndexed { index, item ->
                    if (item is VoicePlayBean) {
                        if (target == item) {
                            item.isPlaying = true
                            // Progress is capped at duration before dividing. For progress 3000
                            // and duration 6000 this gives 0.5; a progress of 6500 is capped and
                            // gives 1.0.
                            item.progress = min(progress, duration).toFloat() / duration
                            binding.rvRecord.notifyItemChanged(index, item, true)
                        } else if (item.isPlaying) {
                            item.isPlaying = false
                            item.progress = 0f
                            binding.rvRecord.notifyItemChanged(index, item, true)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removal pairs with the addPlaybackListener call in initView.
        SimpleMediaPlayer.removePlaybackListener(playbackListener)
        SimpleMediaPlayer.stop("")
    }


    /**
     * FileSelector uses this code, and onActivityResult passes each result on so the selector can
     * match it.
     */
    val REQUEST_CHOOSE_FILE = 10001

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // mFileSelector stays null until openFileSelector first runs, and in that case the result
        // is ignored.
        mFileSelector?.obtainResult(requestCode, resultCode, data)
    }

    /**
     * This list is the data that doBuild, the draft saves and the button state all read. The
     * adapter models wrap these same objects.
     */
    internal var voices: MutableList<VoiceEntityBean> = arrayListOf()

    internal val voiceName: String
        get() = binding.etName.text.toString()

    internal fun openFileSelector() {
        // The cap of 20 is checked before the picker opens, so each pick can add at most one file
        // over a count of 19.
        if (voices.size >= 20) {
            ToastUtils.showToast(this, "最多支持上传 20 个文件")
            return
        }
        val options = FileSelectOptions()
        options.fileType = FileType.AUDIO
        // 10 * 1024 * 1024 is 10485760 bytes, the same limit passed to setSingleFileMaxSize below.
        options.singleFileMaxSize = 10 * 1024 * 1024L
        options.singleFileMaxSizeTip = "音频最大不超过10M !"
        options.fileCondition = SoundUploadActivityOpenFileSelectorOptionsImageClosure1x1()
        mFileSelector = FileSelector
            .with(this)
            .setRequestCode(REQUEST_CHOOSE_FILE)
            .setTypeMismatchTip("文件类型不匹配 !")
            .setMinCount(1, "至少选择一个音频 !")
            .setSingleFileMaxSize(10 * 1024 * 1024L, "大小不能超过10M !")
            .setExtraMimeTypes("audio/mpeg", "audio/x-wav")
            .applyOptions(options)
            .filter(SoundUploadActivityOpenFileSelectorClosure())
            .callback(object : FileSelectCallBack {
                override fun onSuccess(results: MutableList<FileSelectResult>?) {
                    // Only the first selected result is turned into a clip.
                    if ((results?.size ?: 0) > 0) {
                        createSoundEntity(results?.get(0))
                    }
                }

                override fun onError(e: Throwable?) {
                    ToastUtils.showToast(this@SoundUploadActivity, "选择文件失败! ${e?.message}")
                }
            })
            .choose()
    }

    private fun createSoundEntity(data: FileSelectResult?) {
        if (data == null) {
            return
        }
        // The URI check runs on the calling thread before any background work starts.
        if (!ando.file.core.FileUtils.checkUri(data.uri)) {
            ToastUtils.showToast(this, "无效文件，请重新选择！")
            return
        }
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            // Locking on the activity keeps the duplicate check and the start of each insertion
            // from running at the same time. Duplicates are matched by URI string.
            synchronized(this@SoundUploadActivity) {
                try {
                    val voice = VoiceEntityBean()
                    voice.uri = data.uri.toString()
                    val isExist = voices.any {
                        it.uri == data.uri.toString()
                    }
                    if (isExist) {
                        ToastUtils.showToast(this@SoundUploadActivity, "文件已存在！")
                        return@launch
                    }
                    // getMediaShotTime receives the new entity, the selection and this activity
                    // through the callback object.
                    ando.file.core.FileUtils.getMediaShotTime(
                        data.uri,
                        SoundUploadActivityCreateSoundEntityClosure1x1x2(voice, data, this@SoundUploadActivity, this)
                    )
                } catch (e: Exception) {
                    KLog.i(TAG, "select audio file -- fail $e")
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showRechargeDialog() {
        // The purchase URL carries the "type" and "scences" parameters for the stone-shortage
        // case.
        val url = WebUrl.GENERAL_PURCHASE.webParams("type", "stoneShortage")
            .webParams("scences", "clone_voice")
        val dialog = BrowserDialog(this, url)
        dialog.show()
    }

    /**
     * The build button's background reflects whether any clip is present, and it is refreshed
     * after each draft decision.
     */
    internal fun refreshUIByData() {
        if (voices.size != 0) {
            binding.btnBuild.setBackgroundResource(R.drawable.bg_shape_radius_5250f7_50)
        } else {
            binding.btnBuild.setBackgroundResource(R.drawable.bg_shape_radius_a8a7fb_50)
        }
    }
}
