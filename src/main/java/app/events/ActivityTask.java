/*
 * Runnable that carries one deferred step and a target whose type depends on kind. run casts the
 * target to that type, so a mismatch throws ClassCastException. Ad loads report success or failure
 * to AdManager's matching AdType, which stores the ad or clears the slot, and kinds the switch
 * does not list do nothing.
 */
package app.events;

import android.content.Context;

import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.advertising.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.common.util.concurrent.Uninterruptibles;
import com.google.common.util.concurrent.ListenableFutureAdapter;

/**
 * Runs one deferred step on a target, chosen by kind: 0 and 1 load the interstitial and the rewarded
 * ad, 3 starts the ad SDK for the activity,
 * 11 runs a ListenableFutureAdapter's listeners once its future is done.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Arguments come target first, then kind.
     */
    public ActivityTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The interstitial load, on the UI thread: target is its AdRequest
                InterstitialAd.load(WordStitchActivity.sActivity, AdManager.interstitialUnitId, (AdRequest) target,
                        new InterstitialAdLoadCallback() {
                            // Both outcomes end in loaded, so the slot holds the ad after a
                            // success and null after a failure.
                            @Override public void onAdLoaded(InterstitialAd ad) { AdManager.interstitialType.loaded(ad); }
                            @Override public void onAdFailedToLoad(LoadAdError error) { AdManager.interstitialType.loaded(null); }
                        });
                break;
            case 1:
                // The rewarded ad load, on the UI thread: target is its AdRequest
                RewardedAd.load(WordStitchActivity.sActivity, AdManager.rewardUnitId, (AdRequest) target,
                        new RewardedAdLoadCallback() {
                            @Override public void onAdLoaded(RewardedAd ad) { AdManager.rewardType.loaded(ad); }
                            @Override public void onAdFailedToLoad(LoadAdError error) { AdManager.rewardType.loaded(null); }
                        });
                break;
            case 3:
                // target must be a Context here, and the SDK is started without a completion
                // listener.
                MobileAds.initialize((Context) target);
                break;
            case 11:
                // The adapter's delivery: wait for the wrapped future, whatever its outcome, then run its listeners
                ListenableFutureAdapter adapter = (ListenableFutureAdapter) target;
                try {
                    // getUninterruptibly keeps waiting through interrupts and restores the
                    // interrupt flag once the future is done.
                    Uninterruptibles.getUninterruptibly(adapter.delegate);
                } catch (Throwable ignored) {
                }
                // Runs only after the wait, so no listener sees the future before it is done.
                adapter.executionList.execute();
                break;
        }
    }
}
