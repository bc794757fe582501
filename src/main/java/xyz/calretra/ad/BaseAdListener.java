package xyz.calretra.ad;

/**
 * A listener that can be given to a refreshing ad.
 */
public interface BaseAdListener extends AdCallback {
}
