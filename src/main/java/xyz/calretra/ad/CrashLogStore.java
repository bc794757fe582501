/*
 * Reads and clears the crash logs stored for a position as a JSON array of message and time
 * objects. The class-wide lock keeps two callers from both getting the same logs.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Crash logs stored per position until they are reported; loading them empties the store.
 */
final class CrashLogStore {

    private static final String FILE = "asnp_crash";

    private CrashLogStore() {
    }

    static synchronized List<CrashLog> loadCrashLogs(Context context, String posId) {
        String text = StorageHelper.getString(context, FILE, posId, "");
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The store is emptied before parsing, so text that cannot be parsed is cleared too, and
        // the method returns null.
        StorageHelper.putString(context, FILE, posId, "");
        List<CrashLog> logs = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Missing fields become an empty message and time 0.
                logs.add(new CrashLog(item.optString("message"), item.optLong("time")));
            }
        } catch (JSONException e) {
            return null;
        }
        return logs;
    }
}
