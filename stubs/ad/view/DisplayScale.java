// Stand-in for the ad network's display info: the screen density.
package ad.view;

import core.AdBridge;

public class DisplayScale {
    public static float getDensity() {
        return AdBridge.context == null ? 1f : AdBridge.context.getResources().getDisplayMetrics().density;
    }
}
