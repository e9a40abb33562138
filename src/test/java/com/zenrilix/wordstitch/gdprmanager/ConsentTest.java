/*
 * Robolectric tests of the GDPR consent flow. The SIM country decides whether WordStitchActivity
 * shows the two-card GdprDialog or consents to every card by itself. Done saves each answer to the
 * GDPR_Manager preferences and runs only the queued tasks whose key was accepted, and
 * PrivacyCenterActivity lists the stored answers and can reopen the dialog. GdprManager keeps its
 * task queue, flushed flag and consent map in statics, so clearStatics must run before every test
 * and again before a second launch within a test. The Links shadow replaces
 * DynamicLinkManager.openShopPopup with a counter, so a test can check that a deep link reaches
 * the shop only when the GL thread's queued events run.
 */
package com.zenrilix.wordstitch.gdprmanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.consent.ConsentOption;

import com.adcolony.sdk.AdColonyAppOptions;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.facebook.ads.AdSettings;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.unity3d.ads.metadata.MetaData;
import com.zenrilix.wordstitch.AnalyticsManager;
import com.zenrilix.wordstitch.DynamicLinkManager;
import com.zenrilix.wordstitch.R;
import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.WordStitchApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * instrumentedPackages makes Robolectric instrument the game's own package; without it the Links
 * shadow of DynamicLinkManager would not be applied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConsentTest.Links.class, instrumentedPackages = "com.zenrilix.wordstitch")
public class ConsentTest {
    /** The game's side of the deep link: counts the shop popups asked for. */
    @Implements(DynamicLinkManager.class)
    public static class Links {
        /**
         * Static because the shadowed method is static; clearStatics sets it back to zero before
         * each test.
         */
        static int shopPopups;
        @Implementation protected static void openShopPopup() { shopPopups++; }
    }

