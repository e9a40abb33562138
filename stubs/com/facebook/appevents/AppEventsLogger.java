// Stand-in for the Facebook SDK's AppEventsLogger: keeps every logged event (name, value to sum) for reading; no network.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    /** Every event logged through any logger, oldest first. */
    public static final List<Event> events = new ArrayList<>();

    public static final class Event {
        public final String name;
        public final Double valueToSum;

        /**
         * The parameters bundle is dropped, so an event keeps only its name and sum, while the
         * Facebook SDK logs the parameters too.
         */
        Event(String name, Double valueToSum, Bundle parameters) {
            this.name = name;
            this.valueToSum = valueToSum;
        }
    }

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        if (FacebookSdk.getApplicationContext() == null) {
            FacebookSdk.sdkInitialize(context);
        }
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        add(new Event(eventName, null, parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        add(new Event(eventName, valueToSum, parameters));
    }

    private static void add(Event event) {
        synchronized (events) {
            events.add(event);
        }
    }

    public static void setUserID(String userID) {
        AnalyticsUserIDStore.lock.writeLock().lock();
        try {
            AnalyticsUserIDStore.userID = userID;
        } finally {
            AnalyticsUserIDStore.lock.writeLock().unlock();
        }
    }

    public static String getUserID() {
        AnalyticsUserIDStore.lock.readLock().lock();
        try {
            return AnalyticsUserIDStore.userID;
        } finally {
            AnalyticsUserIDStore.lock.readLock().unlock();
        }
    }
}
