/*
 * Test on a file path that returns true when the path passes.
 */
package com.ixbevia.coslove.utils.luban;

/**
 * desc   : 压缩条件
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
