/*
 * Full-screen callback shared by AdManager's two ad slots. loaded stores the loaded ad, or clears
 * the slot, and registers itself on that ad. A dismissal or failed show clears the slot, tells the
 * game where needed and, except for a failed rewarded show, starts the next load.
 */
package adsupport;

import com.zenrilix.wordstitch.advertising.AdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The callbacks of one full-screen ad: kind 0 the interstitial, kind 1 the rewarded ad. It keeps
 * AdManager's loaded ad, and reports its close or failed show to the game.
 */
public final class AdType extends FullScreenContentCallback {
    public final int kind;

    public AdType(int kind) {
        this.kind = kind;
    }

    /** A finished load: the loaded ad, or null when the load failed. */
    public void loaded(Object ad) {
        if (kind == 0) {
            AdManager.interstitialAd = (InterstitialAd) ad;
            // The callback is attached only to a real ad, and null just clears the slot.
            if (ad != null)
                AdManager.interstitialAd.setFullScreenContentCallback(this);
        } else {
            AdManager.rewardedAd = (RewardedAd) ad;
            if (ad != null)
                AdManager.rewardedAd.setFullScreenContentCallback(this);
        }
    }

    /** A shown ad is spent: the next one is loaded, and the game hears of a closed interstitial. */
    @Override
    public void onAdDismissedFullScreenContent() {
        loaded(null);
        if (kind == 0) {
            AdManager.forwardInterstitialAdClosed();
            AdManager.loadInterstitialAd();
        } else {
            AdManager.loadRewardAd();
        }
    }

    /** Reported as AdManager reports a show with no ad loaded. */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Clearing first means a show attempted before the reload finishes finds no ad.
        loaded(null);
        if (kind == 0) {
            AdManager.forwardInterstitialAdClosed();
            AdManager.loadInterstitialAd();
        } else {
            // The rewarded branch reports the failure and starts no new load.
            AdManager.forwardRewardAdFailure();
        }
    }
}
