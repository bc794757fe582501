/*
 * Wraps a preload response string in the shared JSON response base class and adds no fields of its
 * own.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.preload;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

public class PreloadModel extends ASNPJsonResponseModel {
    public PreloadModel(String responseString) {
        super(responseString);
    }
}
