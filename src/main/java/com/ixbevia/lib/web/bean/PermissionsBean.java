package com.ixbevia.lib.web.bean;

import java.io.Serializable;

/**
 * One JS bridge call to check: the page url it comes from and the namespace and method it asks
 * for.
 */
public class PermissionsBean implements Serializable {

    /**
     * Url of the page making the call; null when no page url is known yet.
     */
    private String url;
    /**
     * Empty for the default namespace; "a.b" for a call named "a.b.c".
     */
    private String nameSpace;
    private String method;

    public PermissionsBean() {
    }

    public PermissionsBean(String url, String nameSpace, String method) {
        this.url = url;
        this.nameSpace = nameSpace;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
