/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served here: the SDK's ad host activity type, never launched since no ad loads. */
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
