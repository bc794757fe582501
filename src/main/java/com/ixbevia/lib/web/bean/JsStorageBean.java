/*
 * Serializable holder for a key, a string-to-string map and a type.
 */
package com.ixbevia.lib.web.bean;

import java.io.Serializable;
import java.util.Map;

public class JsStorageBean implements Serializable {


    /**
     * Declared explicitly, so serialization does not derive it from the class shape.
     */
    private static final long serialVersionUID = 6536631828738882287L;
    /**
     * key : key
     * data : data
     * type : json
     */

    public String key;
    public Map<String,String> data;
    public String type;
}
