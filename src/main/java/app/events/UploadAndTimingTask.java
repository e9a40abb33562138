/*
 * Runs one of three jobs chosen by kind, using three Object slots and an int whose meaning changes
 * per kind. Kind 0 performs an upload pass for a transport context: it runs a store critical
 * section, uploads if a network is connected or schedules a retry if not, and always signals that
 * the job finished. Kind 1 sends one timing measurement to the analytics tracker, the Crashlytics
 * log, Firebase Analytics and the Facebook logger. Any other kind forwards a provider status
 * change to a flush request's listener, if one is set.
 */
package app.events;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.WordStitchApplication;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import location.FlushListenerHolder;
import location.FlushRequestHolder;

public final class UploadAndTimingTask implements Runnable {
    /**
     * 0 is the upload pass and 1 the timing report; every other value takes the status-change
     * branch.
     */
    public final int kind;
    public final Object first, second, third;
    /**
     * Holds the attempt number for kind 0, the timing value for kind 1, and the status code
     * otherwise.
     */
    public final int number;

    @Override public void run() {
        switch (kind) {
            case 0: {
                {
                    TransportContext context = (TransportContext) second;
                    int attempt = number;
                    Runnable jobFinished = (Runnable) third;
                    Uploader uploader = (Uploader) first;
                    SynchronizationGuard guard = uploader.guard;
                    // The finally block runs jobFinished on every path, including a guard failure,
                    // so the caller always learns that the job ended.
                    try {
                        final EventStore store = uploader.eventStore;
                        // The store section runs before the connectivity check, so it happens on
                        // every pass, online or not.
                        guard.runCriticalSection( new callbacks.GuardedTask(store, 3)
                        );
                        // "connectivity" is the literal value of Context.CONNECTIVITY_SERVICE.
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                        // A null NetworkInfo means there is no active network and is treated the
                        // same as a disconnected one.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            uploader.logAndUpdateState(context, attempt);
                        } else {
                            // When offline nothing is uploaded, and the retry is scheduled through
                            // the guard so that it runs as a critical section.
                            guard.runCriticalSection(new RetryScheduleSection(uploader, context, attempt));
                        }
                    } catch (SynchronizationException e) {
                        // If the guard cannot run a section, the retry is scheduled directly,
                        // outside the guard, again with attempt + 1, so the context still gets
                        // another attempt.
                        uploader.workScheduler.schedule(context, attempt + 1);
                    } finally { jobFinished.run(); }
                }
            } break;
            case 1:
                {
                    Tracker tracker = ((WordStitchApplication) WordStitchActivity.sActivity.getApplicationContext()).getTracker();
                    // The int value is widened to long for the timing hit. second goes in as the
                    // variable name and third as the label.
                    tracker.send(new HitBuilders.TimingBuilder()
                            .setCategory((String) first)
                            .setValue((long) number)
                            .setVariable((String) second)
                            .setLabel((String) third)
                            .build());

                    FirebaseCrashlytics.getInstance().log("Send Timing: category: " + (String) first
                            + " action: " + (String) second
                            + " label: " + (String) third
                            + " Timing " + number
                    );

                    // Obtain the FirebaseAnalytics instance.
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(WordStitchActivity.sActivity);
                    // Firebase receives the category as the event name, with action, label and
                    // value in the bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("action", (String) second);
                    bundle.putString("label", (String) third);
                    bundle.putLong("value", (long) number);
                    mFirebaseAnalytics.logEvent((String) first, bundle);

                    // FB
                    AppEventsLogger logger = AppEventsLogger.newLogger(WordStitchActivity.sActivity);

                    // The Facebook event uses a fresh bundle without the value, because number is
                    // passed separately as the double valueToSum argument.
                    bundle = new Bundle();
                    bundle.putString("action", (String) second);
                    bundle.putString("label", (String) third);
                    logger.logEvent((String) first, number, bundle);
                } return;
            default: {
                    FlushRequestHolder request = (FlushRequestHolder) first;
                    String provider = (String) second;
                    int status = number;
                    Bundle headers = (Bundle) third;
                    final FlushListenerHolder listenerHolder = request.listenerHolder;
                    // A request with no listener holder drops the status update without any
                    // effect.
                    if (listenerHolder != null) {
                        listenerHolder.listener.onStatusChanged(provider, status, headers);
                    }
                } break;
        }
    }

    /**
     * The general-purpose constructor takes the int between the second and third slots, so callers
     * must pass arguments in that order; kind picks the branch run() takes.
     */
    public UploadAndTimingTask(Object first, Object second, int number, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }
    /**
     * Fixes kind to 1 and maps the timing arguments: category to first, variable to second, label
     * to third and value to number. For example, ("level", 1200, "load", "start") sends a timing
     * of 1200 in the category level.
     */
    public UploadAndTimingTask(String category, int value, String variable, String label) {
        kind = 1;
        first = category;
        second = variable;
        number = value;
        third = label;
    }
}
