// Stand-in for the ad network's listener call: tells an interstitial (kind 8) or ad view (kind 9) listener that its zone's request was not filled.
package callbacks;

import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyInterstitialListener;

public class ListenerCallback implements Runnable {
    public final int kind;
    public final Object listener;
    public final String zoneId;

    public ListenerCallback(int kind, Object listener, String zoneId) {
        this.kind = kind;
        this.listener = listener;
        this.zoneId = zoneId;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((AdColonyInterstitialListener) listener).onRequestNotFilled(zoneId);
        } else {
            ((AdColonyAdViewListener) listener).onRequestNotFilled(zoneId);
        }
    }
}
