/*
 * Shows a dialog that previews a local video and offers a row of share targets built in code from
 * a label-and-icon list. Tapping a target maps its label to a platform key and a report method,
 * sets isDoShare, sends a click event and passes the file, URL, texts and avatar to ShareHelper.
 * Playback starts in onCreate, after the views are bound, and state changes show or hide a replay
 * button. On dismiss or cancel the player is released, and if a target was tapped,
 * InviteCommentsDialogManager is asked to check its dialog for "chat".
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.dialog.InviteCommentsDialogManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.image
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.marginBottom
import com.ixbevia.coslove.utils.kt.marginEnd
import com.ixbevia.coslove.utils.kt.marginStart
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.size
import com.ixbevia.coslove.utils.kt.text
import com.ixbevia.coslove.utils.kt.verticalLinearLayout
import com.ixbevia.coslove.utils.kt.wrapSize
import com.ixbevia.coslove.web.ShareHelper
import com.ixbevia.lib.common.utils.AppUtils
import com.gcssloop.widget.RCRelativeLayout
import com.hjq.toast.ToastUtils

import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

import java.io.File

/**
 * shareContent and shareTips are optional, and the click handler builds default texts from
 * nickName when they are null.
 */
class VideoShareDialog(
    val context: FragmentActivity, val avatar: String,
    val nickName: String, val roleChatBg: String?,
    val videoFile: File,
    val videoUrl: String,
    val shareContent: String?,
    val shareTips: String?
) :
    BaseDialog(context, R.style.dialog_privacy),
    DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    /**
     * These views stay null until onCreate binds them, so every use goes through a safe call.
     */
    private var btnClose: ImageView? = null
    private var shareItemLayout: LinearLayout? = null
    private var videoView: VideoView? = null
    private var replayBtn: LinearLayout? = null
    private var videoLayout: RCRelativeLayout? = null

    /**
     * 是否分享了
     */
    var isDoShare = false

    /**
     * Runs at construction, before onCreate inflates the content view.
     */
    init {
        window.setUpDialogWindow()
    }

    /**
     * The order of the list sets the order on screen. Each label is also the key matched in the
     * click handler, so a label changed here but not there leaves platform null and makes that
     * item do nothing.
     */
    private var shareList = arrayListOf(
        "微信好友" to R.drawable.ic_share_wc,
        "朋友圈" to R.drawable.ic_share_pyq,
        "QQ分享" to R.drawable.ic_share_qq,
        "小红书" to R.drawable.ic_share_xhs,
        "抖音" to R.drawable.ic_share_dy,
        "快手" to R.drawable.ic_share_ks,
        "本地保存" to R.drawable.ic_share_save
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_video_share)
        btnClose = findViewById(R.id.btnClose)
        shareItemLayout = findViewById(R.id.shareItemLayout)
        videoView = findViewById(R.id.videoView)
        replayBtn = findViewById(R.id.replayBtn)
        videoLayout = findViewById(R.id.videoLayout)

        btnClose?.setOnClickListener {
            dismiss()
        }

        // The first item gets a 26dp start margin and every item a 35dp end margin, so the row
        // starts inset from its edge.
        shareList.forEachIndexed { index, suit ->
            shareItemLayout?.addView(
                verticalLinearLayout(
                    context, initJob = {
                        gravity = Gravity.CENTER
                        layoutParams = wrapSize()
                        marginStart = if (index == 0) 26.getDp2px() else 0
                        marginEnd = 35.getDp2px()

                        setOnClickListener {
                            // Both values start null, and only a label that matches a branch below
                            // sets them.
                            var platform: String? = null
                            var shareMethod: String? = null
                            when (suit.first) {
                                "微信好友" -> {
                                    platform = "weixin"
                                    shareMethod = "wechat"
                                }

                                "朋友圈" -> {
                                    platform = "weixin_circle"
                                    shareMethod = "moment"
                                }

                                "QQ分享" -> {
                                    platform = "qq"
                                    shareMethod = "qq"
                                }

                                "小红书" -> {
                                    platform = "xiaohongshu"
                                    shareMethod = "redbook"
                                }

                                "抖音" -> {
                                    platform = "douyin"
                                    shareMethod = "douyin"
                                }

                                "快手" -> {
                                    platform = "kuaishou"
                                    shareMethod = "kuaishou"
                                }

                                "本地保存" -> {
                                    platform = "local_album"
                                    shareMethod = "savevideo"
                                }

                            }

                            // An unmatched label returns here, before isDoShare is set or anything
                            // is reported.
                            platform ?: return@setOnClickListener

                            // Set before share() is called, so it records a tap on a target, not a
                            // finished share; the close callbacks read it.
                            isDoShare = true

                            // Every branch that sets platform also sets shareMethod, so this check
                            // only matters if a new branch leaves it out.
                            if (!shareMethod.isNullOrEmpty()) {
                                ReportManager.reportEvent(
                                    "click",
                                    "obj_id" to "video_share_method",
                                    "obj_type" to "chat",
                                    "share_method" to shareMethod
                                )
                            }

                            // With shareContent null, the title becomes the fixed sentence with
                            // nickName inserted.
                            val contentStr = shareContent
                                ?: ("CosLove 里的“$nickName”智能体也太好聊了吧")
                            val shareTipsStr =
                                shareTips ?: ("$nickName... + #coslove #cos #二次元 #剧情")

                            // Bound to this dialog's lifecycle. The builder gets both the local
                            // file and the remote URL, with the avatar as thumbnail.
                            ShareHelper.from().lifecycle(this@VideoShareDialog)
                                .setPlatform(platform)
                                .setShareType("5")
                                .setPermissionAction("分享视频")
                                .setVideoFile(videoFile)
                                .setVideoUrl(videoUrl)
                                .setTitle(contentStr)
                                .setDesc(shareTipsStr)
                                .setThumb(avatar)
                                .share()

                        }
                    }, {
                        // A 46dp square icon with a 7dp gap above the label.
                        image(context) {
                            layoutParams = size(46.getDp2px(), 46.getDp2px())
                            marginBottom = 7.getDp2px()
                            setImageResource(suit.second)
                        }
                    }, {
                        text(context) {
                            layoutParams = wrapSize()
                            text = suit.first
                            setTextColor("#333333".parseColor())
                            textSize = 12f
                        }
                    })
            )
        }

        // Must run after the views are bound above, otherwise videoView and replayBtn are still
        // null and nothing plays.
        startPlayVideo()

        setOnDismissListener(this)
        setOnCancelListener(this)


    }

    /**
     * Plays from the local file's absolute path; videoUrl is used only for sharing.
     */
    private fun startPlayVideo() {
        videoView?.also {
            it.setLooping(false)
            it.setUrl(videoFile.absolutePath)
            it.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    super.onPlayStateChanged(playState)
                    // 5: playback completed
                    if (playState == 5) {
                        replayBtn?.visibility = View.VISIBLE
                    } else {
                        // Every state other than completed hides the replay button, including the
                        // error state, which also shows a toast.
                        replayBtn?.visibility = View.GONE
                        // -1: playback error
                        if (playState == -1) {
                            ToastUtils.show("视频播放失败")
                        }
                    }
                }
            })

            it.start()
        }

        // Replay releases the player and starts it again with the URL set earlier, and hides the
        // button until playback completes again.
        replayBtn?.setOnClickListener {
            replayBtn?.visibility = View.GONE
            videoView?.release()
            videoView?.start()
        }
        // Video height is the real screen height minus 270dp. For example, a 2400px screen at
        // density 3 gives 2400 - 810 = 1590px.
        val cosLoveVideoHeight =
            (UIUtils.getRealHeight(AppUtils.getContext()) - 270.getDp2px())
        // This places the replay button around the middle of the video. With 1590px it gives 795 -
        // 180 = 615px.
        val cosLoveBottomMargin = cosLoveVideoHeight / 2 - 60.getDp2px()
        replayBtn?.marginBottom = cosLoveBottomMargin

        // Width follows a 9:16 portrait ratio; 1590 * 0.5625 = 894.375, truncated to 894px below.
        val cosLoveVideoWidth = cosLoveVideoHeight * 0.5625 // 16:9 => 0.5625
        videoLayout?.layoutParams?.width = cosLoveVideoWidth.toInt()


    }

    /**
     * Releasing here stops playback when the dialog closes; the invite check runs only if a share
     * target was tapped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        videoView?.release()
        if (isDoShare) {
            InviteCommentsDialogManager.checkShowDialog("chat")
        }
    }

    /**
     * Same steps as onDismiss, so closing by back press or outside touch gives the same cleanup.
     */
    override fun onCancel(dialog: DialogInterface) {
        videoView?.release()
        if (isDoShare) {
            InviteCommentsDialogManager.checkShowDialog("chat")
        }
    }

}
