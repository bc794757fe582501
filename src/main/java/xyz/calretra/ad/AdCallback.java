package xyz.calretra.ad;

/**
 * Common type of the listeners a publisher hands to an ad.
 */
public interface AdCallback {
}
