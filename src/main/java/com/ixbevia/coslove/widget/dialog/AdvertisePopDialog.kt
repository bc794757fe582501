/*
 * Full-screen, centered advertising popup built from a CosloveAppPopup. getView inflates and wires
 * the layout and sizes the image from the popup's width and height. Showing the popup and clicking
 * the image each report an event with the popup id. show also raises the daily show count through
 * MainActivityDialogQueueManager. Popups of type stone set the private showGetStonePop flag to 1
 * when the view is built and back to 0 when closed with the close button.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.CosloveAppPopup
import com.ixbevia.coslove.databinding.DialogAdvertisePopBinding
import com.ixbevia.coslove.dialogqueue.MainActivityDialogQueueManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.UIUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.toUrlDecode
import com.ixbevia.lib.common.utils.CommonDataManager
import com.ixbevia.lib.common.utils.UIUtils
import com.teltevia.glidedslib.loadImage

/**
 * description ： 引导广告弹窗
 */
class AdvertisePopDialog(context: Context, private val data: CosloveAppPopup):BaseDialog(context, R.style.dialog_privacy) {
    private var binding: DialogAdvertisePopBinding? = null
    override fun getPriority(): Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow()?.setGravity(Gravity.CENTER)
        getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)
    }


    override fun getView(parent: ViewGroup?): View {
        val mView = layoutInflater.inflate(R.layout.dialog_advertise_pop,null)
        // binding must be set before initView and initListener run, since both do nothing while it
        // is null.
        binding = DialogAdvertisePopBinding.bind(mView)
        initView()
        initListener()
        return mView
    }

    private fun initView() {
        binding?.let {
            ReportManager.reportEvent("page_view",
                "obj_id" to "popup_uv",
                "obj_type" to "discovery",
                "promotion_id" to data.id.toString()
            )
            // equals on the nullable type gives false when contentObj or its type is null.
            if(data.contentObj?.type.equals("stone")){
                CommonDataManager.getInstance().setPrivateData("stone","showGetStonePop","1")
            }
            //这里算下图片的大小
            val lp = it.ivAdvertise.layoutParams
            val mWidth = data.contentObj?.width ?: 0
            val mHeight = data.contentObj?.height ?: 0
            // Both sides must be positive. Otherwise the layout's own height stays, and division
            // by zero is avoided.
            if (mWidth > 0 && mHeight > 0) {
                // Keeps the image's aspect ratio over the screen width less getDimenBySW(30). With
                // a 1020 result and a 600x300 image, (1020 * 300) / 600 = 510. The integer
                // division truncates.
                lp.height = ((UIUtils.getScreenWidth(context) - UIUtil.getDimenBySW(30)).toInt() * mHeight) / mWidth
            }
            it.ivAdvertise.layoutParams = lp
            it.ivAdvertise.loadImage(data.contentObj?.img)
        }
    }

    private fun initListener() {
        binding?.let {
            it.ivAdvertise.setOnClickListener {
                ReportManager.reportEvent("click",
                    "obj_id" to "popup_click",
                    "obj_type" to "discovery",
                    "promotion_id" to data.id.toString()
                )
                data.contentObj?.url?.let {
                    // The url is decoded before routing. The dialog closes whether or not a url
                    // exists.
                    var url = it.toUrlDecode()
                    Router.go(url)
                }
                this.dismiss()
            }
            it.ivClose.setOnClickListener {
                if(data.contentObj?.type.equals("stone")){
                    LogUtils.i("是月石弹窗，点关闭要重置掉给h5的key")
                    CommonDataManager.getInstance().setPrivateData("stone","showGetStonePop","0")
                }
                this.dismiss()
            }
        }
    }

    override fun show() {
        super.show()
        MainActivityDialogQueueManager.addDayDialogShowCount(data)
    }
}
