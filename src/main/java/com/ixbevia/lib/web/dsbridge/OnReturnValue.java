/*
 * Single-method callback that receives one typed return value.
 */
package com.ixbevia.lib.web.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
