/*
 * Loads an ad for a slot from init config and a config response, reporting through a listener.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.publish.ASNPInitConfig;

public interface AdLoader {

    void setListener(AdLoadListener loadListener);

    void load(ASNPInitConfig initConfig, ConfigResponseModel responseModel, AdSlot adSlot, AdRequestContext requestContext);
}
