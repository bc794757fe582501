/*
 * Edits the title, brief and cover of an AI theater draft and exposes them to the host activity
 * through IAiTheaterCreate. Text watchers and the cover paths write into draftBean, and each write
 * calls checkUI, which dims the save and publish buttons until all three fields are non-empty. The
 * activity loads a draft with readDraft and pulls values back with writeDraft or packetData. A
 * cover arrives either from an event-bus result whose task id matches the draft's task number, or
 * from createCover, which builds one from the first chapter background and the last player-1
 * character's avatar.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AICreateImageResultEvent
import com.ixbevia.coslove.bean.CreateAiTheaterDraftBean
import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import com.ixbevia.coslove.databinding.FragmentAiTheaterCreateDescBinding
import com.ixbevia.coslove.mvp.storychat.create.ChooseImgDialog
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.EditTextTouchListener
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiTheaterCreateDescFragment : BaseBindingFragmentX<FragmentAiTheaterCreateDescBinding>(),
    IAiTheaterCreate {

    /**
     * Shared state for every handler here; readDraft replaces the whole object, and the listeners
     * read the field on each call, so they see the replacement.
     */
    var draftBean = CreateAiTheaterDraftBean()

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        binding?.editTheaterName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current character count, e.g. five typed characters gives "5/20"; no
                // limit is enforced in this code.
                binding?.theaterNameCount?.text = "${s?.length ?: 0}/20"
                draftBean.title = s?.toString()
                checkUI()
            }

        })
        binding?.editTheaterDesc?.let {
            it.setOnTouchListener(EditTextTouchListener(it))
        }
        binding?.editTheaterDesc?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding?.theaterDescCount?.text = "${s?.length ?: 0}/1000"
                draftBean.brief = s?.toString()
                checkUI()
            }

        })
        // One listener serves both the view and blurView areas; it opens the image chooser with
        // the current cover and gives it handler objects built from this fragment and the
        // activity.
        val onClick = View.OnClickListener {
            activity?.let { act ->
                ChooseImgDialog(
                    act, draftBean.cover
                ).apply {
                    onAiCreate = AiTheaterCreateDescFragmentInitViewClosure4x1x1x1(this@AiTheaterCreateDescFragment)
                    onLocalUpload = AiTheaterCreateDescFragmentInitViewClosure4x1x1x2(
                        act,
                        this@AiTheaterCreateDescFragment
                    )
                    show()
                }
            }
        }
        binding?.view?.setOnClickListener(onClick)
        binding?.blurView?.setOnClickListener(onClick)
        binding?.btnSave?.clickWithTrigger {
            val brief = draftBean.brief
            val cover = draftBean.cover
            val title = draftBean.title
            // Same three-field check as checkUI: the buttons stay clickable while dimmed, so the
            // check is repeated here and shows a toast instead of saving.
            if (brief.isNullOrEmpty() || cover.isNullOrEmpty() || title.isNullOrEmpty()) {
                ToastUtils.show("部分信息尚未完善，请完善后再体验哦")
                return@clickWithTrigger
            }
            (activity as AiTheaterCreateActivity).saveTheater()
        }
        
        binding?.btnPush?.clickWithTrigger {
            val brief = draftBean.brief
            val cover = draftBean.cover
            val title = draftBean.title
            // The publish path differs only by passing true to saveTheater; the cast requires the
            // fragment to be hosted by AiTheaterCreateActivity.
            if (brief.isNullOrEmpty() || cover.isNullOrEmpty() || title.isNullOrEmpty()) {
                ToastUtils.show("部分信息尚未完善，请完善后再体验哦")
                return@clickWithTrigger
            }
            (activity as AiTheaterCreateActivity).saveTheater(true)
        }
        // Paired with the unregister in onDestroyView, so events are delivered only while the view
        // exists.
        EventBusUtils.register(this)
        // Sets the initial button alpha before any text has been typed.
        checkUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    /**
     * Visual state only: 0.4 alpha when any of brief, cover or title is null or empty, full alpha
     * otherwise.
     */
    internal fun checkUI() {
        val brief = draftBean.brief
        val cover = draftBean.cover
        val title = draftBean.title
        if (brief.isNullOrEmpty() || cover.isNullOrEmpty() || title.isNullOrEmpty()) {
            binding?.btnSave?.alpha = 0.4f
            binding?.btnPush?.alpha = 0.4f
        } else {
            binding?.btnSave?.alpha = 1.0f
            binding?.btnPush?.alpha = 1.0f
        }
    }

    /**
     * A null or empty url hides the whole cover group; otherwise the group is shown and the image
     * is loaded into theaterCover.
     */
    internal fun setUpTheaterCover(url: String?) {
        if (url.isNullOrEmpty()) {
            binding?.coverGroup?.visibility = View.GONE
        } else {
            binding?.coverGroup?.visibility = View.VISIBLE
            binding?.theaterCover?.loadImage(url, AiTheaterCreateDescFragmentSetUpTheaterCoverClosure)
        }
    }

    /**
     * The cover is set first; the setText calls then fire the text watchers, which copy title and
     * brief back into the new draftBean and rerun checkUI.
     */
    override fun readDraft(draft: CreateAiTheaterDraftBean) {
        draftBean = draft
        setUpTheaterCover(draft.cover)
        binding?.editTheaterName?.setText(draft.title)
        binding?.editTheaterDesc?.setText(draft.brief)
    }

    override fun writeDraft(draft: CreateAiTheaterDraftBean) {
        // Title and brief come from the edit fields, while the cover exists only in draftBean.
        draft.brief = binding?.editTheaterDesc?.text.toString()
        draft.title = binding?.editTheaterName?.text.toString()
        draft.cover = draftBean.cover
    }

    override fun packetData(info: RequestCreateAiTheaterBean) {
        info.brief = binding?.editTheaterDesc?.text.toString()
        info.title = binding?.editTheaterName?.text.toString()
        info.cover = draftBean.cover
    }

    /**
     * Runs on the main thread; results for other task numbers are ignored, and a null url clears
     * the cover and hides the cover group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: AICreateImageResultEvent) {
        if (draftBean.taskNo == event.taskId) {
            draftBean.cover = event.url
            setUpTheaterCover(event.url ?: "")
            checkUI()
        }
    }

    internal fun createCover() {
        // Without a player-1 character nothing happens, not even the loading indicator.
        val character = draftBean.characters
            .lastOrNull { it.player == 1 }
        (activity as AiTheaterCreateActivity).getSnapshot()
        val bgUrl =
            draftBean.chapters.getOrNull(0)?.bgUrl
        if (character != null) {
            (activity as AiTheaterCreateActivity).showLoading()
            if ((activity as AiTheaterCreateActivity).isEdit()) {
                val avatar = character.avatarUrl
                if (avatar.isHttpsLink()) {
                    composeCover(bgUrl, avatar)
                } else {
                    composeCover(bgUrl, null)
                }
            } else if (bgUrl.isHttpsLink()) {
                val avatar = character.avatarUrl
                if (avatar.isHttpsLink()) {
                    composeCover(bgUrl, avatar)
                } else {
                    composeCover(bgUrl, null)
                }
            } else {
                (activity as AiTheaterCreateActivity).dismissLoading()
                draftBean.cover = bgUrl
                setUpTheaterCover(bgUrl)
                checkUI()
            }
        }
    }

    private fun composeCover(backgroundUrl: String?, avatarUrl: String?) {
        // The composing work runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(block = AiTheaterCreateDescFragmentComposeCoverClosure(backgroundUrl, avatarUrl, this))
    }

    /**
     * Bridges the callback-style loadImage into a suspend call: the coroutine stays suspended
     * until the callback object resumes the continuation with a Boolean.
     */
    suspend fun asyncLoadImage(url: String?, imageView: ImageView): Boolean {
        return suspendCoroutine {
            imageView.loadImage(url, AiTheaterCreateDescFragmentAsyncLoadImageClosure2x1(it))
        }
    }

    private fun String?.isHttpsLink(): Boolean {
        return if (this == null || this.isEmpty()) {
            false
        } else {
            this.startsWith("https://") || this.startsWith("http://")
        }
    }

    /**
     * Renders the view at its current size into an ARGB_8888 bitmap; the view must already be laid
     * out, because Bitmap.createBitmap rejects a zero width or height.
     */
    internal fun saveViewAsImage(view: View): File? {
        val tHeight = view.height
        val tWidth = view.width
        val bitmap = Bitmap.createBitmap(tWidth, tHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // 保存图像到应用的私有目录中
        val picSaveDir = "${requireContext().cacheDir}${File.separator}"
        // The millisecond timestamp keeps file names distinct between calls, giving
        // view_<millis>.png in the cache directory.
        val file = File(picSaveDir, "view_${System.currentTimeMillis()}.png")
        FileUtils.createOrExistsFile(file)
        try {
            val outputStream = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            KLog.e("CreateGroupChatActivity", "saveAvatar fail err: ${e.message}")
            Toast.makeText(requireContext(), "封面生成失败，请重试", Toast.LENGTH_SHORT).show()
            return null
        }
    }
}
