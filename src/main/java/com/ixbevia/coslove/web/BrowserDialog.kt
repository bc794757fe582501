package com.ixbevia.coslove.web

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.CloseH5DialogEvent
import com.ixbevia.coslove.databinding.DialogBrowserBinding
import com.ixbevia.coslove.utils.Router
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.widget.titlebar.ITitleBar
import com.ixbevia.lib.web.IBrowserView
import com.ixbevia.lib.web.OnJsReturnVal
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Web page shown as a dialog over the current screen, e.g. the purchase panel. The page is
 * transparent and draws its own panel; it closes by back, an outside touch when allowed, or the
 * page's closeNativeDialog call.
 *
 * Built either with a context and url and shown with [show], or empty, filled by [doLoadUrl] and
 * shown through a FragmentManager.
 */
class BrowserDialog() : DialogFragment(), IBrowserView {

    companion object {
        private const val TAG = "BrowserDialog"
        private const val KEY_URL = "browser_url"
        private const val KEY_CONFIG = "web_dialog_config"
    }

    private var hostContext: Context? = null
    private var webHost: BrowserWebHost? = null
    private var container: FrameLayout? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Only the context is kept in a field, so it is lost when the fragment is re-created. The url
     * goes into arguments, which survive.
     */
    constructor(context: Context, url: String?) : this() {
        hostContext = context
        doLoadUrl(url)
    }

    private val url: String
        get() = arguments?.getString(KEY_URL).orEmpty()

    /**
     * A missing config, or one of the wrong type, falls back to WebDialogConfig.default().
     */
    private val config: WebDialogConfig
        get() = arguments?.getSerializable(KEY_CONFIG) as? WebDialogConfig ?: WebDialogConfig.default()

    /** Whether the dialog window is on screen. */
    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /**
     * Sets the page to show and, optionally, the window settings; call before showing.
     */
    @JvmOverloads
    fun doLoadUrl(url: String?, config: WebDialogConfig? = null) {
        // Existing arguments are kept; a null config leaves any earlier config in place.
        arguments = (arguments ?: Bundle()).apply {
            putString(KEY_URL, url)
            if (config != null) putSerializable(KEY_CONFIG, config)
        }
    }

    /**
     * Called when the dialog goes away, however it was closed.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismissListener = listener
    }

    /**
     * Shows the dialog on the activity of the context it was built with; nothing happens without
     * a url, or when that activity is gone or has saved its state.
     */
    fun show() {
        if (url.isEmpty()) return
        val activity = findActivity(hostContext) ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val fragmentManager = activity.supportFragmentManager
        // Committing after the state is saved would throw, and a dialog already added is not shown
        // again.
        if (fragmentManager.isStateSaved || isAdded) return
        show(fragmentManager, TAG)
    }

