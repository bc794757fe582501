/*
 * Copies the three known keys of a raw result map into fields and ignores any other key. A null
 * map leaves all three fields null. toString prints the three values on one line.
 */
package com.ixbevia.coslove.feature.pay.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay's payV2 answer: resultStatus "9000" is success, "6001" a cancel; result holds the signed
 * data to verify on the server.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // With no map, every getter returns null.
        if (rawResult == null) {
            return;
        }
        // Each key is compared by value with TextUtils.equals, so the order of the keys in the map
        // does not matter.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
