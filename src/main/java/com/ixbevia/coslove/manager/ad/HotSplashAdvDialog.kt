/*
 * Full-screen dialog that hosts a hot-start splash ad. The constructor makes the window fill the
 * screen, and onCreate inflates the layout and looks up the two ad containers. show() then passes
 * them to the caller's onShow callback. Both dismissing and cancelling end in the caller's
 * onDismiss callback, so the caller learns the ad closed either way.
 */
package com.ixbevia.coslove.manager.ad

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.utils.KLog

class HotSplashAdvDialog(context: Context, private val onShow: (LinearLayout?, ViewGroup) -> Unit, private val onDismiss: () -> Unit) :
    BaseDialog(context, R.style.fragment_dialog_full_screen_no_bg), DialogInterface.OnDismissListener,
    DialogInterface.OnCancelListener {

    private var adContainer: FrameLayout? = null
    private var adLayout: LinearLayout? = null
    private var TAG = "AdvControl"

    init {
        window?.run {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            decorView.setPadding(0, 0, 0, 0)
            var lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            // On API 28 and later, the window may draw into the display cutout on short edges. The
            // layout flags also let content extend under the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp = attributes
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                attributes = lp
                decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
            attributes = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Touches outside the ad must not close it.
        this.setCanceledOnTouchOutside(false)
        setOnDismissListener(this)
        setOnCancelListener(this)
        //广告容器
        adContainer = findViewById(R.id.adContainer)
        adLayout = findViewById(R.id.adLayout)
    }

    override fun show() {
        // super.show() comes first because it triggers onCreate on first display, which fills
        // adContainer and adLayout.
        super.show()
        KLog.i(TAG, "真的show热启动广告")
        // onShow runs only when adContainer was found, and any exception it throws is swallowed so
        // the dialog stays up.
        runCatching {
            adContainer?.let { onShow.invoke(adLayout, it) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismiss.invoke()
    }

    /**
     * Cancel reports through the same callback as dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        onDismiss.invoke()
    }
}
