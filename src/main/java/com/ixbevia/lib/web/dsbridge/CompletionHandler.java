/*
 * Callback taking an empty or valued completion, plus interim progress values.
 */
package com.ixbevia.lib.web.dsbridge;

public interface CompletionHandler<T> {
    void complete();

    void complete(T retValue);

    void setProgressData(T value);
}
