package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.dialog.PriorityDialog

/**
 * Base of the queued dialogs: the content comes from [getView] and showing goes through the
 * priority queue of [PriorityDialog].
 *
 * @param immersive hides the status and navigation bars while the dialog is shown
 */
abstract class BaseDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = R.style.dialog_privacy,
    private val immersive: Boolean = false,
) : PriorityDialog(context, themeResId) {

    /**
     * Runs in the base constructor, but the `is` checks see the runtime subclass. Dialog keeps one
     * listener of each kind, so a later setOnDismissListener or setOnCancelListener call replaces
     * this one.
     */
    init {
        // Subclasses that implement the listener interfaces get them registered on themselves.
        if (this is DialogInterface.OnDismissListener) {
            setOnDismissListener(this)
        }
        if (this is DialogInterface.OnCancelListener) {
            setOnCancelListener(this)
        }
    }

    /**
     * Builds the content view; called once from onCreate, before a subclass's own onCreate code
     * after super.
     */
    abstract fun getView(parent: ViewGroup?): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No parent exists yet, so subclasses always get null here.
        setContentView(getView(null))
    }

    override fun onStart() {
        super.onStart()
        if (!immersive) {
            return
        }
        // Set in onStart, so the flags are applied again each time the dialog is shown.
        val uiOptions = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // With IMMERSIVE_STICKY, a swipe shows the bars only for a while.
        window?.decorView?.systemUiVisibility = uiOptions
        // Bars brought back by a swipe are hidden again.
        window?.decorView?.setOnSystemUiVisibilityChangeListener {
            window?.decorView?.systemUiVisibility = uiOptions
        }
    }
}
