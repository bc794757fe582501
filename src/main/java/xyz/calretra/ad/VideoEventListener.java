/*
 * Forwards video playback events to a bound VideoPlayListener2 while enabled. bind stores the
 * listener and passes this component back through onMonitorUpdated. onEvent then maps start,
 * progress and finish events to reportStart, reportProgress and reportFinish and ignores other
 * events. It starts disabled, so enable must be called before any event passes.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.VideoModel;

public class VideoEventListener implements AdComponent<VideoPlayListener2, VideoModel, Integer> {

    private VideoPlayListener2 playListener2;
    private boolean enabled;

    public VideoEventListener() {
    }

    public void disable() {
        enabled = false;
    }

    public void enable() {
        enabled = true;
    }

    public void onEvent(AdEvent eventType, Integer playedTime) {
        // Once enabled, bind must already have run, because playListener2 is used with no null
        // check.
        if (!enabled) return;
        if (eventType == VideoPlayListener2.VideoEvent.VIDEO_START) {
            playListener2.reportStart(eventType);
        }

        if (eventType == VideoPlayListener2.VideoEvent.VIDEO_PROCESS) {
            playListener2.reportProgress(eventType, playedTime);
        }

        if (eventType == VideoPlayListener2.VideoEvent.VIDEO_FINISHED) {
            playListener2.reportFinish(eventType);
        }
    }

    @Override
    public void bind(VideoPlayListener2 receiver) {
        playListener2 = receiver;
        playListener2.onMonitorUpdated(this);
    }
}
