/*
 * Passes a finished draw to the view model unless a request, video handling or a disallowed state
 * blocks it.
 */
package com.ixbevia.coslove.mvp.card.fragment

import com.ixbevia.coslove.utils.config.LogUtils

internal class GetCardFragmentIniListenerDrawFinishedClosure2x1(private val fragment: GetCardFragment) : () -> Unit {
	override fun invoke() {
		val vm = fragment.viewModel
		if (vm?.isRequestingGetCard == true) return
		if (vm?.isAllow == false) return
		if (vm?.isHandlerMp4ing == true) return
		// Set before any work, so repeated calls return early.
		vm?.isHandlerMp4ing = true
		LogUtils.i("抬手，请求抽卡")
		fragment.finishDrawAnalysis()
		fragment.viewModel?.onDrawFinish(fragment.type, fragment.fileName ?: return)
	}
}
