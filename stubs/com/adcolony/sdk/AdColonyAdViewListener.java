// Stand-in for AdColony's ad view listener: the not-filled callback.
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {
    public void onRequestNotFilled(String zoneId) {
    }
}
