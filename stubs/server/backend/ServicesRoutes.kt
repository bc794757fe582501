/* The backend stand-in's outside-service area: push (the device token report at the message centre's host, which
   Constants.API.REGISTER_CLIENTINFO names, and /app/v1/pushCallback) and telemetry (the report host's events, which
   ReportManager posts gzipped, and /app/v1/track). What arrives is kept under `records(kind)`. */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.util.Base64
import java.util.zip.GZIPInputStream

/** What the app sent to the outside services, by kind ("pushTokens", "pushCallbacks", "events", "tracks"). */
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
}
