/*
 * Exposes a serial from PrivacyProxyCall.Proxy, read once when the class initializes.
 */
package com.ixbevia.coslove.feature.privacy.call;

public class ProxyProxyField {
    public static final String proxySerial = PrivacyProxyCall.Proxy.getSerial();
}
