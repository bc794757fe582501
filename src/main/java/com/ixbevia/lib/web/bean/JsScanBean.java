/*
 * Serializable holder for an image type, image data and a jump URL.
 */
package com.ixbevia.lib.web.bean;

import java.io.Serializable;

public class JsScanBean implements Serializable {

    /**
     * imageType : base64
     * imageData : data
     */

    public String imageType;
    public String imageData;
    public String jumpUrl;
}
