/* The backend stand-in's outside-service area: push (the device token report at the message centre's host, which
   Constants.API.REGISTER_CLIENTINFO names, and /app/v1/pushCallback) and telemetry (the report host's events, which
   ReportManager posts gzipped, and /app/v1/track), the log library's upload tasks (the seed's `logTasks`, handed out
   by /task/v1/get until a zip for them arrives at /task/v1/upload, whose bytes are kept) and the SLS error log's
   web tracking (GET with the entry in its query). What arrives is kept under `records(kind)`. */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.time.LocalDate
import java.util.Base64
import java.util.zip.GZIPInputStream

/** What the app sent to the outside services, by kind ("pushTokens", "pushCallbacks", "events", "tracks", "logUploads", "errorLogs"). */
fun BackendStandIn.records(kind: String): JsonArray = synchronized(this) {
    val all = state.getAsJsonObject("serviceRecords") ?: JsonObject().also { state.add("serviceRecords", it) }
    all.getAsJsonArray(kind) ?: JsonArray().also { all.add(kind, it) }
}

fun BackendStandIn.servicesRoutes() {
    /** The push service's device token, with the member it belongs to (empty before sign-in). */
    route("/message/app/device/token/report") { call ->
        records("pushTokens").add(call.params.deepCopy())
        true
    }
    route("/app/v1/pushCallback") { call ->
        records("pushCallbacks").add(call.str("memberId").orEmpty())
        true
    }

    /** The report host's events: `data_list` is a gzipped JSON list of events in Base64. */
    route("/") { call ->
        val data = call.str("data_list") ?: throw BackendStandIn.Refused(400, "no data_list")
        val raw = Base64.getDecoder().decode(data)
        val json = if (call.str("gzip") == "1") GZIPInputStream(ByteArrayInputStream(raw)).readBytes() else raw
        JsonParser.parseString(String(json, Charsets.UTF_8)).asJsonArray.forEach { records("events").add(it) }
        true
    }
    route("/app/v1/track") { call ->
        records("tracks").add(JsonObject().apply {
            addProperty("type", call.str("type").orEmpty())
            addProperty("memberId", userOfToken(call.headers["auth-token"])?.get("memberId")?.asString.orEmpty())
        })
        true
    }

    /**
     * The log tasks not yet done: each seed task asks for the logs of its last `days` days up to tomorrow
     * (yyyy-MM-dd, as the library compares them).
     */
    route("/task/v1/get") { _ ->
        val today = LocalDate.now()
        JsonObject().apply {
            addProperty("cacheDays", 7)
            addProperty("fileMaximum", 8388608L)
            add("tasks", JsonArray().apply {
                state.getAsJsonArray("logTasks").map { it.asJsonObject }.filter { it.get("done")?.asBoolean != true }.forEach { task ->
                    add(JsonObject().apply {
                        addProperty("taskId", task.get("taskId").asString)
                        addProperty("startTime", today.minusDays(task.get("days").asLong).toString())
                        addProperty("endTime", today.plusDays(1).toString())
                    })
                }
            })
        }
    }
    /** A task's zip (or an empty part when the device has no logs for it): kept, and the task is done. */
    route("/task/v1/upload") { call ->
        val task = state.getAsJsonArray("logTasks").map { it.asJsonObject }.firstOrNull { it.get("taskId").asString == call.str("taskId") }
            ?: throw BackendStandIn.Refused(404, "no such task")
        val file = call.files["file"] ?: throw BackendStandIn.Refused(400, "no file")
        records("logUploads").add(JsonObject().apply {
            addProperty("taskId", call.str("taskId"))
            addProperty("userId", call.str("userId"))
            addProperty("filename", file.fileName)
            addProperty("fileMd5", call.str("fileMd5"))
            addProperty("size", file.bytes.size)
            addProperty("url", serve(file.fileName, file.contentType, file.bytes))
        })
        task.addProperty("done", true)
        true
    }

    /** The SLS error log's web tracking: each entry arrives as the query of a GET. */
    route("/logstores/monitor_app_error_log/track") { call ->
        records("errorLogs").add(call.params.deepCopy())
        true
    }
}
