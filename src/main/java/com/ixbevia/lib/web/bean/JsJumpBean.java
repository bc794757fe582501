/*
 * Serializable holder for navigation fields: host, path, hash, index, display flags, a URL list
 * and a nested data object.
 */
package com.ixbevia.lib.web.bean;

import java.io.Serializable;
import java.util.List;

public class JsJumpBean implements Serializable {
    public String host;
    public boolean animation;
    public boolean hidden;
    public String path;
    public String hash;
    public int index;
    public String jsFunName;
    public List<String> urls;
    public boolean isRefresh;
    public String startPage;

    public DataBean data;

    /**
     * Nested pair of strings held by the data field.
     */
    public static class DataBean {
        public String info;
        public String from;
    }
}
