/*
 * Checks that the manifest's launcher is WordStitchActivity under WordStitchApplication, and that
 * launching it sets up portrait orientation, the Google Analytics opt-out, the app_type user
 * property, remote config defaults and the billing interface. Before the launch, each of these is
 * reset or put in its opposite state. The asserts can then pass only if the launch itself did the
 * work.
 */
package com.zenrilix.wordstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenrilix.wordstitch.billing.google_v2.GoogleBillingV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theLauncherActivitySetsUpTheGame() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WordStitchApplication);
        assertEquals(WordStitchActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        GameCalls.reset();
        // Starting opted in means the opt-out read after the launch must have been set by the
        // launch.
        GoogleAnalytics.getInstance(app).setAppOptOut(false);
        // Defaults from a file without entries, so only the launch can bring the real ones back.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.global_configuration);
        // Cleared so that the instanceof check proves the launch installed GoogleBillingV2.
        WordStitchActivity.sBillingInterface = null;

        WordStitchActivity activity = GameCalls.launch(false, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(GoogleAnalytics.getInstance(app).getAppOptOut());
        assertEquals("installed", FirebaseAnalytics.getInstance(app).userProperties.get("app_type"));
        assertEquals(25, FirebaseRemoteConfig.getInstance().getLong("coins_daily_base"));
        assertTrue(WordStitchActivity.sBillingInterface instanceof GoogleBillingV2);
    }
}
