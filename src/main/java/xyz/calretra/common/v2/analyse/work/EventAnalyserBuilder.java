/*
 * Builds the package-private EventAnalyserImpl behind the public IEventAnalyser interface.
 */
package xyz.calretra.common.v2.analyse.work;

import android.content.Context;

import xyz.calretra.common.v2.analyse.publish.IEventAnalyser;

public class EventAnalyserBuilder {

    public IEventAnalyser build(Context context, String apiKey){
        return new EventAnalyserImpl(context, apiKey);
    }


}
