/*
 * One input: open() yields its stream, getPath() names it, close() releases it.
 */
package com.ixbevia.coslove.utils.luban;

import java.io.IOException;
import java.io.InputStream;

/**
 * desc   : 抽象输入的资源
 */
public interface InputStreamProvider {

    InputStream open() throws IOException;

    void close();

    String getPath();
}
