/*
 * Shows a full-screen, centred dialog that asks whether the image at filePath should become a
 * public or private background, with the stone reward highlighted in the text. onCreate inflates
 * and binds the layout, then initView builds the loading dialog and reward text before
 * initListener wires the two buttons. Either button calls upLoadBg with its flag. That sends a
 * multipart upload through GlobalRequestManager and, on success, preloads the returned image
 * before handing the result to CallBack.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.bean.ImageBg
import com.ixbevia.coslove.databinding.DialogPublicBgBinding
import com.ixbevia.coslove.http.requester.GlobalRequestManager
import com.ixbevia.coslove.http.requester.ParamsHelper
import com.ixbevia.coslove.http.requester.getChatApi
import com.ixbevia.coslove.utils.ImageUtil
import com.ixbevia.coslove.utils.SpannableStringUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.toWebp
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.UIUtils
import com.hjq.toast.ToastUtils

class PublicBgDialog(
    context: Context,
    private var role: String?,
    private var filePath: String?,
    stoneReward: String? = "0",
    private val callBack: CallBack,
    private val aiGroupId: String?
) : BaseDialog(context, R.style.dialog_privacy) {
    private var binding: DialogPublicBgBinding? = null
    /**
     * Defaults to "0" when omitted; it is used only to fill and highlight the dialog text.
     */
    private val stoneReward: String? = stoneReward
    /**
     * Created in initView and shown or hidden around the upload request.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Touching outside does not cancel, so the user has to choose one of the two buttons.
        setCanceledOnTouchOutside(false)
        val mView: View = layoutInflater.inflate(R.layout.dialog_public_bg, null)
        binding = DialogPublicBgBinding.bind(mView)
        initView()
        initListener()
        setContentView(mView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    private fun initView() {
        loadingDialog = LoadingDialog(context, false)
        binding?.apply {
            // Each "*" in the string resource is replaced by the reward, and that same reward text
            // is then made bold and coloured; with reward "20", "*" becomes a bold purple "20". A
            // null reward becomes the text "null" through toString.
            tvContent.text = SpannableStringUtil(
                UIUtils.getString(R.string.str_public_dialog_content)
                    .replace("*", stoneReward.toString()),
                stoneReward.toString()
            )
                .addBold()
                .addColor("#5D2BF2")
                .result


        }
    }

    private fun initListener() {
        binding?.apply {
            tvPublic.clickWithTrigger {
                upLoadBg(true)
            }
            tvKeepPrivate.clickWithTrigger {
                upLoadBg(false)
            }
        }
    }

    private fun upLoadBg(isPublic: Boolean) {
        // With no file path it returns without a request or callback, and the dialog stays open.
        if (filePath.isNullOrEmpty()) return
        GlobalRequestManager.getInstance().netRequest {
            request {
                val params = HashMap<String, Any>()
                params["isPublic"] = isPublic
                // A null role or aiGroupId is sent as an empty string rather than left out.
                params["role"] = role ?: ""
                params["aiGroupId"] = aiGroupId ?: ""
                // The `!!` cannot throw here because the early return above has already ruled out
                // null.
                getChatApi().uploadBackground(params, ParamsHelper.getFileBodyPart(filePath!!))
            }
            start {
                loadingDialog?.show()
            }
            success {
                LogUtils.i("upload success!!:$it")
                // callBack.success runs only once the returned image URL, converted by toWebp, has
                // been preloaded, so the caller receives a background that is already cached.
                ImageUtil.preLoadImage(
                    AppUtils.getContext(),
                    it?.imgUrl?.toWebp()
                ) {
                    ToastUtils.show("上传成功")
                    LogUtils.i("预加载图片成功")
                    callBack.success(it)
                }

            }
            error {
                ToastUtils.show(it)
                LogUtils.i("upload fail!!${it}")
                callBack.fail()
            }
            // This block dismisses both the loading dialog and this dialog, so the choice cannot
            // be retried from the same instance.
            finish {
                loadingDialog?.dismiss()
                dismiss()
            }
        }
    }

    /**
     * success receives the server's ImageBg, which may be null. fail takes no details because the
     * error is already shown as a toast.
     */
    interface CallBack {
        fun success(bean: ImageBg?)
        fun fail()
    }
}
