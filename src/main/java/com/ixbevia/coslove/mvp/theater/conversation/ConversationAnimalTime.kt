/*
 * Holds two fixed Long durations shared by conversation code.
 */
package com.ixbevia.coslove.mvp.theater.conversation

object ConversationAnimalTime {

    val dialogAnimalTime = 150L
    val roleAnimalTime = 250L

}
