// Stand-in for the ad network's player state: the ad views by session id, and the error report for a view the bridge cannot find.
package ad.view;

import com.adcolony.sdk.AdColonyAdView;

import java.util.HashMap;

import logging.LogHelper;

public class AdPlayerState {
    public final HashMap<String, AdColonyAdView> views = new HashMap<>();

    public static void reportError(String messageName, String id) {
        LogHelper.log("No view with id " + id + " for " + messageName, 0, 0, false);
    }
}
