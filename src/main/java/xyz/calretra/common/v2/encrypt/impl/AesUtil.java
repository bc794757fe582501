/*
 * AES-CBC with PKCS5 padding over byte arrays, with the key and IV supplied as strings by an
 * IAESConfig. The static helpers encrypt or decrypt with a given config, and instances bind one
 * config so they can serve as a step in the encode/decode chain. Every failure is logged and
 * turned into a null result instead of an exception.
 */
package xyz.calretra.common.v2.encrypt.impl;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import xyz.calretra.common.v2.log.SDKLog;

public class AesUtil implements IBaseEncrypt
{
    private static final String TAG = "AesUtil";
    private static final String ALGORITHM_AES = "AES";
    private static final String ALGORITHM_TRANSFORMATION = "AES/CBC/PKCS5PADDING";
    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * 加密
     */
    public static byte[] encryptByte(byte[] value, IAESConfig configGenerate)
    {
        if (configGenerate != null)
        {
            // Key and vector are asked from the config on every call, so a config that changes its
            // output changes the cipher used for later calls.
            return encryptByte(configGenerate.generateAesKey(), configGenerate.generateAesVector(), value);
        }else
        {
            SDKLog.e(TAG, "configGenerate is null");
            return null;
        }
    }

    private static byte[] encryptByte(String sKey, String ivParam, byte[] value)
    {
        try
        {
            // The strings are turned into UTF-8 bytes, so the key must come to 16, 24 or 32 bytes
            // and the IV to exactly 16 bytes; otherwise init throws and null is returned.
            IvParameterSpec iv = new IvParameterSpec(ivParam.getBytes(DEFAULT_CHARSET));
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(DEFAULT_CHARSET), ALGORITHM_AES);
            Cipher cipher = Cipher.getInstance(ALGORITHM_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // A new Cipher is built per call, so no cipher state is shared between calls or
            // threads.
            return cipher.doFinal(value);
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    /**
     * 解密
     */
    public static byte[] decryptByte(byte[] encrypted, IAESConfig configGenerate)
    {
        if (configGenerate != null)
        {
            return decryptByte(configGenerate.generateAesKey(), configGenerate.generateAesVector(), encrypted);
        }else
        {
            SDKLog.e(TAG, "configGenerate is null");
            return null;
        }
    }

    private static byte[] decryptByte(String sKey, String ivParam, byte[] encrypted)
    {
        try
        {
            IvParameterSpec iv = new IvParameterSpec(ivParam.getBytes(DEFAULT_CHARSET));
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(DEFAULT_CHARSET), ALGORITHM_AES);
            Cipher cipher = Cipher.getInstance(ALGORITHM_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // Wrong key, wrong IV or corrupted input usually fails padding checks in doFinal,
            // which is caught and yields null.
            return cipher.doFinal(encrypted);
        } catch (Exception e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    @Override
    public byte[] encode(byte[] original)
    {
        // Delegates to the static path with the bound config; a null config logs and returns null.
        return encryptByte(original, mGenerate);
    }

    @Override
    public byte[] decode(byte[] encrypt)
    {
        return decryptByte(encrypt, mGenerate);
    }

    /**
     * Config bound at construction and reused for every encode and decode of this instance.
     */
    private final IAESConfig mGenerate;

    /**
     * AES 密钥与向量的生成器
     */
    public interface IAESConfig
    {
        String generateAesKey();

        String generateAesVector();
    }

    AesUtil(IAESConfig generate)
    {
        mGenerate = generate;
    }
}
