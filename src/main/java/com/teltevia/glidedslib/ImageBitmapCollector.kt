package com.teltevia.glidedslib

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector

class ImageBitmapCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    // Each upstream value is a Deferred; wait for its result and pass that downstream
    override suspend fun emit(value: T) {
        // A non-Deferred value throws ClassCastException; a failed Deferred rethrows here.
        collector.emit((value as Deferred<*>).await() as T)
    }

}
