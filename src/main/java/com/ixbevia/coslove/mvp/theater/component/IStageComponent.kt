/*
 * Declares callbacks for keyboard show events, with a height, and hide events.
 */
package com.ixbevia.coslove.mvp.theater.component

interface IStageComponent {

    fun onKeyboardShow(height: Int)
    fun onKeyboardHide()

}
