package xyz.calretra.ad;

/**
 * A view that can take part in an express (template rendered) ad.
 */
public interface ExpressView extends AdContainerView2 {
}
