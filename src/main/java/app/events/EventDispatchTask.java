/*
 * Runs one action chosen by an integer kind fixed at construction, so one Runnable type can be
 * posted for several unrelated jobs. Kinds 1 and 2 log tutorial start and completion to the
 * analytics tracker, Crashlytics and Firebase Analytics, and completion also goes to the Facebook
 * logger. Kinds 4 and 5 report orientation, and kinds 6 and 7 show the stored interstitial and
 * rewarded ads. Kind 3 does nothing, and any value outside 0 to 7 opens the privacy center. Most
 * branches read the main activity's static sActivity when run() executes, not when the task is
 * built.
 */
package app.events;

import android.os.Bundle;

import com.zenrilix.wordstitch.PlatformManager;
import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.WordStitchApplication;
import com.zenrilix.wordstitch.advertising.AdManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Runnable that performs one of several game actions, selected by {@link #kind}:
 * tutorial analytics, orientation updates, ad display and opening the privacy center.
 */
public final class EventDispatchTask implements Runnable {

    /**
     * Selects the branch in run(). Values outside 0 to 7 fall to the default branch, so both 8 and
     * -1 open the privacy center.
     */
    public final int kind;

    public EventDispatchTask(int kind) {
        this.kind = kind;
    }

    // Intentionally empty.
    private final void doNothing() {}

    /**
     * Performs the per-kind behaviour.
     */
    @Override public void run() {
        switch (kind) {
            case 0: {
                // The value is read but not used.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
            } return;
            case 1: {
                // The tracker comes from the application object, reached by casting the activity's
                // application context. Any other Application class would make this cast throw
                // ClassCastException.
                Tracker tracker = ((WordStitchApplication) WordStitchActivity.sActivity.getApplicationContext()).getTracker();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("game_event")
                        .setAction("tutorial_began")
                        .build());
                FirebaseCrashlytics.getInstance().log("Tutorial Began");

                // Obtain the FirebaseAnalytics instance.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(WordStitchActivity.sActivity);
                // Passing null parameters logs the event name with no extra data. Kind 2 follows
                // the same pattern under different names.
                mFirebaseAnalytics.logEvent("tutorial_begin", null);
            }
            return;
            case 2: {
                Tracker tracker = ((WordStitchApplication) WordStitchActivity.sActivity.getApplicationContext()).getTracker();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("game_event")
                        .setAction("tutorial_complete")
                        .build());
                FirebaseCrashlytics.getInstance().log("Tutorial Complete");

                // Obtain the FirebaseAnalytics instance.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(WordStitchActivity.sActivity);
                mFirebaseAnalytics.logEvent("tutorial_complete", null);

                // FB
                AppEventsLogger logger = AppEventsLogger.newLogger(WordStitchActivity.sActivity);
                logger.logEvent("fb_mobile_tutorial_completion", new Bundle());
            } return;
            // Kind 3 does no work and simply leaves the switch.
            case 3:
                break;
            case 4: {
                // Kind 4 (landscape) passes false and kind 5 (portrait) true. Either way run()
                // ends after the call.
                PlatformManager.onOrientationChanged(false);
            } break;
            case 5: {
                PlatformManager.onOrientationChanged(true);
            } return;
            case 6:
                // The static ad field is read when the task runs, so this shows whichever ad the
                // field holds at that moment.
                AdManager.interstitialAd.show(WordStitchActivity.sActivity);
            return;
            case 7: {
                 // The rewarded ad reports back to a CodedListener constructed with the code 15.
                 AdManager.rewardedAd.show(WordStitchActivity.sActivity, new callbacks.CodedListener(15));
            } return;
            default: {
				// Starts the privacy center activity from the main activity, so the new activity
				// opens on top of the game's screen.
				android.content.Intent intent = new android.content.Intent(WordStitchActivity.sActivity, com.zenrilix.wordstitch.gdprmanager.PrivacyCenterActivity.class );
				WordStitchActivity.sActivity.startActivity(intent);
            } return;
        }
    }
}
