/*
 * Supplies key-value pairs that SlsDataObject.getData merges into its parameters, overwriting
 * same-named keys.
 */
package com.ixbevia.lib.sls;

import java.util.HashMap;

public interface IGlobalInfo {
    HashMap<String, String> getData();
}
