/*
 * Declares hideGuide and goBackMomentsChatAct, two callbacks that take no arguments and return
 * nothing.
 */
package com.ixbevia.coslove.mvp.heartheater.control

interface ITheaterEndListener {
    fun hideGuide()
    fun goBackMomentsChatAct()
}
