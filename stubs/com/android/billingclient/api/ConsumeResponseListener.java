// Stand-in for Play Billing's ConsumeResponseListener (told when a consume ends).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
