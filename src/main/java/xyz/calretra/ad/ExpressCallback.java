package xyz.calretra.ad;

/**
 * Told when an express ad is shown, exposed and closed.
 */
public interface ExpressCallback extends AdStateCallback {
}
