/* Stand-in for the MSA OAID SDK (com.bun.miitmdid): device-id result listener. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
