/*
 * Singleton gzip step behind IBaseEncrypt: encode compresses a byte array and decode expands one.
 * Each method logs any exception and returns null, and closes its gzip stream in finally whether
 * it succeeds or fails.
 */
package xyz.calretra.common.v2.encrypt.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.tool.io.IOUtils;

public class GzipUtil implements IBaseEncrypt
{
    /**
     * Package-private, so only classes in this package can obtain the instance.
     */
    static GzipUtil getInstance()
    {
        return InstanceHolder.instance;
    }

    @Override
    public byte[] encode(byte[] original)
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try
        {
            gzip = new GZIPOutputStream(outputStream);
            gzip.write(original);
            // finish writes the remaining compressed data and the gzip trailer before the bytes
            // are taken; without it the output would be cut short.
            gzip.finish();
            return outputStream.toByteArray();
        } catch (Exception e)
        {
            // A null input makes write throw; that is caught here and the result is null.
            SDKLog.stack(e);
        } finally
        {
            // Closing the gzip stream also closes the byte stream beneath it, which holds no
            // system resources.
            IOUtils.closeQuietly(gzip);
        }
        return null;
    }

    @Override
    public byte[] decode(byte[] encrypt)
    {
        GZIPInputStream gzip = null;
        try
        {
            // Throws for input that is not gzip data, including empty or null arrays, so decode
            // returns null for those.
            gzip = new GZIPInputStream(new ByteArrayInputStream(encrypt));
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            IOUtils.write(gzip, outputStream);
            return outputStream.toByteArray();
        } catch (Exception e)
        {
            SDKLog.stack(e);
        } finally
        {
            IOUtils.closeQuietly(gzip);
        }
        return null;
    }

    /**
     * Construction after the holder instance exists throws, keeping a single instance.
     */
    private GzipUtil()
    {
        if (InstanceHolder.instance != null)
        {
            throw new RuntimeException("Singleton ...");
        }
    }

    private static class InstanceHolder
    {
        private static GzipUtil instance = new GzipUtil();
    }
}
