/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served here: a feed ad type that no load ever produces. */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
}
