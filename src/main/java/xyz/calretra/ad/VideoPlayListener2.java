/*
 * Receives video playback reports for start, for progress with the played time, and for finish,
 * and defines the event codes attached to them.
 */
package xyz.calretra.ad;

//视频播放事件上报监听
public interface VideoPlayListener2 extends MonitorCallback<VideoEventListener> {
    void reportProgress(AdEvent eventType, int playedTime);

    void reportStart(AdEvent eventType);

    void reportFinish(AdEvent eventType);

    enum VideoEvent implements AdEvent {
        VIDEO_START(542, "play_start"), //开始播放
        VIDEO_PROCESS(33, "play_process"), //播放进度
        VIDEO_FINISHED(555, "play_end"), //播放结束
        /**
         * VIDEO_PLAY_VALID has a code here, but VideoEventListener forwards no report for it.
         */
        VIDEO_PLAY_VALID(557, "video play valid");
        private final int eventCode;
        private final String eventName;


        VideoEvent(int eventCode, String eventName) {
            this.eventCode = eventCode;
            this.eventName = eventName;
        }

        @Override
        public int getEventCode() {
            return eventCode;
        }

    }
}
