package xyz.calretra.ad;

/**
 * Codes of the SDK's own statistics events: loads, requests and their results, crashes.
 */
public enum AdRequest {
    /**
     * getCode gives these fixed numbers, 1 to 5, whatever the declaration order.
     */
    EVENT_REPORT_LOAD_CODE(1),
    EVENT_REPORT_REQUEST_CODE(2),
    EVENT_REPORT_REQUEST_SUCCESS_CODE(3),
    EVENT_REPORT_REQUEST_FAIL_CODE(4),
    EVENT_REPORT_CRASH_CODE(5);

    private final int code;

    AdRequest(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
