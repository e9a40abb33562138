// Stand-in for the location library's listener holder: the LocationListener that gets flush and status notices.
package location;

import android.location.LocationListener;

public final class FlushListenerHolder {
    public final LocationListener listener;

    public FlushListenerHolder(LocationListener listener) {
        this.listener = listener;
    }
}
