/*
 * Checks how AnalyticsManager calls reach Firebase Analytics, Facebook app events, Crashlytics
 * logs and the application's tracker, each of which records what it receives. Calls made before
 * launch are held until the stored consent is read at start. With analytics consent, every call
 * arrives under the expected names and parameters. Without it, nothing reaches any service, the
 * early queued call included.
 */
package com.zenrilix.wordstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    /**
     * Read after each test's calls; GameCalls.reset clears its recorded state before each test.
     */
    private final FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(null);

    @Before
    public void setUp() {
        // Needed because the managers keep static state across tests in the same class loader.
        GameCalls.reset();
    }

    private List<String> firebaseEvents() {
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.LoggedEvent event : firebase.events) names.add(event.name);
        return names;
    }

    private List<String> facebookEvents() {
        List<String> names = new ArrayList<>();
        for (AppEventsLogger.Event event : AppEventsLogger.events) names.add(event.name);
        return names;
    }

    @Test
    public void withConsentEveryCallReachesTheServicesAsBuilt() {
        // Queued before consent is known, run when the queue runs at start
        AnalyticsManager.sendEvent("shop", "open", "menu");
        // Also queued before launch; it appears in Firebase as level_up with level 3.
        AnalyticsManager.sendLevelUpEvent(3, false);
        // Analytics allowed and ads refused, so the queued calls run when the game starts.
        WordStitchActivity activity = GameCalls.launch(true, false);
        // The true flag gives the name daily_level_start on Facebook, while Firebase still logs
        // level_start.
        AnalyticsManager.sendLevelStartEvent(4, true);
        AnalyticsManager.sendLevelEndEvent(4, false);
        AnalyticsManager.sendScreenView("store");
        AnalyticsManager.sendTiming("loading", "boot", "cold", 1500);
        AnalyticsManager.sendTutorialBeganEvent();
        AnalyticsManager.sendTutorialCompleteEvent();
        AnalyticsManager.sendSpentCoinsEvent("hint", 20);
        AnalyticsManager.setUserProperty("tier", "gold");
        AnalyticsManager.setUserID("player-1");

        // The screen view, user property and user id are missing from this list because they are
        // set as state, which is checked separately.
        assertEquals(Arrays.asList("shop", "level_up", "level_start", "level_end", "loading", "tutorial_begin",
                "tutorial_complete", FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY), firebaseEvents());
        assertEquals("open", firebase.events.get(0).params.getString("action"));
        assertEquals("menu", firebase.events.get(0).params.getString("label"));
        assertEquals(3L, firebase.events.get(1).params.getLong("level"));
        // Index 4 is the timing event, whose value and label are the 1500 and "cold" passed in.
        assertEquals(1500L, firebase.events.get(4).params.getLong("value"));
        assertEquals("cold", firebase.events.get(4).params.getString("label"));
        assertEquals("store", firebase.screenName);
        assertEquals("gold", firebase.userProperties.get("tier"));
        assertEquals("player-1", firebase.userId);
        assertEquals("player-1", AppEventsLogger.getUserID());

        // The Facebook names differ from Firebase: level up maps to the achieved-level constant,
        // the screen view is sent as an event, tutorial begin sends nothing, and spent coins maps
        // to the spent-credits constant.
        assertEquals(Arrays.asList("shop", AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, "daily_level_start", "level_end",
                FirebaseAnalytics.Event.SCREEN_VIEW, "loading", "fb_mobile_tutorial_completion",
                AppEventsConstants.EVENT_NAME_SPENT_CREDITS), facebookEvents());
        // Index 5 is the loading event, whose valueToSum is the 1500 timing; index 7 carries the
        // 20 coins spent.
        assertEquals(1500.0, AppEventsLogger.events.get(5).valueToSum, 0);
        assertEquals(20.0, AppEventsLogger.events.get(7).valueToSum, 0);

        List<String> logs = FirebaseCrashlytics.getInstance().logs;
        assertTrue(logs.contains("Send Event: category: shop action: open label: menu"));
        assertTrue(logs.contains("Daily Level Start Event 4"));
        assertTrue(logs.contains("Spent Coins Event hint 20"));
        // Level up, the user property and the user id send no tracker hit; the other eight calls one each
        assertEquals(8, ((WordStitchApplication) activity.getApplication()).getTracker().hits.size());
    }

    @Test
    public void withoutConsentNothingIsSent() {
        AnalyticsManager.sendEvent("shop", "open", "menu");
        WordStitchActivity activity = GameCalls.launch(false, true);
        AnalyticsManager.sendTiming("loading", "boot", "cold", 1500);
        AnalyticsManager.setUserProperty("tier", "gold");

        // The event sent before launch was never delivered once consent was found to be refused.
        assertTrue(firebase.events.isEmpty());
        assertTrue(AppEventsLogger.events.isEmpty());
        assertTrue(FirebaseCrashlytics.getInstance().logs.isEmpty());
        // The user property is not set either, since setUserProperty is also held back without
        // consent.
        assertEquals(null, firebase.userProperties.get("tier"));
        assertEquals(0, ((WordStitchApplication) activity.getApplication()).getTracker().hits.size());
    }
}
