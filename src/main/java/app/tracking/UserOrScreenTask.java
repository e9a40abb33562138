/*
 * Runs one of two analytics actions on a single string. Kind 0 sets it as the user ID for Firebase
 * Analytics and Facebook app events. Any other kind reports it as a screen view: the screen name
 * is set on the tracker before the hit is sent so the hit carries it, then the name goes to
 * Crashlytics, Firebase and Facebook. Both branches read WordStitchActivity.sActivity.
 */
package app.tracking;

import android.os.Bundle;

import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.WordStitchApplication;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class UserOrScreenTask implements Runnable {
	public final String text;
	public final int kind;
	public UserOrScreenTask(String text, int kind) {
		this.kind = kind;
		this.text = text;
	}

	public void run() {
		final String string = this.text;
		switch (this.kind) {
			case 0:
				// Initialize with the instance for your Activity
				FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(WordStitchActivity.sActivity);
				analytics.setUserId(string);

				AppEventsLogger.setUserID(string);
				break;
			default:
				Tracker tracker = ((WordStitchApplication)WordStitchActivity.sActivity.getApplicationContext()).getTracker();
				// The screen name stays on the shared tracker, so later hits from it carry this
				// name too.
				tracker.setScreenName(string);
				tracker.send((new HitBuilders.ScreenViewBuilder()).build());

				FirebaseCrashlytics.getInstance().log("Screen: " + string);

				FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(WordStitchActivity.sActivity);
				// The same string serves as both the screen name and the screen class.
				firebaseAnalytics.setCurrentScreen(WordStitchActivity.sActivity, string, string);

				AppEventsLogger fbAppsEventLogger = AppEventsLogger.newLogger(WordStitchActivity.sActivity);
				Bundle fbBundle = new Bundle();
				fbBundle.putString("screen", string);
				// Facebook receives a custom event named with Firebase's SCREEN_VIEW constant,
				// with the name under screen.
				fbAppsEventLogger.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, fbBundle);
				break;
		}
	}
};
