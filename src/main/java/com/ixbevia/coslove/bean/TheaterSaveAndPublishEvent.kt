/*
 * Class with no members, so its instances hold no state.
 */
package com.ixbevia.coslove.bean

class TheaterSaveAndPublishEvent {
}
