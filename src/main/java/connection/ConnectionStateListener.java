/*
 * Bridges the billing client's connection callbacks to GoogleBillingV2's connected field and to
 * two Runnables given by the caller, one of which runs each time setup finishes.
 */
package connection;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.zenrilix.wordstitch.billing.google_v2.GoogleBillingV2;

/**
 * The billing client's connection listener: a successful setup marks the billing connected and
 * runs onConnected; any other result runs onFailed. A lost service clears connected.
 */
public final class ConnectionStateListener implements BillingClientStateListener {
    public final int kind;
    public final GoogleBillingV2 billing;
    public final Runnable onConnected;
    public final Runnable onFailed;
    public final boolean flag;

    /**
     * Neither Runnable is checked, so a null one throws NullPointerException only when its branch
     * runs.
     */
    public ConnectionStateListener(int kind, GoogleBillingV2 billing, Runnable onConnected, Runnable onFailed, boolean flag) {
        this.kind = kind;
        this.billing = billing;
        this.onConnected = onConnected;
        this.onFailed = onFailed;
        this.flag = flag;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only OK counts as success. Any other code runs onFailed and leaves connected with
        // whatever value it had before.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billing.connected = true;
            onConnected.run();
        } else {
            onFailed.run();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect runs neither callback; it only clears the flag.
        billing.connected = false;
    }
}
