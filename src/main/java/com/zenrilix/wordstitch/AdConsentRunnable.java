/*
 * Runnable that WordStitchActivity queues in GdprManager under the admob2 string; when run, it
 * passes whether consent was given for that key to PrivacyCenterActivity.setAdConsent.
 */
package com.zenrilix.wordstitch;

import com.zenrilix.wordstitch.gdprmanager.GdprManager;
import com.zenrilix.wordstitch.gdprmanager.PrivacyCenterActivity;

/**
 * Applies the stored ad consent once the consent state is known.
 */
public final class AdConsentRunnable implements Runnable {
    public final WordStitchActivity activity;

    public AdConsentRunnable(final WordStitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Can lift the false consent that onCreate sets before queuing this task.
        PrivacyCenterActivity.setAdConsent(GdprManager.hasGivenConsentFor(activity.getString(R.string.admob2)), activity);
    }
}
