/*
 * Shows a report dialog with two panels toggled by setting one VISIBLE and the other GONE. In the
 * first panel, each fixed-reason button passes its own type code (3 to 7) and an empty message to
 * the listener, then dismisses. btnRepQT opens the second panel, where free text is checked and
 * submitted as type 8, and btnBlack returns to the first panel. Every click handler ends by
 * passing its view to GravityEngineAutoTrackHelper. If no listener is set, a choice only dismisses
 * the dialog.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.hjq.toast.ToastUtils

class ReportDialog(context: Context) : BaseDialog(context, R.style.dialog_privacy) {
    /**
     * Assigned by the caller before the dialog is used; each report path reads it only at click
     * time, so it can be replaced while the dialog is showing.
     */
    var listener: OnReportListener? = null
    private var reportLayout1: RelativeLayout? = null
    private var reportLayout2: RelativeLayout? = null
    private var btnRepWFSD: TextView? = null
    private var btnRepREBF: TextView? = null
    private var btnRepSQBL: TextView? = null
    private var btnRepYSXX: TextView? = null
    private var btnRepNRWQ: TextView? = null
    private var btnRepQT: TextView? = null
    private var btnClose: ImageView? = null
    private var btnBlack: ImageView? = null
    private var reportEdit: EditText? = null
    private var btnSummit: TextView? = null

    init {
        // Runs in the constructor, so the window is configured before onCreate inflates the
        // layout.
        window.setUpDialogWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_report)
        reportLayout1 = findViewById(R.id.reportLayout1)
        reportLayout2 = findViewById(R.id.reportLayout2)
        btnRepWFSD = findViewById(R.id.btnRepWFSD)
        btnRepREBF = findViewById(R.id.btnRepREBF)
        btnRepSQBL = findViewById(R.id.btnRepSQBL)
        btnRepYSXX = findViewById(R.id.btnRepYSXX)
        btnRepNRWQ = findViewById(R.id.btnRepNRWQ)
        btnRepQT = findViewById(R.id.btnRepQT)
        btnClose = findViewById(R.id.btnClose)
        btnBlack = findViewById(R.id.btnBlack)
        reportEdit = findViewById(R.id.reportEdit)
        btnSummit = findViewById(R.id.btnSummit)
        // Closing drops nothing: any text already typed in reportEdit stays for the next time this
        // same dialog is shown.
        btnClose?.setOnClickListener { view ->
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        btnRepQT?.setOnClickListener { view ->
            reportLayout1?.visibility = View.GONE
            reportLayout2?.visibility = View.VISIBLE
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        btnBlack?.setOnClickListener { view ->
            reportLayout1?.visibility = View.VISIBLE
            reportLayout2?.visibility = View.GONE
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        btnRepWFSD?.setOnClickListener { view ->
            this@ReportDialog.listener?.onReport(3, "")
            this@ReportDialog.dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        btnRepREBF?.setOnClickListener { view ->
            this@ReportDialog.listener?.onReport(4, "")
            this@ReportDialog.dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        btnRepSQBL?.setOnClickListener { view ->
            this@ReportDialog.listener?.onReport(5, "")
            this@ReportDialog.dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        btnRepYSXX?.setOnClickListener { view ->
            this@ReportDialog.listener?.onReport(6, "")
            this@ReportDialog.dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        btnRepNRWQ?.setOnClickListener { view ->
            this@ReportDialog.listener?.onReport(7, "")
            this@ReportDialog.dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        btnSummit?.setOnClickListener { view ->
            val msg: String = this@ReportDialog.reportEdit?.text.toString().trim()

            // Invalid input shows a toast and returns without dismissing, so the user keeps the
            // typed text; for example, 101 trimmed characters are rejected and exactly 100 pass.
            if (msg.isEmpty()){
                ToastUtils.show("请输入反馈内容")
                GravityEngineAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }else if (msg.length > 100){
                ToastUtils.show("你话太多啦，请压缩到100字内吧！")
                GravityEngineAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }

            // After reporting, the field is cleared and the first panel restored, so reopening
            // this instance starts from the reason list.
            this@ReportDialog.listener?.onReport(8, msg)
            this@ReportDialog.reportEdit?.setText("")
            reportLayout1?.visibility = View.VISIBLE
            reportLayout2?.visibility = View.GONE
            this@ReportDialog.dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda; reportMsg is an empty string for
     * codes 3 to 7 and the trimmed text for code 8.
     */
    fun interface OnReportListener {
        fun onReport(reportType: Int, reportMsg: String?)
    }
}
