// A small replacement for PayTask of the Alipay SDK (com.alipay.sdk.app), written from its
// callers in this app; the SDK is not served by any registry here. It is a billing service:
// payV2 answers unpaid (resultStatus "6001", the user cancelled). Only a test's own call to
// setResultStatusForTest can make it answer otherwise, e.g. "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** "6001": the user cancelled the payment. */
    private static final String USER_CANCELLED = "6001";

    /** Set only by tests; null means the default unpaid answer. */
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus the next payV2 calls answer with ("9000" paid); null goes
     * back to the unpaid default.
     */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * Answers the order (orderInfo) with a result map of resultStatus, result and memo, as the
     * SDK does. No payment is made here: the answer is "6001" (cancelled) unless a test set
     * another.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus;
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", USER_CANCELLED);
            result.put("result", "");
            result.put("memo", "用户取消");
        } else {
            result.put("resultStatus", status);
            result.put("result", "");
            result.put("memo", "");
        }
        return result;
    }
}