    private fun findActivity(context: Context?): FragmentActivity? {
        var current = context
        while (current != null) {
            // Unwraps ContextWrappers until an activity appears; null when there is none.
            if (current is FragmentActivity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only works before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.dialog_privacy)
        // Registered in onCreate and unregistered in onDestroy, so the subscription outlives a
        // destroyed view.
        EventBusUtils.register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val webConfig = config
        dialog.setCanceledOnTouchOutside(webConfig.canceledOnTouchOutside)
        // Set on the fragment, which applies it to the dialog; when false, back only steps through
        // page history.
        isCancelable = webConfig.cancelable
        // Back steps through the page's history first and closes the dialog at its start.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Only ACTION_UP counts, so one press steps back once.
                if (webHost?.goBack() == true) {
                    true
                } else {
                    // Returning false lets the dialog close on back; returning true swallows back
                    // when the dialog is not cancelable.
                    !webConfig.cancelable
                }
            } else {
                false
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val custom = config.customContainer
        return if (custom != null) {
            // A custom layout needs a FrameLayout with id flH5Container, or no page is loaded.
            inflater.inflate(custom, container, false)
        } else {
            DialogBrowserBinding.inflate(inflater, container, false).root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the container no web host is built, and the dialog stays empty.
        val h5Container = view.findViewById<FrameLayout>(R.id.flH5Container) ?: return
        container = h5Container
        val host = BrowserWebHost(this, h5Container)
        webHost = host
        if (url.isNotEmpty()) {
            host.open(url)
        } else {
            // With no url the dialog closes at once; allowing state loss keeps this from throwing
            // after the state is saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val webConfig = config
        val metrics = resources.displayMetrics
        // A transparent window with no decor padding, so only the page's own panel shows.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0)
        // A percent of the screen width, where 0 or less means full width: 1080 px at 80 gives 864
        // px.
        val width = if (webConfig.widthPercent <= 0) WindowManager.LayoutParams.MATCH_PARENT
        else metrics.widthPixels * webConfig.widthPercent / 100
        // The same rule for height: 2400 px at 60 gives 1440 px.
        val height = if (webConfig.heightPercent <= 0) WindowManager.LayoutParams.MATCH_PARENT
        else metrics.heightPixels * webConfig.heightPercent / 100
        window.setLayout(width, height)
        window.setGravity(webConfig.gravity)
        window.setDimAmount(webConfig.dimAmount)
        // The dim flag follows the amount, so 0 removes the dark layer entirely.
        if (webConfig.dimAmount > 0f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // The window resizes so the keyboard does not cover inputs in the page.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onResume() {
        super.onResume()
        // webHost is null when the layout had no container, so these calls are skipped then.
        webHost?.callJs(OnJsReturnVal.RESUME)
    }

    override fun onPause() {
        super.onPause()
        webHost?.callJs(OnJsReturnVal.PAUSE)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including dismissAllowingStateLoss from the page, an error or
        // an event.
        onDismissListener?.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Web views go with the view, while the fragment and its event subscription stay until
        // onDestroy.
        webHost?.destroyAll()
        webHost = null
        container = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBusUtils.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(event: CloseH5DialogEvent) {
        // Every added BrowserDialog closes on this event, not only the top one.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Falls back to the context the dialog was built with, then the app context, so calls made
     * while detached still get a context.
     */
    override fun getContext(): Context = super.getContext() ?: hostContext ?: AppUtils.getContext()

    /**
     * When the view is gone, a fresh detached FrameLayout is returned instead of null.
     */
    override fun getWebContainer(): ViewGroup = container ?: FrameLayout(getContext())

    override fun getTitleBar(): ITitleBar? = null

    override fun onPageFinished(url: String?) {
    }

    override fun onReceivedTitle(title: String?) {
    }

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Returning false means file inputs in the page get no chooser inside the dialog.
        return false
    }

    override fun showLoadingView(show: Boolean) {
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    /**
     * A page that fails to load leaves nothing to see in a transparent dialog, so it closes.
     */
    override fun showErrorView() {
        dismissAllowingStateLoss()
    }

    override fun onNewPage(url: String?) {
        if (url.isNullOrEmpty()) return
        // Opens a full BrowserActivity; the dialog stays open.
        Router.go("/web/BrowserActivity", Bundle().apply { putString(KEY_URL, url) })
    }

    override fun onNewWebView(url: String?, headers: Map<String?, String?>?) {
        if (url.isNullOrEmpty()) return
        webHost?.open(url, headers)
    }

    override fun destroyWebView(webView: WebView?) {
        webHost?.destroy(webView)
        if ((webHost?.webViewCount ?: 0) == 0) {
            // Closing the last web view closes the dialog.
            dismissAllowingStateLoss()
        }
    }

    override fun onPageFinish() {
    }

    override fun openPath(url: String?, bundle: Bundle?) {
        if (url.isNullOrEmpty()) return
        if (bundle != null) Router.go(url, bundle) else Router.go(url)
    }
}
