/*
 * Implements both billing response interfaces, so one object can be passed to either call. Success
 * produces no output, failures go to the warning log with the code and debug message, and nothing
 * is retried.
 */
package callbacks;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

/**
 * Kind 16 listens to a consume and kind 17 to an acknowledge; a result other than OK is logged.
 */
public final class ResponseCallback implements ConsumeResponseListener, AcknowledgePurchaseResponseListener {
    public final int kind;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Any code other than OK, for example ITEM_NOT_OWNED, logs its numeric value followed by
        // the debug text.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w("IAP", "Consume failed: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w("IAP", "Acknowledge failed: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        }
    }
}
