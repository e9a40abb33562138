// Stand-in for Google Mobile Ads' AdLoadCallback: told of a loaded ad or a failed load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
