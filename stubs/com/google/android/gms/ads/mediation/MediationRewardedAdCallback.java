// Stand-in for Google Mobile Ads' mediation rewarded-ad callback.
package com.google.android.gms.ads.mediation;

/**
 * Empty, unlike the real callback's reward and video event methods.
 */
public interface MediationRewardedAdCallback {
}
