// Stand-in for the location library's measurements registration: the callback and the executor it delivers on.
package location;

import android.location.GnssMeasurementsEvent;

import java.util.concurrent.Executor;

public final class GnssMeasurementsRegistration {
    public final GnssMeasurementsEvent.Callback callback;
    public volatile Executor executor;

    public GnssMeasurementsRegistration(GnssMeasurementsEvent.Callback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
