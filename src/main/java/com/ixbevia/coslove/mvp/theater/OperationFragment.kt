/*
 * Watches operationLd on the activity-scoped TheaterViewModel and reacts only to the value 3. On
 * that value it removes the child fragment held in currentStageFragment and clears the reference.
 */
package com.ixbevia.coslove.mvp.theater

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.databinding.FragmentTheaterOperationBinding
import com.ixbevia.coslove.mvp.theater.operation.BaseOperationFragment
import com.ixbevia.lib.common.ui.BaseBindingFragmentX

class OperationFragment : BaseBindingFragmentX<FragmentTheaterOperationBinding>() {

    private var viewModel: TheaterViewModel? = null

    override fun initView(savedInstanceState: Bundle?) {
        // A failure leaves viewModel null, so no observer is registered.
        runCatching {
            viewModel = ViewModelProvider(requireActivity()).get(TheaterViewModel::class.java)
        }
        viewModel?.operationLd?.observe(this) {
            if (it == null) {
                return@observe
            }
            // Every value other than 3 is ignored.
            when (it) {
                3 -> {
                    closeStageFragment()
                }
                else -> {
                }
            }
        }
    }

    private var currentStageFragment: BaseOperationFragment<*>? = null
    private fun closeStageFragment() {
        currentStageFragment?.also {
            runCatching {
                // Commits even after state has been saved. The removal can then be lost if the
                // activity restores that state.
                childFragmentManager.beginTransaction()
                    .remove(it).commitAllowingStateLoss()
                // Cleared only if the transaction did not throw, so after a failure the fragment
                // is still referenced for a later attempt.
                currentStageFragment = null
            }
        }
    }
}
