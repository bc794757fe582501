/*
 * Keeps one location handler per caller tag, which is made by the registered delegate and reused
 * on later requests. registerLocationHandler must run before the first request for a new tag, or
 * reading the lateinit delegate throws. Each request stops the tag's current handler before
 * starting again. destroyLocation tears the handler down and drops the tag.
 */
package com.ixbevia.lib.location

/**
 * des 地图定位管理类
 */
class LocationManager private constructor() {

    /**
     * Keyed through the tag's equals and hashCode; an entry stays until destroyLocation removes
     * it.
     */
    private val mapWithOption: HashMap<Any, LocationHandler> = HashMap()

    companion object {
        private lateinit var locationHandler: IHandlerDelegate

        fun registerLocationHandler(handler: IHandlerDelegate) {
            this.locationHandler = handler
        }

        val instance: LocationManager by lazy {
            LocationManager()
        }
    }

    //单次定位
    fun requestLocationOnce(tag: Any, callback: LocationCallback) {
        val handler = getHandler(tag)?.apply { stop() }
                ?: locationHandler.getHandler().apply {
                    mapWithOption[tag] = this
                }
        handler.requestLocationOnce(callback)
    }

    //循环定位
    fun requestLocation(tag: Any, interval: Long, callback: LocationCallback) {
        val handler = getHandler(tag)?.apply { stop() }
                ?: locationHandler.getHandler().apply {
                    mapWithOption[tag] = this
                }
        handler.requestLocation(interval, callback)
    }

    fun getHandler(tag: Any): LocationHandler? {
        return mapWithOption[tag]
    }

    fun stopLocation(tag: Any) {
        getHandler(tag)?.stop()
    }

    fun destroyLocation(tag: Any) {
        getHandler(tag)?.run {
            onDestroy()
            mapWithOption.remove(tag)
        }
    }

}
