/* Stand-in for the AMPS ad SDK (xyz.calretra.amps), not served here: no ad service, so init and every load end in the failure callback. */
package xyz.calretra.amps.init.inter;

import xyz.calretra.amps.common.AMPSError;

public interface IAMPSInitCallback {
    void successCallback();

    void failCallback(AMPSError error);
}
