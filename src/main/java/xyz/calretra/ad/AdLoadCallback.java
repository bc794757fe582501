/*
 * Single-method callback that receives an AdResponse object.
 */
package xyz.calretra.ad;

public interface AdLoadCallback {

    void onAdResponse(AdResponse adResponse);

}
