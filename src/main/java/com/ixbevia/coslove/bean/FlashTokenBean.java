/*
 * Serializable holder for one string, token, which callers set and read directly.
 */
package com.ixbevia.coslove.bean;

import java.io.Serializable;

public class FlashTokenBean implements Serializable {

    private static final long serialVersionUID = 5484119349869788429L;

    public String token;
}
