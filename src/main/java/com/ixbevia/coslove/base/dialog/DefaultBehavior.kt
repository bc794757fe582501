/*
 * Builds a standard dialog with title, message, left, right, center and close controls on top of
 * CommonBehavior. createView inflates layout_base_default_dialog and stores its child views in
 * fields. It then replaces the base layout's children with that view and paints the card and
 * buttons with ShapeBuilder drawables. getDialogLayout hands those stored views to the
 * DialogLayout, so createView must run first or every setter receives null.
 */
package com.ixbevia.coslove.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixbevia.coslove.R
import com.teltevia.autoxmlib.dsl.ShapeBuilder

/***
 * 通用Dialog
 */
class DefaultBehavior(styleDefault: Int = -1, dimColor: String? = "#B3000000") :
    CommonBehavior(styleDefault, dimColor) {

    /**
     * Filled by createView and read by getDialogLayout; each stays null until createView runs, or
     * if the layout has no view with that id.
     */
    private var dialogTitle: TextView? = null
    private var dialogContent: TextView? = null
    private var btnLeft: TextView? = null
    private var btnRight: RelativeLayout? = null
    private var btnRightIcon: ImageView? = null
    private var btnRightText: TextView? = null
    private var btnClose: View? = null
    private var btnCenter: TextView? = null

    override fun createView(
            creatingContext: Context, dialogWindow: Window, layoutInflater: LayoutInflater, dialog: Dialog): ViewGroup {
        val dialogLayout = super.createView(creatingContext, dialogWindow, layoutInflater, dialog)
        val default = layoutInflater.inflate(R.layout.layout_base_default_dialog, null, false) as ViewGroup
        // Must exist in layout_base_default_dialog, because its background is set below without a
        // null check.
        val dialogRoot = default.findViewById<LinearLayout>(R.id.dialogLayout)
        dialogTitle = default.findViewById(R.id.dialogTitle)
        dialogContent = default.findViewById(R.id.dialogContent)
        btnLeft = default.findViewById(R.id.btnLeft)
        btnRight = default.findViewById(R.id.btnRight)
        btnRightIcon = default.findViewById(R.id.btnRightIcon)
        btnRightText = default.findViewById(R.id.btnRightText)
        btnClose = default.findViewById(R.id.ivClose)
        btnCenter = default.findViewById(R.id.btnCenter)
        // Clears whatever the base layout inflated, so the default content becomes its only child.
        dialogLayout.removeAllViews()
        dialogLayout.addView(default)
        dialogRoot.background = ShapeBuilder().apply{
            solid("#FFFFFF")
            corner(16f)
        }.build()
        // The left button is outlined, with a white fill and a grey 1f stroke, while the right and
        // center buttons are filled purple; all three use the same 44f corner radius.
        btnLeft?.background = ShapeBuilder().apply{
            solid("#FFFFFF")
            corner(44f)
            stroke("#ACACC3",1f)
        }.build()
        btnRight?.background = ShapeBuilder().apply{
            solid("#5D2BF2")
            corner(44f)
        }.build()
        btnCenter?.background = ShapeBuilder().apply{
            solid("#5D2BF2")
            corner(44f)
        }.build()
        return dialogLayout
    }

    override fun setBackgroundColor(view: DialogLayout, color: Int) {
        // Ignores the requested color and always passes Color.TRANSPARENT, so the white rounded
        // drawable on dialogRoot is the visible card.
        super.setBackgroundColor(view, Color.TRANSPARENT)
    }

    override fun getDialogLayout(root: ViewGroup): DialogLayout {
        val dialogLayout = super.getDialogLayout(root)
        dialogLayout.setTitleView(dialogTitle)
        dialogLayout.setMessageView(dialogContent)
        dialogLayout.setLeftButton(btnLeft)
        dialogLayout.setBtnCenter(btnCenter)
        dialogLayout.setRightButton(btnRight)
        dialogLayout.setRightButtonIcon(btnRightIcon)
        dialogLayout.setRightButtonText(btnRightText)
        dialogLayout.setBtnClose(btnClose)
        return dialogLayout
    }

}
