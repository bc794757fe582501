/*
 * Gives IStageComponent empty keyboard callbacks so subclasses override only what they need.
 */
package com.ixbevia.coslove.mvp.theater.component

abstract class StageComponent : IStageComponent {

    override fun onKeyboardShow(height: Int) {
    }

    override fun onKeyboardHide() {
    }
}
