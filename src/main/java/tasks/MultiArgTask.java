/*
 * Holds a kind and two untyped arguments and dispatches on kind in run(), casting each argument to
 * what that kind needs. An argument of the wrong type fails with ClassCastException only when the
 * task runs. Any kind other than 6, 7 or 11 does nothing.
 */
package tasks;

import com.zenrilix.wordstitch.IapManager;
import com.zenrilix.wordstitch.R;
import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.billing.Feature;
import com.zenrilix.wordstitch.data.IapResponseState;
import com.zenrilix.wordstitch.gdprmanager.GdprManager;
import com.zenrilix.wordstitch.gdprmanager.PrivacyCenterActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

/**
 * Runs one deferred step on two arguments, chosen by kind: 6 sets a user property, 7 hands a
 * purchase result to the game, 11 applies the choices made in the privacy center's consent dialog.
 */
public final class MultiArgTask implements Runnable {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public MultiArgTask(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Both arguments must be Strings. The context is the static
            // WordStitchActivity.sActivity.
            case 6:
                // A user property from the game: name and value
                FirebaseAnalytics.getInstance(WordStitchActivity.sActivity).setUserProperty((String) firstArg, (String) secondArg);
                break;
            // Expects an IapResponseState first and a Feature second.
            case 7:
                // A purchase result, handed to the game on the GL thread
                IapManager.notifyProductPurchased((IapResponseState) firstArg, (Feature) secondArg);
                break;
            case 11: {
                // Expects the privacy center activity and its map of consent choices. The map cast
                // is unchecked, so wrong key or value types fail only when entries are read.
                PrivacyCenterActivity activity = (PrivacyCenterActivity) firstArg;
                // The rows are rebuilt from the updated map, and this time the SDK switches follow them.
                activity.populateConsentRows((HashMap<String, Boolean>) secondArg, true);
                // After the rows are rebuilt, ad consent follows whether consent is recorded for
                // the vendor named by the admob2 string resource.
                PrivacyCenterActivity.setAdConsent(GdprManager.hasGivenConsentFor(activity.getString(R.string.admob2)), activity);
            } break;
        }
    }
}
