package com.ixbevia.coslove.manager.leakcanary

import com.ixbevia.coslove.feature.sls.LogSlsInfo
import com.ixbevia.coslove.utils.KLog
import leakcanary.EventListener
import leakcanary.EventListener.Event
import shark.HeapAnalysisSuccess
import shark.Leak
import shark.LeakTrace
import shark.LibraryLeak
import java.net.URLEncoder

/**
 * LeakCanary内存泄露上报.
 */
class RecordToService: EventListener {

    /**
     * Only successful analyses are reported; failed analyses and all other events are ignored.
     */
    override fun onEvent(event: Event) {
        if (event is Event.HeapAnalysisDone.HeapAnalysisSucceeded) {
            record(event.heapAnalysis)
        }
    }

    fun record(heapAnalysis: HeapAnalysisSuccess) {
        val allLeaks = heapAnalysis.allLeaks.toList()
        val allLeakTraces = arrayListOf<Pair<Leak, LeakTrace>>()
        for (leak in allLeaks) {
            allLeakTraces.addAll(leak.leakTraces.map {
                leak to it
            })
        }
        if (allLeakTraces.isNotEmpty()) {
            // Each trace of a leak is reported on its own, so a leak with three traces produces
            // three records that repeat the same header and leak lines.
            for ((leak, leakTrace) in allLeakTraces) {
                val stringBuilder = StringBuilder()
                addHeapAnalysis(stringBuilder, heapAnalysis)
                addLeak(stringBuilder, leak)
                addLeakTrace(stringBuilder, leakTrace)
                val leakMsg = stringBuilder.toString()
                val leakShortDescription = leak.shortDescription
                // A trace is dropped if any of these names occurs anywhere in the built text,
                // including the metadata and library-leak lines as well as the trace itself.
                if (!(stringBuilder.contains("PluginActivityWrapper") || stringBuilder.contains(
                        "EasyAdvInstall"
                    ) || stringBuilder.contains("CalreTraADN") || stringBuilder.contains(
                        "android.widget.Toast"
                    ) || stringBuilder.contains("ConnectivityManager") || stringBuilder.contains(
                        "LoginActivity"
                    ) || stringBuilder.contains("DownloadNotificationService") || stringBuilder.contains(
                        "BrowserActivity"
                    ))
                ) {
                    KLog.i("LeakCanary", "内存泄露: $leakShortDescription \n$leakMsg")
                    LogSlsInfo().apply {
                        // The body is URL-encoded, so its newlines and the full-width colons
                        // become percent escapes; only the short description stays readable.
                        msg = "Memory leak Android: $leakShortDescription.   \n ${URLEncoder.encode(
                            leakMsg,
                            "utf-8"
                        )}"
                    }.track()
                }
            }
        }
    }

    private fun addHeapAnalysis(stringBuilder: StringBuilder, heapAnalysis: HeapAnalysisSuccess) {
        // Of the metadata, only keys containing "Build.MANUFACTURER" are written, one "key：value"
        // line each.
        heapAnalysis.metadata.forEach { (key, value) ->
            if (key.contains("Build.MANUFACTURER")) {
                stringBuilder.append("$key：").append(value).append("\n")
            }
        }
    }

    private fun addLeak(stringBuilder: StringBuilder, leak: Leak) {
        // Written for every leak, so each record states whether it is a library leak.
        stringBuilder.append("libraryLeak：").append(leak is LibraryLeak).append("\n")

        if (leak is LibraryLeak) {
            stringBuilder
                .append("libraryLeakPattern：").append(leak.pattern.toString()).append("\n")
                .append("libraryLeakDescription：").append(leak.description).append("\n")
        }
    }

    private fun addLeakTrace(stringBuilder: StringBuilder, leakTrace: LeakTrace) {
        stringBuilder.append("leakTrace：").append(leakTrace.toString()).append("\n")
    }
}
