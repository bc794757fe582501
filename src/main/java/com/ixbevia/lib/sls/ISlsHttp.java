/*
 * Performs a GET on a fully assembled URL; SlsMessages deletes the record when this returns true.
 */
package com.ixbevia.lib.sls;

public interface ISlsHttp {
    boolean get(String url);
}
