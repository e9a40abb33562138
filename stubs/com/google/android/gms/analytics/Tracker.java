// Stand-in for Google Analytics' Tracker: keeps its fields and every hit it is sent (merged with its fields); no network.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    /** The hits sent, oldest first, each with the tracker's fields at the time of sending. */
    public final List<Map<String, String>> hits = new ArrayList<>();

    Tracker() {
    }

    public synchronized void set(String key, String value) {
        fields.put(key, value);
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        // Kept only in memory; the real tracker dispatches hits to Google Analytics and keeps no
        // list.
        hits.add(hit);
    }
}
