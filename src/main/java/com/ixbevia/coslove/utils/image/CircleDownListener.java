/*
 * Callback that receives the saved image paths once a batch finishes.
 */
package com.ixbevia.coslove.utils.image;

import java.util.List;

public interface CircleDownListener {
    void onSuccess(List<String> urls);
}
