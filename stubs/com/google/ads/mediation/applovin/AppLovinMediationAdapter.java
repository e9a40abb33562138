// Stand-in for the AppLovin mediation adapter: its load callback and the rewarded callback it gets back.
package com.google.ads.mediation.applovin;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class AppLovinMediationAdapter {
    public MediationAdLoadCallback mMediationAdLoadCallback;
    public MediationRewardedAdCallback mRewardedAdCallback;
}
