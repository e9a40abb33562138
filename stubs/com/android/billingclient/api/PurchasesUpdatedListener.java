// Stand-in for Play Billing's PurchasesUpdatedListener (told of the purchases a flow or the store updates).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
