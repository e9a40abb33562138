// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (told when an acknowledge ends).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
