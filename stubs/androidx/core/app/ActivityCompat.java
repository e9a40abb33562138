// Stand-in for AndroidX ActivityCompat: permission requests go to the Activity's own.
package androidx.core.app;

import android.app.Activity;
import android.os.Build;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below API 23 this does nothing, whereas AndroidX then reports the results through
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
