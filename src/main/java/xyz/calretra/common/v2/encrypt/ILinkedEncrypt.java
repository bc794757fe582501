/*
 * Applies a comma-separated chain of transform rules to text in either direction, with Base64
 * placed as B64Model says. AES settings are supplied separately through initAesConfig.
 */
package xyz.calretra.common.v2.encrypt;

import xyz.calretra.common.v2.encrypt.impl.AesUtil;

/**
 * 按规则链加解密，规则以逗号分隔，例如 "101,1001"
 */
public interface ILinkedEncrypt
{
    /**
     * @param compatible 失败时是否返回原文
     */
    String encrypt(String original, String encrypt, B64Model b64Model, boolean compatible);

    /**
     * Runs the same rule chain in reverse; compatible means the same as in encrypt.
     */
    String decrypt(String original, String encrypt, B64Model b64Model, boolean compatible);

    void initAesConfig(AesUtil.IAESConfig generate);

    /**
     * Base64 在规则链中的位置
     */
    enum B64Model
    {
        /** 每一步之后都做一次Base64 */
        STEP_BY_STEP,
        /** 只在加密的最后（解密的最先）做一次Base64 */
        AS_LAST_OR_FIRST
    }
}