    /**
     * The test application, so the preferences and TelephonyManager reached through it are the
     * ones the launched activities get.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void clearStatics() {
        // Empties the queue and resets its flushed flag together under the queue's lock, so the
        // next launch starts from an empty, unflushed queue.
        synchronized (GdprManager.pendingTasks) {
            GdprManager.pendingTasks.clear();
            GdprManager.queueFlushed = false;
        }
        // Only the in-memory map is cleared; the GDPR_Manager preferences stay for the rest of the
        // test, which the relaunch checks rely on.
        GdprManager.consentMap.clear();
        Links.shopPopups = 0;
        // The same preferences file that versionMarkerResetClearsStoredChoicesOfCoveredUsersOnly
        // hands to new GdprManager and that the tests read saved answers back from.
        prefs = app.getSharedPreferences("GDPR_Manager", Context.MODE_PRIVATE);
    }

    /**
     * Sets the SIM country before building, because setup() runs onCreate through onResume and the
     * country must already be readable then; an empty string leads to the Unknown country case.
     */
    private ActivityController<WordStitchActivity> launch(String simCountry, Intent intent) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(simCountry);
        return Robolectric.buildActivity(WordStitchActivity.class, intent).setup();
    }

    /**
     * Null when no GdprDialog was added, which the non-GDPR and second-launch checks assert.
     */
    private static GdprDialog dialogOf(android.app.Activity activity) {
        return (GdprDialog) activity.getFragmentManager().findFragmentByTag("gdprDialog");
    }

    /**
     * Gives the resource id the card's arrow was created from: expand_less marks the open card,
     * expand_more a closed one.
     */
    private static int arrowOf(ConsentOption card) {
        return shadowOf(card.iconView.getDrawable()).getCreatedFromResId();
    }

    /**
     * Runs main-looper tasks due within two simulated seconds, so UI work posted after a click,
     * such as card changes or the dismissal, is done before the asserts.
     */
    private static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void firstLaunchInGdprCountryShowsDialogAndDoneOnlyOnceBothCardsAreChosen() {
        // A German SIM: only the first card, analytics, starts open, and Done stays hidden until
        // every card has an answer.
        WordStitchActivity activity = launch("de", null).get();
        GdprDialog dialog = dialogOf(activity);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(2, dialog.cardCount);
        assertEquals("app_analytics", dialog.cards[0].consentKey);
        assertEquals(View.GONE, dialog.doneButton.getVisibility());
        // The second card's answer buttons stay hidden until it becomes the open card.
        assertEquals(View.GONE, dialog.cards[1].acceptButton.getVisibility());
        assertEquals(R.drawable.ic_expand_less_black_24dp, arrowOf(dialog.cards[0]));
        assertEquals(R.drawable.ic_expand_more_black_24dp, arrowOf(dialog.cards[1]));

        dialog.cards[0].acceptButton.performClick();
        settle();
        // The chosen card closes its details; the next one opens with its answer buttons.
        assertEquals(View.GONE, dialog.cards[0].detailsView.getVisibility());
        assertEquals(View.VISIBLE, dialog.cards[1].detailsView.getVisibility());
        assertEquals(R.drawable.ic_expand_more_black_24dp, arrowOf(dialog.cards[0]));
        assertEquals(R.drawable.ic_expand_less_black_24dp, arrowOf(dialog.cards[1]));
        assertEquals(View.VISIBLE, dialog.cards[1].acceptButton.getVisibility());
        assertEquals(View.GONE, dialog.doneButton.getVisibility());

        // Declining the last card counts as an answer just as accepting does, which is what brings
        // Done into view.
        dialog.cards[1].declineButton.performClick();
        settle();
        assertEquals(View.VISIBLE, dialog.doneButton.getVisibility());
        // Declined with a summary: its subtitle stays to say what declining means.
        assertEquals(View.VISIBLE, dialog.cards[1].subtitle.getVisibility());
    }

    @Test
    public void doneRunsOnlyTheConsentedTasksAndTheNextLaunchShowsNoDialog() {
        WordStitchActivity activity = launch("de", null).get();
        boolean[] analyticsRan = {false};
        // Queued while the dialog waits; declining analytics below must leave it unrun even after
        // Done.
        GdprManager.addTaskToQueue("app_analytics", () -> analyticsRan[0] = true);
        GdprDialog dialog = dialogOf(activity);
        dialog.cards[0].declineButton.performClick();
        dialog.cards[1].acceptButton.performClick();
        settle();
        // Answering a card alone changes no ad network's consent; it is applied only when Done is
        // clicked.
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app));
        dialog.doneButton.performClick();

        assertFalse(analyticsRan[0]);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app));
        assertFalse(dialog.getDialog().isShowing());
        // Each default is the opposite of the expected value, so the check fails if the key was
        // never written.
        assertFalse(prefs.getBoolean("app_analytics", true));
        assertTrue(prefs.getBoolean("personalized_advertising", false));
        // The banner is requested once consent is known, personalised now.
        AdView banner = activity.findViewById(R.id.adview);
        assertNull(banner.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class));

        // Resets the statics as a new process would, but the saved preferences remain, so the
        // second launch must find the earlier answers there and show no dialog.
        clearStatics();
        WordStitchActivity second = launch("de", null).get();
        assertNull(dialogOf(second));
        // With stored answers the queue is flushed at launch without any dialog.
        assertTrue(GdprManager.queueFlushed);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app));
    }

    @Test
    public void outsideGdprCountriesAFirstRunConsentsToEachCardAndAChangeMadeLaterStands() throws Exception {
        // Clears MobileAds' private initialized flag by reflection, so isInitialized below proves
        // that this launch started the SDK rather than an earlier test.
        Field adsStarted = MobileAds.class.getDeclaredField("initialized");
        adsStarted.setAccessible(true);
        adsStarted.setBoolean(null, false);
        // A US SIM is outside the covered countries: the launch accepts every card, saves both
        // keys as true and flushes the queue with no dialog.
        WordStitchActivity activity = launch("us", null).get();
        assertNull(dialogOf(activity));
        assertTrue(GdprManager.queueFlushed && GdprManager.pendingTasks.isEmpty());
        assertTrue(prefs.getBoolean("app_analytics", false));
        assertTrue(prefs.getBoolean("personalized_advertising", false));
        assertTrue(MobileAds.isInitialized());
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app));
        AdView banner = activity.findViewById(R.id.adview);
        assertNull(banner.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        List<?> hits = ((WordStitchApplication) activity.getApplication()).getTracker().hits;
        // One more tracker hit after a screen view shows that analytics sends under the automatic
        // consent.
        int before = hits.size();
        AnalyticsManager.sendScreenView("store");
        assertEquals(before + 1, hits.size());

        PrivacyCenterActivity center = Robolectric.buildActivity(PrivacyCenterActivity.class).setup().get();
        assertEquals("On On", statuses(center));
        // Clicking btn_close leaves a GdprDialog on the center, through which analytics alone is
        // then declined.
        center.findViewById(R.id.btn_close).performClick();
        settle();
        GdprDialog dialog = dialogOf(center);
        // Card order follows the consent map, so the analytics card's index is looked up instead
        // of assumed.
        int analytics = dialog.cards[0].consentKey.equals("app_analytics") ? 0 : 1;
        dialog.cards[analytics].declineButton.performClick();
        dialog.cards[1 - analytics].acceptButton.performClick();
        dialog.doneButton.performClick();
        settle();

        clearStatics();
        // A later US launch must keep the choice made in the center rather than consent to every
        // card again: analytics stays declined.
        launch("us", null);
        assertFalse(GdprManager.hasGivenConsentFor("app_analytics"));
        assertTrue(GdprManager.hasGivenConsentFor("personalized_advertising"));
    }

    @Test
    public void anUnknownCountryAfterAFailedLookupCountsAsCovered() throws Exception {
        WordStitchActivity activity = launch("", null).get();
        // Country resolution ends asynchronously, so this polls up to 500 times, 20 ms apart
        // (about ten seconds), running main-looper tasks on each pass until GdprManager reports it
        // is initialised.
        for (int i = 0; i < 500 && !GdprManager.isInitialized(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // An empty SIM country ends as Unknown, and Unknown gets the dialog as a covered country
        // does.
        assertEquals("Unknown", GdprManager.getUserCountry());
        assertNotNull(dialogOf(activity));
    }

    @Test
    public void versionMarkerResetClearsStoredChoicesOfCoveredUsersOnly() {
        // Gives a covered (DE) and an uncovered (US) user the same stored state: the nov_2018
        // marker, both keys consented and the dialog already seen.
        for (String country : Arrays.asList("DE", "US")) {
            prefs.edit().clear().putString("UserCountry", country).putString("currentGDPRVersion", "nov_2018")
                    .putStringSet("ApplicablePermissions", new HashSet<>(Arrays.asList("app_analytics", "personalized_advertising")))
                    .putBoolean("app_analytics", true).putBoolean("personalized_advertising", true)
                    .putBoolean("HasNotSeenDialog", false).commit();
            // Cleared so that the US pass does not start from the map the DE pass left behind.
            GdprManager.consentMap.clear();
            new GdprManager(prefs, app, null);
            // Expected outcome: DE loses both answers and must see the dialog again, US keeps them
            // and needs none, and both get dec_2019 written as the marker.
            boolean kept = country.equals("US");
            assertEquals(kept, GdprManager.hasGivenConsentFor("app_analytics"));
            assertEquals(kept, GdprManager.getSetPermissions().get("personalized_advertising"));
            assertEquals("dec_2019", prefs.getString("currentGDPRVersion", null));
            assertEquals(!kept, GdprManager.needsToSeeGdpr());
        }
    }

    @Test
    public void privacyCenterShowsTheRowsAndItsDialogAppliesTheNewChoices() throws Exception {
        // A covered country with the current marker, so no version reset touches the answers set
        // next.
        prefs.edit().putString("UserCountry", "DE").putString("currentGDPRVersion", "dec_2019").commit();
        new GdprManager(prefs, app, null);
        GdprManager.setConsentGiven("app_analytics", false);
        GdprManager.setConsentGiven("personalized_advertising", true);
        PrivacyCenterActivity center = Robolectric.buildActivity(PrivacyCenterActivity.class).setup().get();
        // The advertising row shows the ID only once it has been fetched asynchronously; the loop
        // polls up to about ten seconds for a 36-character label of hex digits and dashes.
        String withId = "Advertising ID: [0-9a-f-]{36}";
        for (int i = 0; i < 500 && !rowText(center, 1, R.id.content_label).matches(withId); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Off On", statuses(center));
        assertTrue(rowText(center, 1, R.id.content_label).matches(withId));
        // A declined row's status is drawn in the off_text colour.
        assertEquals(app.getColor(R.color.off_text), ((TextView) row(center, 0).findViewById(R.id.status_label)).getCurrentTextColor());

        center.findViewById(R.id.btn_close).performClick();
        settle();
        GdprDialog dialog = dialogOf(center);
        assertEquals(2, dialog.cardCount);
        // The cards follow the consent map's order.
        int analytics = dialog.cards[0].consentKey.equals("app_analytics") ? 0 : 1;
        // Reverses both stored answers: analytics becomes accepted and advertising declined.
        dialog.cards[analytics].acceptButton.performClick();
        dialog.cards[1 - analytics].declineButton.performClick();
        dialog.doneButton.performClick();
        settle();

        // After Done the center's rows refresh, the analytics opt-out is lifted, AppLovin consent
        // is withdrawn and Facebook gets the LDU data processing option.
        assertEquals("On Off", statuses(center));
        assertFalse(GoogleAnalytics.getInstance(app).getAppOptOut());
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app));
        assertEquals("LDU", AdSettings.getDataProcessingOptions()[0]);

        center.findViewById(R.id.privacy_button).performClick();
        // The privacy button starts a VIEW intent, read back from the shadow's record of started
        // activities.
        Intent policy = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
    }

    private static View row(PrivacyCenterActivity center, int index) {
        // Rows follow the consent map's order: find the analytics row first.
        LinearLayout list = center.findViewById(R.id.consent_list);
        // Index 0 always gives the analytics row and 1 the advertising row, whatever their order
        // in the list; this relies on there being exactly two rows.
        View first = list.getChildAt(0);
        boolean analyticsFirst = ((TextView) first.findViewById(R.id.permission_name_label)).getText().toString()
                .equals(center.getString(R.string.consent_var_analytics));
        return list.getChildAt(analyticsFirst ? index : 1 - index);
    }

    private static String rowText(PrivacyCenterActivity center, int index, int id) {
        return ((TextView) row(center, index).findViewById(id)).getText().toString();
    }

    /** The analytics row's status, then the advertising row's. */
    private static String statuses(PrivacyCenterActivity center) {
        // Checks for exactly two rows first, since row() maps indexes by swapping 0 and 1.
        assertEquals(2, ((LinearLayout) center.findViewById(R.id.consent_list)).getChildCount());
        return rowText(center, 0, R.id.status_label) + " " + rowText(center, 1, R.id.status_label);
    }

    @Test
    public void setAdConsentReachesEachAdNetwork() {
        // Fetched once before both calls, so the same AdColony options object must carry the GDPR
        // values of each call in turn.
        AdColonyAppOptions colony = AdColonyMediationAdapter.getAppOptions();
        PrivacyCenterActivity.setAdConsent(true, app);
        assertEquals(true, MetaData.getCommitted("gdpr.consent"));
        assertEquals(true, MetaData.getCommitted("privacy.consent"));
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app));
        assertTrue(colony.getPrivacyFrameworkRequired("GDPR"));
        assertEquals("1", colony.getPrivacyConsentString("GDPR"));
        // An empty option list means Facebook's limited data use is not set when consent is given.
        assertEquals(0, AdSettings.getDataProcessingOptions().length);

        // Withdrawing consent flips each network's value; only the consent values are checked
        // again, not AdColony's framework-required flag.
        PrivacyCenterActivity.setAdConsent(false, app);
        assertEquals(false, MetaData.getCommitted("gdpr.consent"));
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app));
        assertEquals("0", colony.getPrivacyConsentString("GDPR"));
        assertEquals("LDU", AdSettings.getDataProcessingOptions()[0]);
    }

    @Test
    public void aDynamicLinkAtLaunchOrInANewIntentOpensTheShopOnTheGlThread() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wordstitch.example/shop"));
        ActivityController<WordStitchActivity> controller = launch("us", link);
        // The shop popup is queued for the GL thread, so nothing is counted until its queued
        // events run.
        assertEquals(0, Links.shopPopups);
        controller.get().getGLSurfaceView().runQueuedEvents();
        assertEquals(1, Links.shopPopups);

        // A plain intent without data adds nothing to the count, and sending the link again opens
        // the shop a second time.
        controller.newIntent(new Intent());
        controller.newIntent(link);
        controller.get().getGLSurfaceView().runQueuedEvents();
        assertEquals(2, Links.shopPopups);
    }
}
