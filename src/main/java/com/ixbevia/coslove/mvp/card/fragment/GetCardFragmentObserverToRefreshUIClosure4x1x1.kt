/*
 * Supplies a shared callback that does nothing when invoked.
 */
package com.ixbevia.coslove.mvp.card.fragment

internal object GetCardFragmentObserverToRefreshUIClosure4x1x1 : () -> Unit {
	override fun invoke() {
		// Intentionally does nothing.
	}
}
