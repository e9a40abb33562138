/*
 * Application subclass that installs MultiDex when the base context attaches, initializes
 * BillingState with the application context at creation, and lazily builds one shared Google
 * Analytics tracker from an XML configuration.
 */
package com.zenrilix.wordstitch;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.zenrilix.wordstitch.billing.BillingState;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class WordStitchApplication extends Application {
    public Tracker tracker = null;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Synchronized so concurrent first calls create only one tracker; every later call returns the
     * cached instance.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            // Tracker configured from an XML resource
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_configuration);
        }
        return tracker;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        BillingState.initialize(getApplicationContext());
    }
}
