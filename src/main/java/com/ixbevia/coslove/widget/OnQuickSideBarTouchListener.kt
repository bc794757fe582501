/*
 * Receives side bar callbacks: the chosen letter with its position and y, and whether a touch is
 * in progress.
 */
package com.ixbevia.coslove.widget

interface OnQuickSideBarTouchListener {
    fun onLetterChanged(letter: String, position: Int, y: Float)
    fun onLetterTouching(touching: Boolean)
}
