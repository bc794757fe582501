package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

/**
 * Handler of one action of an ad view ({@code execution} of its interaction): close, complain,
 * voice switch, download info or click. {@link #perform} runs the handler's own action.
 */
public interface ActionHandler {

    default void init(Context context, String spaceId, DisplayModel displayModel) {
    }

    default void onAction(AdEventContext eventContext, int actionType) {
    }

    default void onClick(AdEventContext eventContext, int clickType) {
    }

    default void onEvent(AdEventContext eventContext, int eventCode) {
    }

    default void handleEvent(AdEventContext eventContext, int sdkAdType) {
    }

    /**
     * Calls all four hooks with the same index, in this order. An implementer overrides only the
     * ones it needs, and the rest do nothing.
     */
    default void perform(AdEventContext eventContext, int index) {
        onAction(eventContext, index);
        onClick(eventContext, index);
        onEvent(eventContext, index);
        handleEvent(eventContext, index);
    }
}
