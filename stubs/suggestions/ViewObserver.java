// Stand-in for the Facebook SDK's suggested-events view observer: the activity it watches.
package suggestions;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ViewObserver {
    public final WeakReference<Activity> activityReference;

    public ViewObserver(Activity activity) {
        this.activityReference = new WeakReference<>(activity);
    }
}
