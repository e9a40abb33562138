/*
 * Copies the billing client's setup result and its disconnects into GoogleBillingV2.connected
 * without running any callback.
 */
package googlebilling;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.zenrilix.wordstitch.billing.google_v2.GoogleBillingV2;

/**
 * Keeps the billing's connected flag in step with the billing client's connection.
 */
public final class CheckConnectionListener implements BillingClientStateListener {
    public final GoogleBillingV2 billing;

    public CheckConnectionListener(GoogleBillingV2 billing) {
        this.billing = billing;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Unlike ConnectionStateListener, a setup that is not OK sets connected to false.
        billing.connected = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    @Override
    public void onBillingServiceDisconnected() {
        billing.connected = false;
    }
}
