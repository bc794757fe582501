/*
 * Each constant pairs a numeric code with an English message; the codes run from 40001 to 40008 in
 * declaration order. AdHolder hands both to listeners that take an int and a string.
 */
package xyz.calretra.ad;

/**
 * Errors reported to the publisher's listeners, with their code and message.
 */
public enum AdErrorCode {
    /**
     * AdHolder maps every onAdLoadFailed it receives to this constant, whatever code came with it.
     */
    ERROR_REQUEST_FAILED(40001, "ad request failed"),
    ERROR_REQUEST_TIME_OUT(40002, "ad request timed out"),
    ERROR_RESPONSE_PARSE_FAILED(40003, "ad response could not be parsed"),
    ERROR_NO_FILL(40004, "no ad returned"),
    ERROR_RENDER_FAILED(40005, "ad render failed"),
    ERROR_AD_NOT_READY_TO_SHOW(40006, "ad is not ready to show"),
    ERROR_UNITE_CONTROL(40007, "ad request limited by the request rules"),
    ERROR_ACTIVITY_ISSUE(40008, "ad activity could not be shown");

    private final int code;
    private final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
