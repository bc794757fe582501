/*
 * Provides Kotlin and Java entry points that build a JSONObject from an event name, obj_id,
 * obj_type and alternating key/value strings, then pass it to ReportManager.reportEvent.
 */
@file:JvmName("ReportManagerKt")

package com.ixbevia.coslove.manager.report

import android.util.Log

import org.json.JSONObject

fun String.reportEvent(objId: String, objType: String,keys:Array<String?>?=null) {
    val json=JSONObject()
    json.put("obj_id",objId)
    json.put("obj_type",objType)
    if (!keys.isNullOrEmpty()){
        // Keys must come in key/value pairs, and an odd count drops the whole event without
        // reporting it.
        if (keys.size%2!=0){
            return
        }
        var index=0
        while (index<keys.size){
            val key=keys[index] ?: ""
            val value=keys[index+1] ?: ""
            json.put(key,value)
            index+=2
        }
    }
    Log.i("ReportManager", "event=${this} value=${json}")
    ReportManager.reportEvent(this,json)
}

/**
 * The distinct JVM names stop the vararg and array overloads from clashing, since both compile to
 * a String array parameter.
 */
@JvmName("reportEventVararg")
fun reportEvent(eventId: String, stepId: String, pageName: String, vararg params: String?) {
    eventId.reportEvent(stepId, pageName, arrayOf(*params))
}

@JvmName("reportEventArray")
fun reportEvent(eventId: String, stepId: String, pageName: String, params: Array<String?>?) {
    eventId.reportEvent(stepId, pageName, params)
}
