// Stand-in for Google Mobile Ads' RewardItem: a reward.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    /**
     * Discards both arguments; the real RewardItem exposes them through getType and getAmount.
     */
    public RewardItem(String type, int amount) {
    }
}
