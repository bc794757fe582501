/*
 * Declares the callback that reports ad view exposure and pause, with or without an explicit
 * event, plus the exposure event codes those reports carry.
 */
package xyz.calretra.ad;

import android.view.View;

/**
 * As a MonitorCallback, its monitor type is ViewExposureTracker.
 */
public interface AdEventListener extends MonitorCallback<ViewExposureTracker> {

    void reportExposure(AdEvent adEvent, View adView);

    void reportExposure(View adView);

    void reportPause(AdEvent adEvent, View adView);

    void reportPause(View adView);

    enum ExposureEvent implements AdEvent {

        AD_EXPOSURE(501, "ad exposure"),

        ADN_RECOGNIZE(64, "adn recognize"),
        /**
         * Each constant pairs a numeric code, returned by getEventCode, with a readable name.
         */
        AD_VIEW_SHOWN(67, "ad view shown"),
        AD_VIEW_PAUSE(68, "ad view pause");

        private final int eventCode;

        private final String eventName;

        ExposureEvent(int eventCode, String eventName) {
            this.eventCode = eventCode;
            this.eventName = eventName;
        }

        @Override
        public int getEventCode() {
            return this.eventCode;
        }
    }

}
