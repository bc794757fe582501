/*
 * Holds chat settings; inspiredReplay is an integer that defaults to 0.
 */
package com.ixbevia.coslove.bean

class ChatConfig {

    /**
     * inspiredReplay : 0
     */

    var inspiredReplay = 0
}
