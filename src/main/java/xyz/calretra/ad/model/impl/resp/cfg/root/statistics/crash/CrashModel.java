/*
 * Wraps a crash-section response string in the shared JSON response base class and adds no fields
 * of its own.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics.crash;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

public class CrashModel extends ASNPJsonResponseModel {
    public CrashModel(String responseString) {
        super(responseString);
    }
}
