/*
 * Serializable holder pairing a numeric response code with its message text.
 */
package com.ixbevia.coslove.feature.sls;

import java.io.Serializable;

public class ResponseCodeModel implements Serializable {
    public int code;
    public String msg;
}
