/*
 * Process-wide singleton that supplies RequestService objects, built as RequestServiceImpl, for a
 * context and space id through IAbstractManager's createNewImpl hook; ReportTask uses it to send
 * reports.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class RequestManager extends IAbstractManager<RequestService> {
    public static RequestManager getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * Throws if the holder already has an instance, so a second construction fails.
     */
    private RequestManager() {
        if(SingletonHolder.instance != null){
            throw new RuntimeException("Singleton ...");
        }
    }

    /**
     * The instance is built when getInstance first touches this holder class, relying on JVM class
     * initialization.
     */
    private static class SingletonHolder {
        private static RequestManager instance = new RequestManager();
    }
    @Override
    protected RequestService createNewImpl(Context context, String spaceId) {
        return new RequestServiceImpl(context, spaceId);
    }
}
