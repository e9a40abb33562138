// Stand-in for the location library's measurements notifier: hands an event to its callback.
package gnss;

import android.location.GnssMeasurementsEvent;

public final class GnssMeasurementsNotifier {
    public static void notifyMeasurements(GnssMeasurementsEvent.Callback callback, GnssMeasurementsEvent event) {
        callback.onGnssMeasurementsReceived(event);
    }
}
