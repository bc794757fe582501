/*
 * Turns the SDK's own records into report models. A crash log, a timed measurement or a finished
 * request each fill a private EventModel whose fields carry the macro names they stand for, such
 * as __TS__ for the timestamp. Every model starts from the event code of the given AdRequest and
 * the placement id. Fields a builder does not set stay null.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.v2.model.annotation.MacrosReplace;

/**
 * Builds the statistics events of the SDK: requests, timed events and crashes.
 */
final class EventModelFactory {

    private EventModelFactory() {
    }

    /**
     * The crash's own time replaces the creation time set by the constructor, so the report dates
     * the crash rather than the report.
     */
    static IBaseEventReportModel createCrashEvent(Context context, String posId, AdRequest code, CrashLog crashLog) {
        EventModel model = new EventModel(code, posId);
        model.timestamp = String.valueOf(crashLog.getTime());
        model.data = crashLog.getMessage();
        return model;
    }

    /**
     * The timestamp stays the creation time. The timed model's serial id becomes the session id,
     * and its duration is written as text.
     */
    static IBaseEventReportModel createTimedEvent(Context context, String posId, AdRequest code, TimedModel timedModel) {
        EventModel model = new EventModel(code, posId);
        model.sessionId = timedModel.getSerialId();
        model.duration = String.valueOf(timedModel.getDuration());
        model.data = timedModel.getData();
        return model;
    }

    /**
     * Copies the request's ids and outcome. The bid id goes into the request id field, and the
     * elapsed time and error code are stored as their string forms.
     */
    static IBaseEventReportModel createRequestEvent(Context context, String posId, AdRequest code, AdRequestContext requestContext) {
        EventModel model = new EventModel(code, posId);
        model.spaceId = requestContext.getSpaceId();
        model.sessionId = requestContext.getSessionId();
        model.requestId = requestContext.getBidId();
        model.duration = String.valueOf(requestContext.getElapsedMillis());
        model.errorCode = String.valueOf(requestContext.getRequestErrorCode());
        model.errorMessage = requestContext.getRequestErrorMessage();
        return model;
    }

    private static final class EventModel extends IBaseEventReportModel {

        @MacrosReplace(macros = "__EVENT__")
        private final String eventCode;
        @MacrosReplace(macros = "__POSID__")
        private final String posId;
        @MacrosReplace(macros = "__TS__")
        private String timestamp;
        @MacrosReplace(macros = "__SPACEID__")
        private String spaceId;
        @MacrosReplace(macros = "__SESSIONID__")
        private String sessionId;
        @MacrosReplace(macros = "__REQUESTID__")
        private String requestId;
        @MacrosReplace(macros = "__DURATION__")
        private String duration;
        @MacrosReplace(macros = "__ERRCODE__")
        private String errorCode;
        @MacrosReplace(macros = "__ERRMSG__")
        private String errorMessage;
        @MacrosReplace(macros = "__DATA__")
        private String data;

        /**
         * Used by the builders: stores the request's numeric code as text and stamps the current
         * time in milliseconds.
         */
        private EventModel(AdRequest code, String posId) {
            this.eventCode = String.valueOf(code.getCode());
            this.posId = posId;
            this.timestamp = String.valueOf(System.currentTimeMillis());
        }

        @Override
        public String getEventCode() {
            return eventCode;
        }

        /**
         * Goes through the string constructor, so the event code is copied as it is and the
         * timestamp comes from the original instead of the clock.
         */
        @Override
        public EventModel deepCopy() {
            EventModel copy = new EventModel(this.eventCode, posId);
            copy.timestamp = timestamp;
            copy.spaceId = spaceId;
            copy.sessionId = sessionId;
            copy.requestId = requestId;
            copy.duration = duration;
            copy.errorCode = errorCode;
            copy.errorMessage = errorMessage;
            copy.data = data;
            return copy;
        }

        private EventModel(String eventCode, String posId) {
            this.eventCode = eventCode;
            this.posId = posId;
        }
    }
}
