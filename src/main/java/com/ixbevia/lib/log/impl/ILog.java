/*
 * Declares five logging methods, each taking a tag and a message string.
 */
package com.ixbevia.lib.log.impl;

public interface ILog {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
