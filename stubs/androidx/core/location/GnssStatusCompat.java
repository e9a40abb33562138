// Stand-in for AndroidX GnssStatusCompat: made from the platform GnssStatus; Callback gets satellite updates.
package androidx.core.location;

import android.location.GnssStatus;

public class GnssStatusCompat {
    /**
     * Keeps nothing of the status passed in, unlike AndroidX.
     */
    private GnssStatusCompat(GnssStatus status) {
    }

    public static GnssStatusCompat wrap(GnssStatus status) {
        return new GnssStatusCompat(status);
    }

    public abstract static class Callback {
        public void onSatelliteStatusChanged(GnssStatusCompat status) {
        }
    }
}
