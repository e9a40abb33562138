/*
 * Sends one level event to up to four services: the Analytics tracker, a Crashlytics log line,
 * Firebase Analytics and Facebook app events. Start and end use all four. Level up skips the
 * tracker and uses Facebook's standard achieved-level event. The daily flag prefixes tracker
 * actions, log lines and Facebook custom event names, but never Firebase event names or bundles.
 * So daily and regular plays of the same level look identical in Firebase. Every branch reads
 * WordStitchActivity.sActivity.
 */
package app.tracking;

import android.os.Bundle;

import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.WordStitchApplication;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

/* Reports a level up (kind 0), level start (kind 1) or level end (any other kind)
 * event to the analytics services. */
public final class LevelEventTask implements Runnable {
    public final boolean daily;
    public final int level;
    public final int kind;

    /**
     * The argument order is daily, level, kind.
     */
    public LevelEventTask(boolean daily, int level, int kind) {
        this.kind = kind;
        this.daily = daily;
        this.level = level;
    }

    public void run() {
        final int level = this.level;
        final boolean daily = this.daily;
        final FirebaseAnalytics firebaseAnalytics;
        final AppEventsLogger fbAppsEventLogger;
        switch (this.kind) {
            // Example: daily true and level 12 send tracker action daily_level_start with label
            // lvl_12, log "Daily Level Start Event 12", and log Facebook event daily_level_start
            // with level "12". The label uses the default locale, so its digits follow that
            // locale.
            case 1:
                ((WordStitchApplication)WordStitchActivity.sActivity.getApplicationContext())
                    .getTracker()
                    .send(new HitBuilders.EventBuilder()
                        .setCategory("game_event")
                        .setAction((daily ? "daily_" : "") + "level_start")
                        .setLabel(String.format(Locale.getDefault(), "lvl_%d", level))
                        .build());

                FirebaseCrashlytics.getInstance().log((daily ? "Daily " : "") + "Level Start Event " + level);

                firebaseAnalytics = FirebaseAnalytics.getInstance(WordStitchActivity.sActivity);
                {
                    final Bundle bundle = new Bundle();
                    // Firebase gets the level as a number and Facebook gets it as a string.
                    bundle.putLong("level", level);
                    firebaseAnalytics.logEvent("level_start", bundle);
                }

                // Facebook analytics
                fbAppsEventLogger = AppEventsLogger.newLogger(WordStitchActivity.sActivity);
                {
                    final Bundle bundle = new Bundle();
                    bundle.putString("level", String.valueOf(level));
                    fbAppsEventLogger.logEvent((daily ? "daily_" : "") + "level_start", bundle);
                }
                return;
            case 0:
                // Level up sends no tracker hit.
                FirebaseCrashlytics.getInstance().log((daily ? "Daily " : "") + "Level Up Event " + level);

                firebaseAnalytics = FirebaseAnalytics.getInstance(WordStitchActivity.sActivity);
                {
                    final Bundle bundle = new Bundle();
                    bundle.putLong("level", level);
                    firebaseAnalytics.logEvent("level_up", bundle);
                }

                // Facebook analytics
                fbAppsEventLogger = AppEventsLogger.newLogger(WordStitchActivity.sActivity);
                {
                    final Bundle bundle = new Bundle();
                    // Facebook's standard level parameter and event are used here, so the daily
                    // prefix never reaches Facebook for level up.
                    bundle.putString(AppEventsConstants.EVENT_PARAM_LEVEL, String.valueOf(level));
                    fbAppsEventLogger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, bundle);
                }
                return;
            // Every kind other than 0 and 1 is reported as level end.
            default:
                ((WordStitchApplication)WordStitchActivity.sActivity.getApplicationContext())
                    .getTracker()
                    .send(new HitBuilders.EventBuilder()
                        .setCategory("game_event")
                        .setAction((daily ? "daily_" : "") + "level_end")
                        .setLabel(String.format(Locale.getDefault(), "lvl_%d", level))
                        .build());

                FirebaseCrashlytics.getInstance().log((daily ? "Daily " : "") + "Level End Event " + level);

                firebaseAnalytics = FirebaseAnalytics.getInstance(WordStitchActivity.sActivity);
                {
                    final Bundle bundle = new Bundle();
                    bundle.putLong("level", level);
                    firebaseAnalytics.logEvent("level_end", bundle);
                }

                // Facebook analytics
                fbAppsEventLogger = AppEventsLogger.newLogger(WordStitchActivity.sActivity);
                {
                    final Bundle bundle = new Bundle();
                    bundle.putString("level", String.valueOf(level));
                    fbAppsEventLogger.logEvent((daily ? "daily_" : "") + "level_end", bundle);
                }
                return;
        }
    }
}
