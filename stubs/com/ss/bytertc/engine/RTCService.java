/* Stand-in for the ByteRTC service (com.ss.bytertc) that the SDK reaches over the network: its rooms by id and the voice
   agents that an app's backend starts in a room through the service's StartVoiceChat and ends through StopVoiceChat. The
   stand-in engine's rooms join here; each hears of the agent in its room, whether it started before or after the join. */
package com.ss.bytertc.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RTCService {

    private static final Map<String, List<RTCVideo.Room>> rooms = new HashMap<>();
    private static final Map<String, String> agents = new HashMap<>();
    private static final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtc-callbacks");
        thread.setDaemon(true);
        return thread;
    });

    private RTCService() {
    }

    /** StartVoiceChat: the agent [agentUid] joins room [roomId]. */
    public static synchronized void startVoiceChat(String roomId, String agentUid) {
        agents.put(roomId, agentUid);
        for (RTCVideo.Room room : rooms.getOrDefault(roomId, new ArrayList<>())) room.userJoined(agentUid);
    }

    /** StopVoiceChat: the agent leaves room [roomId]. */
    public static synchronized void stopVoiceChat(String roomId) {
        // Rooms already joined hear nothing of the agent leaving, unlike the RTC service, which
        // reports onUserLeave to them.
        agents.remove(roomId);
    }

    static synchronized void join(RTCVideo.Room room) {
        rooms.computeIfAbsent(room.roomId, id -> new ArrayList<>()).add(room);
        room.joined();
        String agent = agents.get(room.roomId);
        if (agent != null) room.userJoined(agent);
    }

    static synchronized void leave(RTCVideo.Room room) {
        List<RTCVideo.Room> joined = rooms.get(room.roomId);
        if (joined != null) joined.remove(room);
    }

    /** Runs a room's callback on the SDK's callback thread, not the app's main thread. */
    static void callback(Runnable callback) {
        callbacks.execute(callback);
    }
}
