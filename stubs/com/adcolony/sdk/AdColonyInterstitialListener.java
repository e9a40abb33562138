// Stand-in for AdColony's interstitial listener: the not-filled callback.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public void onRequestNotFilled(String zoneId) {
    }
}
