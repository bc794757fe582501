package xyz.calretra.ad;

import android.content.Context;

/**
 * Reports the SDK's own events of one app that have no request context yet, such as a load.
 */
public class HelperImpl {

    private final Context context;
    private final String appId;

    public HelperImpl(Context context, String appId) {
        // The application context is kept, so the helper does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    /**
     * Sent as a timed event that starts now, with the space id as its data.
     */
    public void reportEvent(String spaceId, AdRequest code) {
        TimedModel timedModel = new TimedModel();
        timedModel.setStartTime(System.currentTimeMillis());
        timedModel.setData(spaceId);
        AdLoaderManager2.getInstance().getOrCreateImplement(context, appId).reportTimedEvent(code, timedModel);
    }
}
