/*
 * Serves as both the GdprManager listener and the consent dialog's done task, so one object
 * decides whether to show the dialog and later requests the banner. When a dialog is needed, it
 * builds one with an analytics card and an advertising card. Otherwise it records default choices,
 * runs GdprManager's queued tasks and calls run directly. The banner is requested only when the
 * app is not upgraded.
 */
package consent;

import android.os.Bundle;

import com.google.android.gms.ads.AdView;
import com.zenrilix.wordstitch.R;
import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.advertising.AdManager;
import com.zenrilix.wordstitch.billing.BillingState;
import com.zenrilix.wordstitch.gdprmanager.GdprDialog;
import com.zenrilix.wordstitch.gdprmanager.GdprManager;
import com.zenrilix.wordstitch.gdprmanager.GdprManagerListener;

/**
 * Told by GdprManager once the user's country is known: shows the consent dialog when it is due,
 * else runs the queued tasks at once, after storing the choices of a player outside the GDPR countries.
 * As the done task, it requests the banner once consent is known.
 */
public final class GdprCallback implements GdprManagerListener, Runnable {
    public final WordStitchActivity activity;
    public final Bundle savedInstanceState;
    public final AdView adView;
    public final int kind;

    public GdprCallback(WordStitchActivity activity, Bundle savedInstanceState, AdView adView, int kind) {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public void onInitializationComplete() {
        // On this branch neither runQueuedTasks nor run is called here. The dialog receives this
        // object as its done task instead.
        if (GdprManager.needsToSeeGdpr()) {
            // A recreated activity gets the retained dialog back from the fragment manager.
            if (savedInstanceState == null) {
                GdprDialog dialog = new GdprDialog()
                        .addCard(activity.getResources().getStringArray(R.array.gdpr_manager_card_analytics))
                        .addCard(activity.getResources().getStringArray(R.array.gdpr_manager_card_advertising));
                dialog.setPrivacyPolicyUrl(GdprManager.PRIVACY_POLICY_URL);
                dialog.setOnDoneTask(this).show(activity.getFragmentManager(), "gdprDialog");
            }
        } else {
            if (!GdprManager.isCoveredUnderGdpr()) {
                // Outside the GDPR countries each card the player has made no choice for yet counts as given.
                for (int card : new int[] {R.array.gdpr_manager_card_analytics, R.array.gdpr_manager_card_advertising}) {
                    // Element 3 of each card's string array is the preference key, so each card
                    // array needs at least four entries or this line throws
                    // ArrayIndexOutOfBoundsException.
                    String key = activity.getResources().getStringArray(card)[3];
                    // A key that is already stored keeps its value, so an earlier refusal is never
                    // overwritten with consent.
                    if (!GdprManager.preferences.contains(key)) {
                        GdprManager.setConsentGiven(key, true);
                    }
                }
            }
            // Queued tasks run before the banner request that run makes.
            GdprManager.runQueuedTasks();
            run();
        }
    }

    @Override
    public void run() {
        // An upgraded app gets no banner request.
        if (!BillingState.isAppUpgraded()) {
            AdManager.requestNewBannerAd(activity, adView);
        }
    }
}
