/*
 * Dialog fragment bound to its canvas-to-video layout, whose initView performs no setup.
 */
package com.ixbevia.coslove.widget.dialog

import android.os.Bundle
import com.ixbevia.coslove.databinding.DialogTestCanvasToVideoBinding

class TestCanvasToVideoDialog : BaseDialogFragment<DialogTestCanvasToVideoBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
    }
}
