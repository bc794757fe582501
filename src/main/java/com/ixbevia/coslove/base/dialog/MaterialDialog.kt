/*
 * Shows a configurable dialog whose theme, root layout, window sizing and show and dismiss hooks
 * come from a DialogBehavior, while this class fills in the title, message, buttons and custom
 * content. The init block builds the root view through the behavior and keeps its DialogLayout in
 * `view`, which every builder method then writes into. Builder methods return the dialog, so calls
 * can be chained before show(). Each button click runs the caller's lambda, dismisses the dialog
 * unless noAutoDismiss() was called, and then reports the click to the tracking helper. show() and
 * dismiss() act only on the main thread and swallow any exception thrown while doing so.
 */
package com.ixbevia.coslove.base.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.isMainThread
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

@SuppressLint("UseCompatLoadingForDrawables")
open class MaterialDialog @JvmOverloads constructor(
    val windowContext: Context,
    val dialogBehavior: DialogBehavior = DefaultBehavior(),
) : BaseDialog(windowContext,dialogBehavior.getThemeRes()) {

    /**
     * Set once in init from the behavior; its child views may each be null, which is why every
     * builder method uses safe calls on them.
     */
    var view: DialogLayout
    /**
     * Filled by the first getBinding() call; later calls return this cached object instead of
     * binding again.
     */
    var viewBinding: ViewBinding? = null

    /**
     * Created on first access; dismiss() cancels it, so coroutines launched here end with the
     * dialog.
     */
    open val viewLifeScope: CoroutineScope by lazy { MainScope() }
    /**
     * Read at click time by each button handler; noAutoDismiss() clears it.
     */
    var autoDismissEnabled: Boolean =true
        internal set
    var cancelOnTouchOutside: Boolean=true
        internal set

    var cancelable: Boolean=true
        internal set
    /**
     * Colour string handed to setUpDialogWindow, both during construction and again by
     * windowBackground().
     */
    var windowBackground: String? ="#B3000000"
    /**
     * When true, onStart() hides the system bars while the dialog is showing.
     */
    var hideNavBar: Boolean=true

    init {
        val layoutInflater =
            LayoutInflater.from(windowContext)
        // The behavior builds the root view with a reference to this dialog and its window; the
        // window is taken as non-null here.
        val rootView: ViewGroup = dialogBehavior.createView(
            creatingContext = windowContext, dialogWindow = window!!,
            layoutInflater = layoutInflater, dialog = this
        )
        setContentView(rootView)
        // The DialogLayout is derived from the root that was just attached, and every builder
        // method depends on it.
        view = dialogBehavior.getDialogLayout(rootView)

        // Applied during construction; a background set later through windowBackground() is
        // applied to the window again.
        invalidateBackgroundColor()
    }


    override fun onStart() {
        super.onStart()
        // With hideNavBar false, the system UI is left as the window already had it.
        if (!hideNavBar) {
            return
        }
        val uiOptions = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        window?.decorView?.systemUiVisibility = uiOptions
        // Re-apply the immersive flags whenever the system bars come back
        window?.decorView?.setOnSystemUiVisibilityChangeListener {
            window?.decorView?.systemUiVisibility = uiOptions
        }
    }

    override fun show() {
        runCatching {
            // Off the main thread the call does nothing and raises no error.
            if (windowContext.isMainThread()) {

                // Constraints are applied before onPreShow and super.show(), so the behavior sizes
                // the window before it appears.
                setWindowConstraints()
                dialogBehavior.onPreShow(this)
                super.show()
                dialogBehavior.onPostShow(this)
            }
        }

    }

    override fun dismiss() {
        runCatching {

            if (windowContext.isMainThread()) {
                // A behavior returning true keeps the dialog open; the return leaves dismiss()
                // itself because runCatching is inline, so the scope is not cancelled either.
                if (dialogBehavior.onDismiss()) return
                hideKeyboard()
                view.clearView()
                super.dismiss()
            }
            // Reached on any thread; called off the main thread, the scope is cancelled while the
            // dialog stays on screen.
            viewLifeScope.cancel()
        }

    }

    /**
     * Runs the configuration block on this dialog, shows it, and returns the dialog.
     */
    fun show(func: MaterialDialog.() -> Unit) = apply {
        func()
        show()
    }

    /**
     * @param func Any function literal
     */
    fun create(func: MaterialDialog.() -> Unit) = apply {
        // Same as show(func), but leaves showing to the caller.
        func()
    }

    /**
     * @param text String?
     * @param textColor Int
     */
    fun title(
        text: String? = null,
        @ColorInt textColor: Int = Color.parseColor("#FF1D1D1D"),
    ) = apply {
        // Null or empty text hides the title view.
        populateText(
            textView = view.titleView,
            text = text,
            textColor = textColor,
        )
    }

    /**
     * @param text CharSequence?
     * @param textColor Int
     */
    fun message(
        text: CharSequence? = null,
        @ColorInt textColor: Int = Color.parseColor("#FF1D1D1D"),
    ) = apply {
        populateText(
            textView = view.messageView,
            text = text,
            textColor = textColor,
        )
    }

    /**
     * Same effect as noLeftButton().
     */
    fun hideLeftButton() {
        view.leftButton?.visibility =  View.GONE

    }

    /**
     * @param text CharSequence?
     * @param click Any function literal
     */
    fun leftButton(
        text:  CharSequence? = null,
        @ColorInt textColor: Int = Color.parseColor("#666666"),
        click: (MaterialDialog.() -> Unit)? = null
    ) = apply {
        val btn = view.leftButton
        // If the text is null or the layout has no left button, nothing changes and no listener is
        // set.
        if (text != null && btn != null) {
            populateText(btn, text, textColor)

            // The lambda runs before the auto-dismiss check, so calling noAutoDismiss() inside it
            // keeps the dialog open for this click and later ones.
            btn.setOnClickListener {
                click?.invoke(this)
                if (autoDismissEnabled) dismiss()
                GravityEngineAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * @param text CharSequence?
     * @param icon drawable resource, -1 for none
     * @param click Any function literal
     */
    fun rightButton(
        text:  CharSequence? = null,
        @ColorInt textColor: Int = Color.parseColor("#ffffff"),
        icon: Int =-1,
        click: (MaterialDialog.() -> Unit)? = null
    ) = apply {
        val btn:RelativeLayout? = view.rightButton
        if (text != null && btn != null) {
            // An icon of -1 hides the icon image; any other value is set as a drawable resource.
            populateRightText(text, textColor,icon)

            btn.setOnClickListener {
                click?.invoke(this)
                if (autoDismissEnabled) dismiss()
                GravityEngineAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
    fun noLeftButton() {
        view.leftButton?.visibility =  View.GONE

    }
    /**
     * @param text CharSequence?
     * @param click Any function literal
     */
    fun centerButton(
        text:  CharSequence? = null,
        @ColorInt textColor: Int = Color.parseColor("#FFFFFF"),
        click: (MaterialDialog.() -> Unit)? = null
    ) = apply {
        val btn:TextView? = view.btnCenter
        if (text != null && btn != null) {
            populateText(btn,text,textColor)
            // A center button replaces both side buttons, but only when its text is non-null and
            // the layout has one.
            view.leftButton?.visibility =  View.GONE
            view.rightButton?.visibility =  View.GONE
            btn.setOnClickListener {
                click?.invoke(this)
                if (autoDismissEnabled) dismiss()
                GravityEngineAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
    /**
     * @param click Any function literal
     */
    fun closeButton(

        click: (MaterialDialog.() -> Unit)? = null
    ) = apply {
        val btn:View? = view.btnClose
         // The close view becomes visible even without a lambda, and a click then only dismisses
         // if auto-dismiss is enabled.
         btn?.setVisibility(View.VISIBLE);
        if (btn != null) {

            btn.setOnClickListener {
                click?.invoke(this)
                if (autoDismissEnabled) dismiss()
                GravityEngineAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }



    fun noRightButton() {
        view.rightButton?.visibility =  View.GONE
    }

    private fun populateRightText( text: CharSequence? = null, @ColorInt textColor: Int,icon: Int = -1) {
        val layout:RelativeLayout? = view.rightButton
        val textView:TextView? = view.rightButtonText
        val mReIcon: ImageView? = view.rightButtonIcon

        // Empty text hides the whole right-button container; rightButton("") reaches this branch
        // because only null is filtered out earlier.
        if (text == null || text.isEmpty()) {
            layout?.visibility = View.GONE
        } else {
            layout?.visibility = View.VISIBLE
            textView?.text = text
            textView?.setTextColor(textColor)
            if (icon!=-1) {
                mReIcon?.setVisibility(View.VISIBLE)
                mReIcon?.setImageResource(icon)
            }else{
                mReIcon?.setVisibility(View.GONE)
            }

        }
    }

    private fun populateText(
        textView: TextView?,
        text: CharSequence? = null,
        @ColorInt textColor: Int,
    ) {
        // Only the text view is hidden, while its parent keeps its current visibility.
        if (text == null || text.isEmpty()) {
            textView?.visibility = View.GONE
        } else {
            val parent = textView?.parent
            (parent as? View)?.visibility = View.VISIBLE
            textView?.visibility = View.VISIBLE
            textView?.text = text
            textView?.setTextColor(textColor)
        }
    }

    fun noAutoDismiss() = apply { autoDismissEnabled = false }

    fun cancelOnTouchOutside(cancelable: Boolean) = apply {
        cancelOnTouchOutside = cancelable
        // The flag is stored and also applied to the underlying Dialog.
        setCanceledOnTouchOutside(cancelable)
    }

    fun cancelable(cancelable: Boolean) = apply {
        this.cancelable = cancelable
        setCancelable(cancelable)
    }

    fun customView( @LayoutRes viewRes: Int? = null, view: View? = null,callback:(MaterialDialog.() -> Unit)? = null)= apply {
        this.view.addCustomView(viewRes, view)
        callback?.invoke(this)
    }

    inline fun <reified B : ViewBinding> getBinding(): B {


        // Reflection calls the binding class's static bind(View) on the first child of `view`; for
        // example, getBinding<FooBinding>() runs FooBinding.bind(view.getChildAt(0)).
        if (viewBinding == null) {
            viewBinding = B::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view.getChildAt(0)) as B
        }
        return viewBinding as B
    }

    private fun setWindowConstraints() {
        // Called only from show(), with the window taken as non-null.
        val window = window!!
        dialogBehavior.setWindowConstraints(
            context = windowContext,
            window = window,
            view = view
        )
    }
    private fun invalidateBackgroundColor() {

        window.setUpDialogWindow(windowBackground)


    }
    /**
     * 背景颜色
     */
    fun  windowBackground(windowBackground: String?): MaterialDialog {
        this.windowBackground=windowBackground
        invalidateBackgroundColor()
        return this
    }

    fun backgroundColor(backgroundColor: Int) = apply {
        // The behavior decides which part of the layout receives the colour.
        dialogBehavior.setBackgroundColor(view, backgroundColor)

    }

    fun <T : View> findViewId(id: Int): T? {
        // Only the custom view is searched, so the result is null when there is no custom view or
        // no match; the cast is unchecked, and a wrong T fails where the result is used.
        val find: View? = getCustomView()?.findViewById(id)
        return find as T?
    }

    fun setText(id: Int, text: String) {
        val find: TextView? = getCustomView()?.findViewById(id)
        find?.text = text
    }

    fun onClick(id: Int, block: (listener: View.OnClickListener, view: View) -> Unit) {
        val find: View? = getCustomView()?.findViewById(id)
        // An anonymous object is used so that the block receives the listener itself along with
        // the clicked view.
        find?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                block(this, v)
            }
        })
    }

    fun onClick(id: Int, block: (view: View) -> Unit) {
        getCustomView()?.findViewById<View>(id)?.setOnClickListener { block(it) }
    }

    fun Int.clickWithTrigger(time: Long = 600, tipMsg:String?=null, block:(view: View)->Unit){
        // Looks the receiver id up in the custom view and passes time, tipMsg and block to the
        // View extension of the same name; nothing happens if no view matches.
        val find: View? = getCustomView()?.findViewById(this)

        find?.clickWithTrigger(time, tipMsg, block=block)

    }



}
