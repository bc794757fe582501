/*
 * Tracks one space's session timing on the elapsed-realtime clock: the start time fixed at
 * construction decides protection, and a map of last trigger times per ad key, filled by
 * markTriggered, decides cooling.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Session state of one space, starting when it is first asked for.
 */
public class SessionManagerImpl implements SessionState {

    private final long sessionStart;
    private final Map<String, Long> triggerTimes = new ConcurrentHashMap<>();

    public SessionManagerImpl(Context context, String spaceId) {
        this.sessionStart = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean isProtect(long protectTime) {
        // Zero or a negative protectTime means no protection; for example, protectTime 3000 with
        // 1200 ms elapsed gives true, and 3000 ms elapsed gives false.
        return protectTime > 0 && SystemClock.elapsedRealtime() - sessionStart < protectTime;
    }

    @Override
    public boolean isCool(String adKey, long coolTime) {
        if (adKey == null || coolTime <= 0) {
            return false;
        }
        Long last = triggerTimes.get(adKey);
        // A key that was never marked is not cooling.
        return last != null && SystemClock.elapsedRealtime() - last < coolTime;
    }

    @Override
    public void markTriggered(String adKey) {
        if (adKey != null) {
            triggerTimes.put(adKey, SystemClock.elapsedRealtime());
        }
    }
}
