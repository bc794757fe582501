package com.ixbevia.coslove.utils.luban;

/**
 * desc   : 压缩前重命名的监听器
 */
public interface OnRenameListener {

    /**
     * Call before compression, rename the source file
     *
     * @param filePath 源文件路径
     * @return 新的源文件名
     */
    String rename(String filePath);
}
