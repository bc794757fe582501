/*
 * Runs a string through a chain of coding steps named by codes in a comma-separated list: AES,
 * GZIP or base64. B64Model adds base64 steps either after each listed step or once at the end.
 * decrypt builds the same list in reverse, so calling it with the same arguments undoes encrypt.
 * Unknown codes are skipped, and if any step yields null the whole result is null, or the
 * untouched input when compatible is true.
 */
package xyz.calretra.common.v2.encrypt.impl;

import android.text.TextUtils;

import java.util.LinkedList;

import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;

public class LinkedEncryptImpl implements ILinkedEncrypt
{
    private static final String ENCRYPT_AES = "1001";
    private static final String ENCRYPT_GZIP = "101";
    private static final String ENCRYPT_BASE64 = "-999";

    /**
     * Must be set through initAesConfig before the first AES step runs, because the AES instance
     * keeps the config it was first built with.
     */
    private AesUtil.IAESConfig aesConfigGenerate;

    @Override
    public String encrypt(String original, String encrypt, B64Model b64Model, boolean compatible)
    {
        LinkedList<String> encrypted = new LinkedList<>();
        if (!TextUtils.isEmpty(encrypt))
        {
            // Example: "1001, 101" with STEP_BY_STEP gives the steps [1001, -999, 101, -999]; with
            // AS_LAST_OR_FIRST it gives [1001, 101, -999].
            String[] split = encrypt.split(",");
            for (String back : split)
            {
                String trim = back.trim();
                // Repeated codes are applied only once; in STEP_BY_STEP mode an explicit "-999"
                // listed after the first step is also dropped, since the list already holds a
                // base64 step.
                if (!encrypted.contains(trim))
                {
                    encrypted.addLast(trim);
                    if (b64Model == B64Model.STEP_BY_STEP)
                    {
                        encrypted.addLast(ENCRYPT_BASE64);
                    }
                }
            }
        }
        if (b64Model == B64Model.AS_LAST_OR_FIRST)
        {
            encrypted.addLast(ENCRYPT_BASE64);
        }
        byte[] bytes = encodeLinked(original.getBytes(), encrypted);
        if (bytes != null)
        {
            // The final bytes are read in the platform charset, so the output stays intact only
            // when the last step yields text such as base64.
            return new String(bytes);
        } else
        {
            if (compatible)
            {
                return original;
            }
        }
        return null;
    }

    @Override
    public String decrypt(String original, String encrypt, B64Model b64Model, boolean compatible)
    {
        LinkedList<String> encrypted = new LinkedList<>();

        if (!TextUtils.isEmpty(encrypt))
        {
            // Adding at the front reverses the order: "1001, 101" with STEP_BY_STEP gives [-999,
            // 101, -999, 1001], the exact inverse of the encrypt list.
            String[] split = encrypt.split(",");
            for (String back : split)
            {
                String trim = back.trim();
                if (!encrypted.contains(trim))
                {
                    encrypted.addFirst(trim);
                    if (b64Model == B64Model.STEP_BY_STEP)
                    {
                        encrypted.addFirst(ENCRYPT_BASE64);
                    }
                }
            }
        }

        if (b64Model == B64Model.AS_LAST_OR_FIRST)
        {
            encrypted.addFirst(ENCRYPT_BASE64);
        }
        byte[] bytes = decodeLinked(original.getBytes(), encrypted);
        if (bytes != null)
        {
            return new String(bytes);
        } else
        {
            if (compatible)
            {
                return original;
            }
        }
        return null;
    }

    private byte[] encodeLinked(byte[] original, LinkedList<String> encryptPattern)
    {
        byte[] encrypted = original;
        for (String pattern : encryptPattern)
        {
            IBaseEncrypt baseEncrypt = encryptByPattern(pattern);
            if (baseEncrypt == null) continue;
            // A null from an earlier step ends the chain, and null is returned.
            if (encrypted == null) break;
            encrypted = baseEncrypt.encode(encrypted);
        }
        return encrypted;
    }

    private byte[] decodeLinked(byte[] original, LinkedList<String> encryptPattern)
    {
        byte[] decrypted = original;
        for (String pattern : encryptPattern)
        {
            IBaseEncrypt baseEncrypt = encryptByPattern(pattern);
            if (baseEncrypt == null) continue;
            if (decrypted == null) break;
            decrypted = baseEncrypt.decode(decrypted);
        }
        return decrypted;
    }

    private AesUtil mAes;

    @Override
    public void initAesConfig(AesUtil.IAESConfig generate)
    {
        aesConfigGenerate = generate;
    }

    private IBaseEncrypt encryptByPattern(String pattern)
    {
        if (ENCRYPT_AES.equals(pattern))
        {
            if (mAes == null)
            {
                // Built once from the config present at this moment; later initAesConfig calls do
                // not reach this instance.
                mAes = new AesUtil(aesConfigGenerate);
            }
            return mAes;
        }
        else if (ENCRYPT_GZIP.equals(pattern)) return GzipUtil.getInstance();
        else if (ENCRYPT_BASE64.equals(pattern)) return Base64Util.getInstance();
        // Codes that match no step give null, and callers skip them.
        return null;
    }

}
