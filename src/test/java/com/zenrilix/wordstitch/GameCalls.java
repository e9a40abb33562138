/*
 * Robolectric shadows replace the game's native callbacks in PlatformManager, AdManager and
 * IapManager with methods that append a line of text to one shared calls list. The class also has
 * reset and launch helpers. reset must run before each test because the managers keep static
 * state. start writes the stored consent the game reads at startup, so the preferences are in
 * place before the activity is built.
 */
package com.zenrilix.wordstitch;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zenrilix.wordstitch.advertising.AdManager;
import com.zenrilix.wordstitch.gdprmanager.GdprManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The game's native side for the tests (shadows that record each call), and a clean start. */
public final class GameCalls {
    /**
     * Shared by all three shadows in call order; tests compare it against exact strings such as
     * "portrait true".
     */
    public static final List<String> calls = new ArrayList<>();

    @Implements(PlatformManager.class)
    public static class Platform {
        @Implementation protected static void onOrientationChanged(boolean isPortrait) { calls.add("portrait " + isPortrait); }
        @Implementation protected static void onTrimMemory() { calls.add("trimMemory"); }
        @Implementation protected static void onNotificationConfirmed(boolean result) { calls.add("notifications " + result); }
    }

    @Implements(AdManager.class)
    public static class Ads {
        @Implementation protected static void onInterstitialAdClosed() { calls.add("interstitialClosed"); }
        @Implementation protected static void onShowRewardAdResult() { calls.add("reward"); }
        @Implementation protected static void onShowRewardAdFailure() { calls.add("rewardFailure"); }
    }

    @Implements(IapManager.class)
    public static class Iap {
        @Implementation protected static void onProductPurchased(int responseState, int feature) { calls.add("purchased " + responseState + " " + feature); }
        @Implementation protected static void onPurchasesRestored(boolean success) { calls.add("restored " + success); }
    }

    /** Clears the static state that earlier tests in this class loader left behind. */
    public static void reset() {
        calls.clear();
        // The list and the flushed flag are cleared together under the list's lock, so a new test
        // starts with an empty, unflushed queue.
        synchronized (GdprManager.pendingTasks) {
            GdprManager.pendingTasks.clear();
            GdprManager.queueFlushed = false;
        }
        // Clearing the consent map makes each launch read consent again from the preferences
        // written in start.
        GdprManager.consentMap.clear();
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).resetAnalyticsData();
        FirebaseCrashlytics.getInstance().logs.clear();
        AppEventsLogger.events.clear();
        // Loaded ads are dropped so that each test starts with none.
        AdManager.interstitialAd = null;
        AdManager.rewardedAd = null;
    }

    /** Launches the game for a returning user outside the GDPR countries with these stored choices. */
    public static WordStitchActivity launch(boolean analytics, boolean ads) {
        // Returns the activity after setup has taken it through create, start and resume.
        return start(analytics, ads).get();
    }

    public static ActivityController<WordStitchActivity> start(boolean analytics, boolean ads) {
        Context app = RuntimeEnvironment.getApplication();
        // Country, version and the seen flag describe a returning user; the two booleans are the
        // stored analytics and ads choices. commit writes them synchronously, so they are stored
        // before the activity reads them.
        app.getSharedPreferences("GDPR_Manager", Context.MODE_PRIVATE).edit()
                .putString("UserCountry", "US").putString("currentGDPRVersion", "dec_2019")
                .putBoolean("HasNotSeenDialog", false)
                .putBoolean("app_analytics", analytics)
                .putBoolean(app.getString(R.string.admob2), ads).commit();
        return Robolectric.buildActivity(WordStitchActivity.class).setup();
    }
}
