/*
 * Single callback for a click on a native ad.
 */
package xyz.calretra.ad.publish.ad.nativead;

public interface INativeInteractiveListener {

    void onAdClicked();

}
