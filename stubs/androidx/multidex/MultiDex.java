// Stand-in for AndroidX MultiDex: on this host every class is on one class path, so there is nothing to install.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    /**
     * Empty, unlike AndroidX before API 21.
     */
    public static void install(Context context) {
    }
}
