/*
 * Payment contract: two WeChat calls, taking a PayParam or an id, and an Alipay call that reports
 * through a Handler.
 */
package com.ixbevia.coslove.feature.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.ixbevia.coslove.feature.pay.bean.PayParam;

public interface IPay {
    void wxPay(Context currentActivity,PayParam payParam);

    void wxSign(Context currentActivity,String id);

    void aliPay(final Activity currentActivit,String aliPayInfo,Handler mHandler);
}
