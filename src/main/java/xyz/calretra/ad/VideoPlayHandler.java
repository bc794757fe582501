/*
 * Toggles voice on an AdVoiceLayout context whatever the event code; other contexts are ignored.
 */
package xyz.calretra.ad;

public class VideoPlayHandler extends AbstractAdView {
    @Override
    public void onEvent(AdEventContext eventCtx, int eventCode) {
        if(eventCtx instanceof AdVoiceLayout) {
            AdVoiceLayout adVoiceLayout = (AdVoiceLayout)eventCtx;
            adVoiceLayout.toggleVoice();
        }
    }
}
