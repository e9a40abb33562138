/*
 * Starts the purchase of one Feature through GoogleBillingV2's billing client and reports failures
 * to its purchaseListener as PurchaseResult.FAILURE; success is never reported here. It first
 * queries the store for that single SKU, because the flow params need its SkuDetails, and then
 * launches the flow from the query callback.
 */
package googlebilling;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.zenrilix.wordstitch.billing.Feature;
import com.zenrilix.wordstitch.billing.PurchaseResult;
import com.zenrilix.wordstitch.billing.google_v2.GoogleBillingV2;

import java.util.Collections;

/**
 * Kind 0 launches the purchase flow for the feature's SKU on the billing's activity; the outcome
 * arrives at onPurchasesUpdated. Kind 1, and a SKU the store does not offer, report a failure for
 * the feature.
 */
public final class PurchaseTask implements Runnable {
    public final GoogleBillingV2 billing;
    public final Feature feature;
    public final int kind;

    public PurchaseTask(GoogleBillingV2 billing, Feature feature, int kind) {
        this.billing = billing;
        this.feature = feature;
        this.kind = kind;
    }

    /**
     * With no listener set, the failure is silently dropped.
     */
    private void fail() {
        if (billing.purchaseListener != null) {
            billing.purchaseListener.onFeaturePurchased(feature, PurchaseResult.FAILURE);
        }
    }

    @Override
    public void run() {
        // Any kind other than 0 fails at once, without a store query.
        if (kind != 0) {
            fail();
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(feature.getSku()))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billing.billingClient.querySkuDetailsAsync(params, (result, detailsList) -> {
            // billing.activity is read when the callback runs, not when run was called, so an
            // activity cleared in between leads to a failure report.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || detailsList == null
                    || detailsList.isEmpty() || billing.activity == null) {
                fail();
                return;
            }
            // Only one SKU was requested, so only the first entry in the details list is used.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(detailsList.get(0)).build();
            // A launch that is not OK reports failure at once. An OK launch leaves the outcome to
            // onPurchasesUpdated.
            if (billing.billingClient.launchBillingFlow(billing.activity, flowParams).getResponseCode()
                    != BillingClient.BillingResponseCode.OK) {
                fail();
            }
        });
    }
}
