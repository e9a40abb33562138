// Stand-in for the Facebook SDK's suggested-events click observer: the views it watches, with their screen names.
package com.facebook.appevents.suggestedevents;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewOnClickListener {
    public static final Map<View, String> observed = new WeakHashMap<>();

    public static void a(View hostView, View rootView, String activityName) {
        // Only records the view, while the SDK also wraps its click listener.
        observed.put(hostView, activityName);
    }
}
