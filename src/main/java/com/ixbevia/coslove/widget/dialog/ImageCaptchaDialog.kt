/*
 * Shows an image captcha whose picture and request id come from a shared GeeTestRegisterDataBean,
 * and passes the user's actions to an OnImageCodeListener. getView inflates the layout, decodes
 * the bean's base64 image and wires the listeners. Typing keeps mCode in step with the trimmed
 * input, and submit passes the bean and code to the listener only when the code is non-empty.
 * Refresh and showError both show a placeholder and ask the listener for a new image by request
 * id. The caller then calls updateImageCode, which writes the new id and image into the bean, so
 * later submit and refresh calls carry the latest request id.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.GeeTestRegisterDataBean
import com.ixbevia.coslove.bean.ImageCodeDataBean
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.UIUtils
import com.hjq.toast.ToastUtils

class ImageCaptchaDialog(context: Context,val registerBean: GeeTestRegisterDataBean) : BaseDialog(context) {

    private lateinit var mLineView: View
    private lateinit var mEditTextCode: EditText
    private lateinit var mSummit: TextView
    private lateinit var mImageView: ImageView
    private lateinit var mErrorText: TextView
    private lateinit var mCancel: TextView
    private lateinit var mRefresh: ImageView
    /**
     * Holds the trimmed input text; while it is empty, submit only shows a toast.
     */
    private var mCode: String = ""
    override fun getView(parent: ViewGroup?): View {
        val view = View.inflate(context, R.layout.dialog_image_captcha, null)
        mImageView = view.findViewById(R.id.iv_image_code)
        mImageView.setImageBitmap(base64ToBitmap())
        mEditTextCode = view.findViewById(R.id.ed_input_image_code)
        mLineView = view.findViewById(R.id.line_image_code)
        mErrorText = view.findViewById(R.id.tv_err_image_code)
        mSummit = view.findViewById(R.id.tv_summit)
        mRefresh = view.findViewById(R.id.iv_image_code_refresh)
        mCancel = view.findViewById(R.id.tv_cancel)
        setViewListener()
        return view
    }

    interface OnImageCodeListener{
        fun onSummit(registerBean: GeeTestRegisterDataBean, code: String)
        fun onRefresh(requestId:String)
        fun onCancel()
    }

    /**
     * With no listener set, submit, refresh and cancel change only this dialog's own UI.
     */
    var mListener: OnImageCodeListener? = null

    override fun getPriority(): Int {
        return 1
    }

    private fun setViewListener() {
        mSummit.setOnClickListener {
            if (TextUtils.isEmpty(mCode)) {
                ToastUtils.show(AppUtils.getContext().getString(R.string.please_input_correct_code))
                return@setOnClickListener
            }
            mListener?.onSummit(registerBean,mCode)
        }
        mRefresh.setOnClickListener {
            // CENTER_INSIDE fits the placeholder without cropping; updateImageCode switches back
            // to CENTER_CROP for the real captcha.
            mImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            mImageView.setImageResource(R.mipmap.ic_placeholder)
            // A null request id is sent as an empty string.
            mListener?.onRefresh(registerBean.requestId ?: "")
        }
        mCancel.setOnClickListener {
            dismiss()
            mListener?.onCancel()
        }
        mEditTextCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming means whitespace-only input counts as empty; for example, "  ab "
                // becomes "ab".
                mCode = s.toString().trim()
                // Editing clears the red text color and hidden error label that showError sets,
                // and the underline color reflects whether any code is entered.
                mEditTextCode.setTextColor(Color.BLACK)
                mLineView.setBackgroundColor(
                    UIUtils.getColor(if (TextUtils.isEmpty(mCode)) R.color.color_f5f5f5 else R.color.color_fe2515)
                )
                UIUtils.changeVisible(View.INVISIBLE, mErrorText)
            }
        })
    }

     private fun base64ToBitmap(): Bitmap? {
         var bitmap : Bitmap?= null
        try {
            val imgCaptcha = registerBean.imgCaptcha!!
            // The image string is expected as "header,payload", and only the part after the first
            // comma is decoded. A null string, a missing comma or bad base64 throws inside the try
            // and leaves the bitmap null, and undecodable bytes make decodeByteArray return null.
            val code = imgCaptcha.split(",")
            val byteArray = Base64.decode(code[1], Base64.DEFAULT)

            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

        }catch (e: Exception){
            e.printStackTrace()
        }
         return bitmap
    }

    /**
     * A rejected code always triggers a fresh image request as well as the error display, so the
     * user never retries against the old image.
     */
    fun showError() {
        UIUtils.changeVisible(View.VISIBLE, mErrorText)
        mEditTextCode.setTextColor(UIUtils.getColor(R.color.color_ff2d11))
        mImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mImageView.setImageResource(R.mipmap.ic_placeholder)
        mListener?.onRefresh(registerBean.requestId ?: "")
    }

    fun updateImageCode(imageCode: ImageCodeDataBean) {
        // Mutating the shared bean lets the next onSummit and onRefresh pass the new request id.
        registerBean.requestId = imageCode.requestId
        registerBean.imgCaptcha = imageCode.imgCaptcha
        mImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        mImageView.setImageBitmap(base64ToBitmap())
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // mEditTextCode is lateinit, so getView must have run by the time super.onCreate returns;
        // otherwise this line throws UninitializedPropertyAccessException.
        mEditTextCode.requestFocus()
    }

}
