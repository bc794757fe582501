/* Stand-in for the MSA OAID SDK (com.bun.miitmdid), which Maven Central does not serve: device-id result. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    boolean isLimited();

    boolean isSupportRequestOAIDPermission();

    String getOAID();

    String getVAID();

    String getAAID();
}
