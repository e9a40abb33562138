// Stand-in for the ad network's display info: the screen density.
package ad.view;

import core.DpUtil;

public class DisplayScale {
    public static float getDensity() {
        return DpUtil.context == null ? 1f : DpUtil.context.getResources().getDisplayMetrics().density;
    }
}
