/*
 * Receives the Task of a Firebase callable call and passes one Purchase, with a verified flag, to
 * GoogleBillingV2.finishPurchase. Nothing is returned to the chained task.
 */
package continuations;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;
import com.zenrilix.wordstitch.billing.google_v2.GoogleBillingV2;

/**
 * Continuation of the "verifyPurchase" call: takes the purchase off pendingPurchases and finishes
 * it with the server's answer. Only an answer of true counts as verified; a failed call does not.
 */
public final class EventBuffer implements Continuation<HttpsCallableResult, Void> {
    public final int kind;
    public final GoogleBillingV2 billing;
    public final Purchase purchase;
    public final boolean flag;

    public EventBuffer(int kind, GoogleBillingV2 billing, Purchase purchase, boolean flag) {
        this.kind = kind;
        this.billing = billing;
        this.purchase = purchase;
        this.flag = flag;
    }

    @Override
    public Void then(Task<HttpsCallableResult> task) {
        // The purchase is removed before finishPurchase runs, so finishPurchase already sees
        // pendingPurchases without it.
        billing.pendingPurchases.remove(purchase);
        // getResult is read only after isSuccessful, because it throws on a failed task. Data of
        // false, null or the text "true" all give unverified.
        boolean verified = task.isSuccessful() && Boolean.TRUE.equals(task.getResult().getData());
        billing.finishPurchase(verified, purchase);
        return null;
    }
}
