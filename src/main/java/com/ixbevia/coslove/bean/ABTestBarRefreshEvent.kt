/*
 * Empty open event class that has only a no-argument constructor.
 */
package com.ixbevia.coslove.bean

open class ABTestBarRefreshEvent {

    constructor()
}
