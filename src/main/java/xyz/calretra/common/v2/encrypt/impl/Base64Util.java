/*
 * Base64 conversions with the NO_WRAP flag, so output never contains line breaks. The static
 * overloads accept strings or bytes and return strings or bytes, while the singleton instance acts
 * as a base64 step in the encode/decode chain. Every method catches any exception, logs it and
 * returns null, so bad base64 input or a null argument ends in null rather than a throw.
 */
package xyz.calretra.common.v2.encrypt.impl;

import android.util.Base64;

import xyz.calretra.common.v2.log.SDKLog;

public class Base64Util  implements IBaseEncrypt
{
    private static final int BASE64_FLAG = Base64.NO_WRAP;

    public static String encodeToString(byte[] bytes)
    {
        try
        {
            return Base64.encodeToString(bytes, BASE64_FLAG);
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    public static String decodeToString(byte[] bytes)
    {
        try
        {
            // The decoded bytes become a String in the platform default charset, which is also the
            // charset used by the String overloads' getBytes().
            return new String(Base64.decode(bytes, BASE64_FLAG));
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    public static String encodeToString(String str)
    {
        try
        {
            return Base64.encodeToString(str.getBytes(), BASE64_FLAG);
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    public static String decodeToString(String str)
    {
        try
        {
            // Characters outside the base64 alphabet make decode throw IllegalArgumentException,
            // caught here to give null.
            return new String(Base64.decode(str, BASE64_FLAG));
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }


    public static byte[] encodeToByteArray(String str)
    {
        try
        {
            return Base64.encode(str.getBytes(),Base64.NO_WRAP);
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    public static byte[] decodeToByteArray(String str)
    {
        try
        {
            return Base64.decode(str,Base64.NO_WRAP);
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    public static byte[] encodeToByteArray(byte[] bytes)
    {
        try
        {
            return Base64.encode(bytes,Base64.NO_WRAP);
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    public static byte[] decodeToByteArray(byte[] bytes)
    {
        try
        {
            return Base64.decode(bytes,Base64.NO_WRAP);
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    static Base64Util getInstance()
    {
        // Shared single instance; it holds no state, so one copy serves every chain.
        return InstanceHolder.instance;
    }

    @Override
    public byte[] encode(byte[] original)
    {
        try
        {
            return Base64.encode(original,Base64.NO_WRAP);
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    @Override
    public byte[] decode(byte[] encrypt)
    {
        try
        {
            return Base64.decode(encrypt,Base64.NO_WRAP);
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    private Base64Util()
    {
        // Rejects a second construction once the holder's instance exists.
        if(InstanceHolder.instance != null)
        {
            throw new RuntimeException("Singleton ...");
        }
    }

    private static class InstanceHolder
    {
        private static Base64Util instance = new Base64Util();
    }

}
