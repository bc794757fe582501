/*
 * Supplies a string key through a single getter; implementers decide its value.
 */
package xyz.calretra.ad;

/**
 * <p>Key提供者</p>
 */
public interface KeyProvider {
    String getKey();
}
