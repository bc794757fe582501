/*
 * Base for full-screen dialog fragments whose binding type VB is resolved from the subclass's
 * generic argument. onViewCreated calls getBundleData and then initView. show returns early on a
 * destroyed manager and sets the shared BaseDialog.isDialogShow flag, which onDestroy clears. Both
 * dismiss and cancel run the dismiss listener.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.dylanc.viewbinding.base.ViewBindingUtil

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    private var _binding: VB? = null
    protected val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    val binding: VB?
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_full_screen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is reused for as long as the fragment lives and is cleared only in
        // onDestroy.
        if (_binding == null) {
            _binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container,false)
        }
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleData()
        initView(savedInstanceState)
    }

    protected open fun getBundleData() {}

    abstract fun initView(savedInstanceState: Bundle?)

    override fun show(manager: FragmentManager, tag: String?) {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN&&
            manager.isDestroyed){
            return
        }
        try {
            // Queues removal of this instance before super.show adds it. Any exception here is
            // caught and logged.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag)
            BaseDialog.isDialogShow = true
            // Runs only when super.show did not throw.
            showListener?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var dismissListener: (() -> Unit)? = null

    private var showListener: (() -> Unit)? = null

    override fun dismiss() {
        // The listener runs even when the activity is gone and super.dismiss is skipped.
        // runCatching swallows errors from either call.
        runCatching {
            if (activityIsAlive(activity)) {
                super.dismiss()
            }
            dismissListener?.invoke()
        }
    }

    fun setOnDismissListener(block: () -> Unit) {
        this.dismissListener = block
    }

    fun setOnShowListener(block: () -> Unit) {
        this.showListener = block
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancel also notifies the dismiss listener, so callers see one callback for both ways of
        // closing.
        this.dismissListener?.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        BaseDialog.isDialogShow = false
        _binding = null
    }
}
