/*
 * Runs the comment input bar on a capsule detail screen. It slides the bar up above the soft
 * keyboard, keeps a text draft and an optional picked image, and sends either a top-level comment
 * or a reply. All state is read from and written to the shatter's saved data under string keys. An
 * "input_type" of 1 means reply mode, and each mode has its own image key. Network calls and
 * comment-list updates go to an IInputCommentShatter found through the shatter manager, which
 * reports results back through the callback that initData registers. The send handler and that
 * callback share the loadingDialog field and the "curr_comment_num" count.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.databinding.ShatterCapsuleInputCommentBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import com.ixbevia.coslove.mvp.capsule.model.CommentTopModel
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.mvp.dynamic.isFromFun
import com.ixbevia.coslove.photoalbum.PhotoAlbum
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.lib.data.DataServer
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils
import java.io.File

class CapsuleInputCommentShatter : Shatter() {

    /**
     * A new dialog is created on each send, and the result callback in initData later finishes or
     * dismisses it, so only the latest send's dialog is reachable here.
     */
    private var loadingDialog: ChatLoadingDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.shatter_capsule_input_comment
    }

    /**
     * Without a fragment the activity-level manager is searched, otherwise the fragment's. A null
     * result makes every caller's ?. call a silent no-op.
     */
    private fun getInputComment(): IInputCommentShatter? {
        return if (fragment == null)
            shatterManager?.findShatter<IInputCommentShatter>() else
            shatterManagerFragment?.findShatter<IInputCommentShatter>()
    }

    // 首次访问时通过反射调用 bind 并缓存
    val binding: ShatterCapsuleInputCommentBinding
        get() {
            if (viewBinding == null) {
                val method = ShatterCapsuleInputCommentBinding::class.java.getMethod("bind", View::class.java)
                val bound = method.invoke(null, containView) as ShatterCapsuleInputCommentBinding
                viewBinding = bound
                return bound
            }
            return viewBinding as ShatterCapsuleInputCommentBinding
        }

    /**
     * Decides the alternate dark styling applied once in initView; other code paths do not
     * re-check it.
     */
    private val isFromFun get() = (getSaveData("source") as String?).isFromFun()

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        if (isFromFun) {
            binding.run {
                inputLayout.setBackgroundColor("#2B293E".parseColor())
                inputMain.run { background = ShapeBuilder().run { solid("#24C6C9FF");corner(12f);build() }; }
                inputComment.setTextColor(Color.WHITE)
                inputUploadImage.setImageResource(R.drawable.ic_capsule_create_com_img_fun)
            }
        }
        binding.inputComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only when input_type is 0 is the typed text mirrored into the comment list's top
                // item; reply mode and a missing type skip this.
                val replyCommentType = getSaveData("input_type") as Int?
                if (replyCommentType == 0) {
                    val hasImageSel = getImageFile() != null
                    val detailCommon =
                        getSaveData("detail_common") as DetailCommon?
                    // 更新 评论页的前置输入框
                    val inputStr = if (hasImageSel && s != null) {
                        if (!s.startsWith("[图片]")) {
                            "[图片]$s"
                        } else s
                    } else {
                        s
                    }
                    val commentNum = (getSaveData("curr_comment_num") as Int?).orDef()
                    // The top item sits at the detail's detailCount position, or 0 when there is
                    // no detail, and carries the current comment count plus this shatter.
                    getInputComment()?.notifyItemChanged(detailCommon?.detailCount.orDef(),
                        CommentTopModel(commentNum, inputStr, this@CapsuleInputCommentShatter))
                }
                // 更新输入框后面文字 显示
                binding.inputNum.text = "${s?.length.orDef()}/200"
                // Edits outside reply mode are cached, and onDestroy clears it, so a
                // draft lives only as long as this shatter.
                if (replyCommentType != 1) {
                    KvModel.commentContentCache = s.toString()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 从相册获取图片
        binding.inputUploadImage.setOnClickListener {
            uploadImage()
        }

        // 删除已选图片
        binding.ivDeleteComImg.setOnClickListener {
            // Clears the image only for the current mode's key, hides the preview, and asks the
            // peer to rebuild the top item so the image marker goes away.
            clearImageFile()
            updateByUploadImage()
            getInputComment()?.updateCommentTopModel()
        }

        // 创建评论，可带上图片
        val createCommentClick = View.OnClickListener {
            // 图片数据
            val file = getImageFile()
            // 评论的详情页详情
            val detailCommon = getSaveData("detail_common") as DetailCommon?
            // 当前评论的类型
            val commentType = getSaveData("input_type") as Int?
            // 要回复的评论
            val replayComment = getSaveData("reply_comment") as CapsuleComment?
            // 评论内容
            val content = binding.inputComment.text.toString().trim()
            // The check uses trimmed text, so whitespace alone with no image is rejected before
            // any dialog appears.
            if (content.isEmpty() && file == null) {
                ToastUtils.show("请输入评论内容")
                return@OnClickListener
            }
            loadingDialog = ChatLoadingDialog(activity, "发布中…", "发布成功",
                CapsuleInputCommentShatterInitViewClosure5x1)
            // Reply data is passed only when input_type is exactly 1; null or any other type sends
            // a top-level comment with a null reply. The image variant is chosen only by whether a
            // file is stored for the current mode.
            loadingDialog?.show()


            // 是否带有图片
            if (file != null) {
                // 带有图片的评论创建
                if (commentType == null || commentType != 1) {
                    // 带有图片的普通创建
                    getInputComment()?.createCommentWithImage(detailCommon?.id, file, content, null)
                } else {
                    // 带有图片的回复创建
                    getInputComment()?.createCommentWithImage(detailCommon?.id,
                        file, content, replayComment)
                }
            } else {
                // 普通评论类型（无图片）
                if (commentType == null || commentType != 1) {
                    // 普通评论的普通创建
                    getInputComment()?.createComment(detailCommon?.id, content,null, null)
                } else {
                    // 普通评论的回复创建
                    getInputComment()?.createComment(detailCommon?.id, content,null, replayComment)
                }
            }
            // 隐藏评论区键盘显示
            onKeyboardHide()
            // The bar is hidden and reset right after the request is handed to the peer, without
            // waiting for the result callback.
            hideKeyboardImpl()

            clearImageFile()
            binding.ivComImageLayout.isVisible = false
            binding.ivComImage.setImageResource(0)
            // Setting empty text fires the TextWatcher, which in non-reply mode overwrites the
            // cached draft with an empty string and refreshes the top item.
            binding.inputComment.setText("")
            binding.inputNum.text = "0/200"

            // Runs after the local reset, so the peer sees the bar already cleared.
            getInputComment()?.resetAfterPush()
        }
        // 发表评论
        binding.inputCreateCom.setOnClickListener(createCommentClick)
    }

    override fun initData(intent: Intent) {
        super.initData(intent)
        // Both branches clear the stored image again, because the result may arrive after the user
        // has picked a new one.
        getInputComment()?.setCreateCommentCallback {
            // 发布成功
            if (it is CreateCommentResult.OnSuccess) {
                ToastUtils.show("发表评论成功！感谢你的有趣评论")
                clearImageFile()
                // The count is read before the increment, so the peer gets the value from before
                // this comment. With 3 stored, 4 is saved and 3 is passed on.
                val createCom = (getSaveData("curr_comment_num") as Int?).orDef()
                saveData("curr_comment_num", createCom + 1)
                binding.inputComment.setText("")
                loadingDialog?.showFinishState()
                getInputComment()?.onCreateCommentSuccess(createCom, it)
                tryShowAvatarDialog()
            } else if (it is CreateCommentResult.OnFailure) {
                // 创建评论失败
                loadingDialog?.dismiss()
                clearImageFile()
                ToastUtils.show(it.errMsg)
                val createCom = (getSaveData("curr_comment_num") as Int?).orDef()
                // After a failure, load-more is switched back on only when at least one comment is
                // already counted.
                if (createCom > 0) {
                    getInputComment()?.setEnableLoadMore(true)
                }
            }
        }
    }

    // 键盘弹起
    fun onKeyboardShow(height: Int) {
        // Both branches refresh the image preview from the current mode's key, so switching
        // between reply and normal mode shows the right picture.
        val replyCommentType = getSaveData("input_type") as Int?
        if (replyCommentType == 1) {
            val replayComment = getSaveData("reply_comment") as CapsuleComment?
            updateByUploadImage()
            // The hint names the reply target role's nickname when it has one, otherwise the
            // comment author's userName. If both are null, the hint reads "回复 @null".
            val nickName = if (replayComment?.toReplyRole?.nickname != null
                && replayComment.toReplyRole != null) {
                replayComment.toReplyRole?.nickname
            } else replayComment?.userName
            binding.inputComment.hint = "回复 @$nickName"
            // Reply mode always starts empty. The watcher skips caching when input_type is 1, so
            // this does not wipe the normal-mode draft.
            binding.inputComment.setText("")
            binding.inputCreateCom.text = "回复"
        } else {
            // 更新上传照片的View
            updateByUploadImage()
            binding.inputComment.hint = "评论一下"
            // 恢复之前记录的评论
            val cacheStr = KvModel.commentContentCache
            // Restoring the draft fires the watcher, which writes the same text back to the cache
            // and updates the counter and the top item.
            binding.inputComment.setText(cacheStr)
            binding.inputCreateCom.text = "发表"
        }

        binding.inputCommentBg.isVisible = true
        binding.inputLayout.isVisible = true
        // Giving the bar its own click listener makes it consume taps, so they are not handled by
        // the dismiss listener set on inputCommentBg.
        binding.inputLayout.setOnClickListener {  }
        // The animation always starts from 0. That holds only because onKeyboardHide resets
        // translationY, so every show moves the bar up by exactly the keyboard height.
        ObjectAnimator.ofFloat(binding.inputLayout, View.TRANSLATION_Y, 0f , -height.toFloat()).let {
            it.duration = 325
            it.start()
        }
        binding.inputComment.requestFocus()
        binding.inputCommentBg.setOnClickListener {
            hideKeyboardImpl()
        }
    }

    // 键盘缩进
    fun onKeyboardHide() {
        binding.inputCommentBg.isVisible = false
        binding.inputLayout.isVisible = false
        // Without this reset, the next show would jump to 0 and then slide.
        binding.inputLayout.translationY = 0f
    }

    // 上传图片
    fun uploadImage() {
        // The keyboard and bar are hidden before the album opens. Only the first returned path is
        // used, and an empty selection changes nothing.
        hideKeyboardImpl()
        onKeyboardHide()
        PhotoAlbum.from(activity).jump { paths ->
            if (paths.isNotEmpty()) {
                val file = File(paths[0])
                saveImageFile(file)
                getInputComment()?.updateByUploadImage()
                updateByUploadImage()
                binding.inputComment.requestFocus()
                // Focus is requested at once, then a follow-up is scheduled on the UI thread after
                // a 64 ms delay.
                runOnUiThread(64L, CapsuleInputCommentShatterUploadImageClosure1x1(this))
            }
        }
    }

    // 根据图片存储刷新
    fun updateByUploadImage() {
        refreshImageView(getImageFile()?.absolutePath)
    }

    /**
     * Each mode has its own key, so an image picked for a reply never appears in the normal
     * comment draft, and the reverse.
     */
    private fun saveImageFile(file: File) {
        val replyCommentType = getSaveData("input_type") as Int?
        if (replyCommentType == 1) {
            saveData("upload_image_file_reply", file)
        } else {
            saveData("upload_image_file", file)
        }
    }
    private fun clearImageFile() {
        val replyCommentType = getSaveData("input_type") as Int?
        if (replyCommentType == 1) {
            saveData("upload_image_file_reply", null)
        } else {
            saveData("upload_image_file", null)
        }
    }
    private fun getImageFile(): File? {
        val replyCommentType = getSaveData("input_type") as Int?
        return if (replyCommentType == 1) {
            getSaveData("upload_image_file_reply") as File?
        } else {
            getSaveData("upload_image_file") as File?
        }
    }

    /**
     * A null or empty path hides the preview and clears its drawable; otherwise the file is loaded
     * with the Glide-based loadImage.
     */
    private fun refreshImageView(imagePath: String?) {
        if (imagePath.isNullOrEmpty()) {
            binding.ivComImageLayout.isVisible = false
            binding.ivComImage.setImageResource(0)
        } else {
            binding.ivComImageLayout.isVisible = true
            binding.ivComImage.loadImage(imagePath)
        }
    }

    /**
     * The peer shows the keyboard for the EditText. Non-empty content is set 300 ms later, and
     * that fires the watcher like typing does.
     */
    fun showKeyboardImpl(commentContent: CharSequence? = null) {
        getInputComment()?.showKeyboardImpl(binding.inputComment)
        if (!commentContent.isNullOrEmpty()) {
            runOnUiThread(300L) {
                binding.inputComment.setText(commentContent)
            }
        }
    }

    fun hideKeyboardImpl() {
        getInputComment()?.hideKeyboardImpl(binding.inputComment)
    }

    private fun tryShowAvatarDialog() {
        // The timestamp defaults to 0, so the first successful comment by a user without an avatar
        // always passes the 7-day check.
        val lastCommentTimeStamp = DataServer.instance.getLong("key_push_comment_time_stamp", 0L)
        val nowTimeStamp = System.currentTimeMillis()
        // 当前时间 - 最后一次发表评论的时间 >= 7天
        if ((nowTimeStamp - lastCommentTimeStamp) >= 604800000L &&
            UserManager.instance.getAvatarUrl().isNullOrEmpty()) {
            // The time is saved only when the dialog is shown, so the prompt appears at most once
            // per 7 days and only while the avatar URL stays empty.
            DataServer.instance.putLong("key_push_comment_time_stamp", nowTimeStamp)
            val dialog = activity.createDialog()
            dialog.customView(R.layout.dialog_replace_avatar)
            dialog.findViewId<View>(R.id.btn_cancel)
                ?.setOnClickListener { dialog.dismiss() }
            dialog.findViewId<View>(R.id.btn_confirm)
                ?.setOnClickListener {
                    WebUrl.USER_SETTING.navToWebPager()
                    dialog.dismiss()
                }
            dialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KvModel.commentContentCache = ""
    }
}
