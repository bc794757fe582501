/*
 * Event payload pairing a string key with optional typed data, and it is serializable.
 */
package com.ixbevia.coslove.base.bus

import java.io.Serializable

class EventBusBean<T>(val key: String ,val data:T? = null) : Serializable {
    
}
