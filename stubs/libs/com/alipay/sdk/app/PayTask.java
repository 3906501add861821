// Stand-in for the Alipay SDK (talks only to the Alipay app and servers, which cannot run here): every payment answers not paid ("6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Not paid: the user left the payment. */
    public static final String UNPAID = "6001";
    /** Paid. */
    public static final String PAID = "9000";

    /** Test hook, set only by a test's own call: the resultStatus of the next payV2. Read once, then back to UNPAID. */
    public static volatile String nextResultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus;
        nextResultStatus = UNPAID;
        return status;
    }

    /**
     * Ignores orderInfo and showPayLoading and answers at once, while the Alipay SDK's payV2
     * carries out the payment first.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", PAID.equals(status) ? "{\"msg\":\"Success\"}" : "");
        return result;
    }
}
