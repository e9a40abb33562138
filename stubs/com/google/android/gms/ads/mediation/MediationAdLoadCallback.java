// Stand-in for Google Mobile Ads' mediation load callback: a loaded ad gives back its event callback.
package com.google.android.gms.ads.mediation;

/**
 * The real interface also declares onFailure.
 */
public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);
}
