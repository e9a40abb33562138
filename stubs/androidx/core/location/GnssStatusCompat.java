// Stand-in for AndroidX GnssStatusCompat: wraps the platform GnssStatus; Callback gets satellite updates.
package androidx.core.location;

import android.location.GnssStatus;

public class GnssStatusCompat {
    public final GnssStatus status;

    private GnssStatusCompat(GnssStatus status) {
        this.status = status;
    }

    public static GnssStatusCompat wrap(GnssStatus status) {
        return new GnssStatusCompat(status);
    }

    public abstract static class Callback {
        public void onSatelliteStatusChanged(GnssStatusCompat status) {
        }
    }
}
