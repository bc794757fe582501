package xyz.calretra.ad;

/**
 * Single-method callback that receives one string result.
 */
public interface StringCallback {
    void onResult(String value);
}
