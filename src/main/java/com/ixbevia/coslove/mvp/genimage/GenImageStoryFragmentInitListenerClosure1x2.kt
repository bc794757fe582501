/*
 * Watches the story text input: after each edit it shows the length out of 500 and passes the text
 * to the view model.
 */
package com.ixbevia.coslove.mvp.genimage

import android.text.Editable
import android.text.TextWatcher
import com.ixbevia.coslove.databinding.FragmentStoryImageCreateBinding
import com.ixbevia.coslove.utils.kt.orDef

/** Updates the character counter and forwards the input to the view model. */
class GenImageStoryFragmentInitListenerClosure1x2 internal constructor(
    private val binding: FragmentStoryImageCreateBinding,
    private val fragment: GenImageStoryFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as length 0 and gives "0/500". Here the 500 is only shown as
        // text.
        binding.tvCountLimit.text = "${s?.length.orDef(0)}/500"
        fragment.viewmodel?.setUserInput(s?.toString() ?: "")
    }
}
