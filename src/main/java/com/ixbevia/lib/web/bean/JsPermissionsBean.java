/*
 * Serializable holder for a list of permission names plus a single name.
 */
package com.ixbevia.lib.web.bean;

import java.io.Serializable;
import java.util.List;

public class JsPermissionsBean implements Serializable {



    /**
     * permissions : ["android.permission.WRITE_EXTERNAL_STORAGE"]
     * permission : android.permission.WRITE_EXTERNAL_STORAGE
     */

    public List<String> permissions;
    /**
     * Nothing here keeps this in step with the list.
     */
    public String permission;
}
