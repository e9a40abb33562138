/*
 * Receives a broadcast and, only while the billing reports itself connected and already holds a
 * billing client, runs an InitializationTask of kind 0 against that billing object. Otherwise the
 * broadcast is ignored.
 */
package googlebilling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrilix.wordstitch.billing.google_v2.GoogleBillingV2;

/**
 * Told by the store that purchases changed outside the app; while connected, the billing reads
 * prices and owned purchases again.
 */
public final class PurchasesUpdatedReceiver extends BroadcastReceiver {
    public final GoogleBillingV2 billing;
    public final int kind;

    public PurchasesUpdatedReceiver(GoogleBillingV2 billing, int kind) {
        this.billing = billing;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (billing.connected && billing.billingClient != null) {
            // run() is called directly, not posted, so the task runs on the thread that delivers
            // the broadcast. For a receiver registered without a handler, that is the main thread.
            new InitializationTask(billing, 0).run();
        }
    }
}
