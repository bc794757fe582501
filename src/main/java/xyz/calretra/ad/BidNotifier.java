/*
 * Declares bid outcome callbacks that carry macro data, plus the eCPM query.
 */
package xyz.calretra.ad;

import java.util.Map;

public interface BidNotifier {
    void notifyBidWin(Map<String, String> macroData);
    void notifyBidLose(Map<String, String> macroData);
    int getECPM();
}
