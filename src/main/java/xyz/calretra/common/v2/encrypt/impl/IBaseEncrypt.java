/*
 * One reversible byte transform, a single step of a chain; null marks a failed step.
 */
package xyz.calretra.common.v2.encrypt.impl;

/**
 * 单步加解密，失败返回 null
 */
public interface IBaseEncrypt
{
    byte[] encode(byte[] original);

    byte[] decode(byte[] encrypt);
}
