/* Stand-in for ByteRTC (com.ss.bytertc): engine event callbacks; the stand-in engine reports none. */
package com.ss.bytertc.engine.handler;

public abstract class IRTCVideoEventHandler {

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }
}
