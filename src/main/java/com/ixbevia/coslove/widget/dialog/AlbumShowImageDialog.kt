/*
 * Shows one album picture in a full-screen dialog, with a locked masked view or an unlocked view
 * that offers preview, share and save. The layout shown comes from info.status, and updateUI
 * re-renders it after each change. Two unlock paths end the same way: a stone purchase confirmed
 * through StoneVM, or a membership purchase reported back by an EventBus pay-success event. Both
 * set status to 2, redraw, and notify mCallBack. The dialog registers on the bus in onCreate and
 * unregisters on dismiss or cancel, so pay-success events reach it only while it is open.
 */
package com.ixbevia.coslove.widget.dialog

import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AlbumInfo
import com.ixbevia.coslove.databinding.DialogAlbumShowImageBinding
import com.ixbevia.coslove.dialog.InviteCommentsDialogManager
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.ImageUtil
import com.ixbevia.coslove.utils.MediaUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.viewmodel.StoneVM
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.web.ShareCallback
import com.ixbevia.coslove.web.ShareHelper
import com.ixbevia.lib.common.utils.MD5Utils
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The context must be a ViewModelStoreOwner, because initView casts it to one to get StoneVM, and
 * that cast throws otherwise; rest seeds the known stone balance.
 */
class AlbumShowImageDialog(
    context: Context,
    internal val info: AlbumInfo,
    rest: Int? = null,
    internal var mCallBack: UnLockCallBack? = null
) : BaseDialog(context, R.style.dialog_privacy), DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    private var mContext: Context = context
    /**
     * Starts from the constructor's rest, or 0 when it is null, and is overwritten by the freshly
     * fetched balance in doForClickBuy before it is passed to ConfirmConsumeDialog.
     */
    private var totalRest: Int = rest ?: 0
    private var binding: DialogAlbumShowImageBinding? = null
    private var viewModel: StoneVM? = null
    private var loadingDialog: LoadingDialog? = null

    //是否去开通了会员
    private var buyMemberAction = false
    /**
     * Read in onDismiss and onCancel; once the share button has been pressed it stays true for the
     * rest of this dialog's life.
     */
    private var isDoShare = false //是否执行了分享操作

    /**
     * EventBus registration comes first so a pay-success event is not missed, and the view is
     * bound before initView and initListener, which both use binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        initWindow()
        val mView = layoutInflater.inflate(R.layout.dialog_album_show_image, null)
        binding = DialogAlbumShowImageBinding.bind(mView)
        initView()
        initListener()
        setContentView(mView)
    }

    private fun initWindow() {
        window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // The dialog can still be closed with the close button or back, and both routes reach
        // onDismiss or onCancel.
        setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        viewModel = ViewModelProvider(mContext as ViewModelStoreOwner).get(StoneVM::class.java)
        LogUtils.i("提高亲密度解锁图片")
        LogUtils.i("提前加载解锁高清图片")

        // Warms the image cache for the full-size picture while it is still locked, so
        // showUnlockUI can draw it quickly after an unlock; the finish callback does nothing.
        ImageUtil.preLoadImage(mContext, info.imgUrl, object : ImageUtil.PreLoadCallBack {
            override fun loadFinished() {
            }
        })

        updateUI()
        ReportManager.reportEvent("page_view",
            "obj_id" to "privatephoto_uv",
            "obj_type" to "chat")
    }

    private fun initListener() {
        binding?.apply {
            btnClose.setOnClickListener {
                dismiss()
            }
            resultImg.clickWithTrigger {
                // While locked, the underlying image must not open a preview.
                if (info.isLock()) {
                    return@clickWithTrigger //未解锁，不让点击
                } else {
                    LogUtils.i("传过去的图片" + info.imgUrl)
                    ARouterUtils.go("/main/PreviewBigImg", Bundle().apply {
                        putString("imgUrl", info.imgUrl)
                    })
                }
            }
            llBuyMember.clickWithTrigger {
                // needMember chooses the purchase path: the membership web page, or the stone flow
                // that first checks the balance.
                if (info.needMember()) {
                    LogUtils.i("需要开通会员")
                    doForOpenMember()
                } else {
                    LogUtils.i("需要用月石购买")
                    doForClickBuy()
                }
            }

            btnShare.setOnClickListener {
                isDoShare = true
                shareToWeChat()
            }
            // Saving runs only if the current activity is a FragmentActivity and the media
            // permissions are granted; a refusal does nothing.
            btnSave.setOnClickListener {
                //检测权限
                currentActivity()?.apply {
                    if (this is FragmentActivity) {
                        requestPermission(
                            "分享长图",
                            arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO),
                            object : PermissionListener {
                                override fun permissionGranted() {
                                    downloadImage()
                                }

                                override fun permissionDenied() {}
                            }
                        )
                    }
                }
            }
        }
        setOnDismissListener(this)
        setOnCancelListener(this)
    }

    /**
     * Runs when a pay-success event arrives. It acts only when this dialog started a membership
     * purchase and the album now reports itself unlocked. Clearing buyMemberAction afterwards
     * means a later pay-success event cannot unlock it or notify mCallBack a second time.
     */
    private fun focusChangeToRefreshUnlock() {
        LogUtils.i("$buyMemberAction,${!info.isLock()},${UserManager.getInstance().isMember()},${info.status}")
        LogUtils.i("有购买行为时，焦点变化，判断一下是否开通会员解锁了${UserManager.getInstance().isMember()}")
        if (buyMemberAction && !info.isLock()) {
            LogUtils.i("满足条件，开通会员解锁了")
            info.status = 2
            updateUI()
            mCallBack?.unLock()
            buyMemberAction = false
        }
    }

    /**
     * buyMemberAction is set only when an activity exists to host the purchase page, so a
     * pay-success event with no page opened is ignored.
     */
    private fun doForOpenMember() {
        val bundle = com.ixbevia.coslove.base.WebUrl.GENERAL_PURCHASE
            .webParams(key = "type", value = "member")
            .webParams(key = "scences", value = "private_photo")
            .webParams("role", info.role.orDef(""))

        currentActivity()?.let {
            buyMemberAction = true
            BrowserDialog(it, bundle).show()
        }
    }

    //去进行购买流程
    private fun doForClickBuy() {
        // The balance is fetched fresh rather than trusting totalRest. For example, with total 30
        // and needStoneNum 50 the shortage page opens; with total 60 the confirm dialog opens. A
        // null result counts as 0.
        StoneInfoManager.requestStoneInfo {
            //回来刷新下
            totalRest = it?.total ?: 0
            if (totalRest < info.needStoneNum) {
                LogUtils.i("未解锁，而且钻石不足,需要：${info.needStoneNum}")
                com.ixbevia.coslove.base.WebUrl.GENERAL_PURCHASE
                    .webParams(key = "type", value = "stoneShortage")
                    .webParams(key = "scences", value = "unlock_album")
                    .let {
                        (mContext as? BaseBindingActivity<*>)?.run {
                            BrowserDialog(this, it).show()
                        }
                    }
            } else {
                doForClickUnlock()
            }
        }
    }

    private fun doForClickUnlock() {
        LogUtils.i("点击解锁")
        ReportManager.reportEvent("click",
            "obj_id" to "privatephoto_unlock_click",
            "obj_type" to "chat")
        // The stone request is sent only after the user confirms. On success, status 2 makes
        // updateUI take the unlocked branch.
        ConfirmConsumeDialog(mContext, totalRest, info.needStoneNum, mCallBack = object : ConfirmConsumeDialog.CallBack {
            override fun cancel() {}
            override fun confirm() {
                LogUtils.i("去请求解锁")
                viewModel?.unlockPictureByStone(info.albumId, object : StoneVM.UnLockCallBack {
                    override fun unLock() {
                        info.status = 2
                        updateUI()
                        mCallBack?.unLock()
                    }
                })
            }

        }).show()
    }

    /**
     * Every call first resets to the locked look, with the real image hidden and the mask shown,
     * so each branch starts from the same state. The unlocked branches then swap the two views.
     */
    internal fun updateUI() {
        binding?.let {
            it.resultImg.visibility = View.INVISIBLE
            it.maskImg.visibility = View.VISIBLE
            when (info.status) {
                0 -> {//未解锁，但不需要月石，显示开通会员即可
                    it.tvUnLockTips.text = "提高亲密度解锁图片"
                    it.llBuyMember.visibility = View.VISIBLE
                    it.btnSaveLayout.visibility = View.GONE
                    it.maskImg.loadImage(info.maskImgUrl)
                }
                1 -> {//未解锁，且可以月石解锁
                    it.llBuyMember.visibility = View.VISIBLE
                    it.ivStone.visibility = View.VISIBLE
                    it.tvUnLockTips.text = "${info.needStoneNum} 解锁图片"
                    it.btnSaveLayout.visibility = View.GONE
                    it.maskImg.loadImage(info.maskImgUrl)
                }
                // Status 3 is decided again on every redraw from current membership: a non-member
                // sees the membership prompt, a member sees the unlocked view.
                3 -> {
                    //开过会员的特殊处理
                    if (!UserManager.getInstance().isMember()) {
                        it.tvUnLockTips.text = "开通会员解锁图片"
                        it.llBuyMember.visibility = View.VISIBLE
                        it.ivStone.visibility = View.GONE
                        it.btnSaveLayout.visibility = View.GONE
                        it.maskImg.loadImage(info.maskImgUrl)
                    } else {
                        showUnlockUI()
                    }
                }
                else -> {//解锁，显示原图+保存按钮
                    showUnlockUI()
                }
            }
        }
    }

    /**
     * The mask stays visible until the real image can replace it. A URL ending in .gif swaps the
     * views at once. Any other URL swaps only when onDrawableSuccess fires, so a failed load
     * leaves the mask showing.
     */
    private fun showUnlockUI() {
        binding?.let {
            it.maskImg.loadImage(info.maskImgUrl)
            it.llBuyMember.visibility = View.GONE
            it.tvUnLockTips.text = "提高亲密度解锁图片"
            it.btnSaveLayout.visibility = View.VISIBLE
            if (info.imgUrl?.endsWith(".gif") == true) {
                it.resultImg.loadImage(info.imgUrl)
                it.resultImg.visibility = View.VISIBLE
                it.maskImg.visibility = View.INVISIBLE
            } else {
                it.resultImg.loadImage(info.imgUrl) {
                    if (info.imgUrl?.endsWith(".webp") == true) {
                        webpGif()
                    }
                    if (info.imgUrl?.endsWith(".gif") == true) {
                        asGif()
                    }
                    onDrawableSuccess { _ ->
                        it.resultImg.visibility = View.VISIBLE
                        it.maskImg.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * The image is downloaded into the app sandbox and then copied out by saveImage; an empty or
     * null URL stops here with a toast.
     */
    internal fun downloadImage() {
        if (info.imgUrl.isNullOrEmpty()) {
            ToastUtils.show("图片不存在，请重试")
            return
        }
        // The suffix comes from the URL ending, with .jpg as the fallback. For example, "a/b.png"
        // gives ".png", and "a/b.jpeg" gives ".jpg".
        val suffix = if (info.imgUrl?.endsWith(".webp") == true) {
            ".webp"
        } else if (info.imgUrl?.endsWith(".gif") == true) {
            ".gif"
        } else if (info.imgUrl?.endsWith(".png") == true) {
            ".png"
        } else {
            ".jpg"
        }
        // Naming by the MD5 of the URL gives the same URL the same sandbox path each time.
        val fileName = "IMG_"+ MD5Utils.toMD5(info.imgUrl) + suffix
        val savePath = AppDirUtils.getSandboxPath(".image") + "/" + fileName
        val file = File(savePath)
        // The false argument makes FileDownloader treat savePath as a file path, not a directory.
        // Only completed acts; every other callback does nothing, so a failed download gives no
        // feedback.
        FileDownloader.getImpl().create(info.imgUrl).setPath(savePath, false)
            .setCallbackProgressTimes(300)
            .setMinIntervalUpdateSpeed(400)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun completed(task: BaseDownloadTask?) {
                    saveImage(file, suffix)
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun error(task: BaseDownloadTask?, e: Throwable?) {}

                override fun warn(task: BaseDownloadTask?) {}
            })
            .start()

    }

    //分享到微信
    private fun shareToWeChat(){
        // The loading dialog stays until the share callback reports success or failure.
        loadingDialog = LoadingDialog(context).apply {
            show("分享中...")
        }
        ShareHelper.from()
            .setShareCallback(object : ShareCallback{
                override fun onShareSuccess() {
                    // The loading dialog is dismissed only while this dialog is still showing.
                    if(isShowing){
                        loadingDialog?.dismiss()
                    }
                }

                override fun onStareFail(code: Int, msg: String) {
                    if(isShowing){
                        loadingDialog?.dismiss()
                    }
                }

            })
            .lifecycle(this)
            .setPlatform("weixin")
            .setShareType("3")
            .setImageUrl(info.imgUrl ?: "")
            .share()
    }

    /**
     * The copy is named by the current time in milliseconds, so each save gets a new name even for
     * the same image. The copy's completion callback does nothing.
     */
    internal fun saveImage(file: File, suffix: String){
        val fileName = "IMG_"+System.currentTimeMillis() + suffix
        MediaUtils.copyFile(
            file.absolutePath,
            fileName
        ) { }
    }

    /**
     * Delivered on the main thread, because focusChangeToRefreshUnlock touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        if (event?.key == "KEY_PAY_SUCCESS") {
            focusChangeToRefreshUnlock()
        }
    }

    /**
     * Tells the owner that the album was unlocked, by either stones or membership.
     */
    fun interface UnLockCallBack {
        fun unLock()
    }

    /**
     * Unregistering here ends event delivery for this dialog. After a share,
     * InviteCommentsDialogManager decides whether to show its comment prompt for the "chat" scene.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        EventBusUtils.unregister(this)
        if(isDoShare){//执行了分享操作，判断是否需要弹邀请评论弹窗
            InviteCommentsDialogManager.checkShowDialog("chat")
        }
    }

    /**
     * Does the same work as onDismiss when the dialog is cancelled.
     */
    override fun onCancel(dialog: DialogInterface?) {
        EventBusUtils.unregister(this)
        if(isDoShare){//执行了分享操作，判断是否需要弹邀请评论弹窗
            InviteCommentsDialogManager.checkShowDialog("chat")
        }
    }
}
