package xyz.calretra.ad;

/**
 * Why a render failed, with a message for the logs.
 */
public class RenderError {

    private final RenderErrorType type;
    private final String message;

    /**
     * The type classifies the failure; the message is meant for logs.
     */
    public RenderError(RenderErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public RenderErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
