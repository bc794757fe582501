package com.ixbevia.lib.web.bean;

import java.io.Serializable;

/**
 * Target of a jump asked for by the page: a router path or url.
 */
public class JumpBean implements Serializable {

    /**
     * Null until set; nothing here checks whether it holds a path or a url.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
