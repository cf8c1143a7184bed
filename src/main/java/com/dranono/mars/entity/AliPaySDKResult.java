/*
 * Copies the three entries of a payment SDK's result map into read-only fields. A null map leaves
 * all three fields null, and so does any key missing from the map.
 */
package com.dranono.mars.entity;

import java.util.Map;

/**
 * The result map that Alipay's payV2 returns: resultStatus ("9000" is paid), result and memo.
 */
public class AliPaySDKResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPaySDKResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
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
}
