/*
 * Shows a loading dialog that cannot be closed by tapping outside it. The dialog switches from a
 * loading panel to a finish panel, then dismisses itself and runs the callback. For the two titles
 * checked in onCreate, this sequence runs on a timer. For any other title, it waits until
 * showFinishState is called.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.utils.kt.setUpDialogWindow

class ChatLoadingDialog(
    context: Context,
    private val titleText: String,
    private val resultText: String? = null,
    val callback: () -> Unit
) : BaseDialog(context, R.style.dialog_privacy) {

    /**
     * These views are looked up in onCreate, so they stay null until the dialog is shown. A call
     * to showFinishState before then changes nothing and never dismisses.
     */
    private var finishView: LinearLayout? = null
    private var loadingView: LinearLayout? = null
    private var resultTitle: TextView? = null


    init {
        window?.setUpDialogWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reset_figure_loading)
        setCanceledOnTouchOutside(false)
        loadingView=findViewById(R.id.loadingView)
        finishView=findViewById(R.id.finishView)
        val title = findViewById<TextView>(R.id.title)
        resultTitle = findViewById<TextView>(R.id.resultTitle)
        title.text = titleText
        // A null or empty resultText leaves the layout's own result text in place.
        if (!resultText.isNullOrEmpty()){
            resultTitle?.text=resultText
        }
        // 重启或创建时，2秒后自动切换为完成状态
        if (titleText == "重启中…" || titleText == "创建中…") {
            // The loading panel shows for 2000 ms and the finish panel for 1000 ms, so dismiss and
            // the callback run about 3 s after onCreate.
            loadingView?.postDelayed({
                loadingView?.visibility = View.GONE
                finishView?.visibility = View.VISIBLE
                finishView?.postDelayed({
                    dismiss()
                    callback.invoke()
                }, 1000) // 加载完成状态显示 1 秒后再关闭
            }, 2000)
        }
    }

    fun showFinishState() {
        if (!resultText.isNullOrEmpty()){
            resultTitle?.text=resultText
        }
        // 切换到加载完成状态
        loadingView?.visibility = View.GONE
        finishView?.visibility = View.VISIBLE
        // The callback runs after dismiss, one second after the switch to the finish panel.
        finishView?.postDelayed({
            dismiss()
            callback.invoke()
        }, 1000) // 完成状态展示 1 秒后再关闭
    }
}
