/*
 * Each of the three public generators returns the MD5 of a fresh random UUID string, so every call
 * gives a new ID.
 */
package xyz.calretra.common.v2.tool.str;

import android.text.TextUtils;

import java.util.UUID;

import xyz.calretra.common.v2.encrypt.impl.MD5Util;

/**
 * description ：序列号生成工具类
 */
public final class SerialUtil
{
    /**
     * describe：生成APP启动序列号
     */
    public static String generateStartSerialID()
    {

        return generateUUIDMd5();
    }

    /**
     * describe：生成请求sessionId
     */
    public static String generateAdRequestSessionID()
    {

        return generateUUIDMd5();
    }

    /**
     * describe：生成事件ID
     */
    public static String generateReportEventID()
    {

        return generateUUIDMd5();
    }

    private static String generateUUIDMd5()
    {
        String uuid = UUID.randomUUID().toString();
        String md5 = MD5Util.md5(uuid);
        // If MD5Util returns an empty hash, the plain UUID string is returned instead, so the
        // result is never empty.
        if (TextUtils.isEmpty(md5))
        {
            return uuid;
        }
        return md5;
    }
}
