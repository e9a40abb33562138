/*
 * Tests the bridge between the game and Android: store, display and zoom queries, the notification
 * permission flow, back-key and orientation events delivered through the GL view's queue,
 * memory-trim reporting, and how the activity hands results and shutdown to billing and ads.
 * GameCalls.Platform replaces the native callbacks, so each test reads what the game was told from
 * GameCalls.calls. setUp resets static state first.
 */
package com.zenrilix.wordstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenrilix.wordstitch.billing.BillingInterface;
import com.zenrilix.wordstitch.billing.Feature;
import com.zenrilix.wordstitch.billing.OnFeaturePurchasedListener;
import com.zenrilix.wordstitch.billing.OnInitializationCompleteListener;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The platform calls of the game and the activity's events. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameCalls.Platform.class})
public class PlatformManagerTest {
    @Before
    public void setUp() {
        GameCalls.reset();
    }

    @Test
    public void platformCallsReadTheStoreDisplayAndSettings() {
        WordStitchActivity activity = GameCalls.launch(false, false);
        assertEquals(1, PlatformManager.getAppStore());
        // The default display is 320 px wide
        assertTrue(PlatformManager.isLowResolution());
        assertFalse(PlatformManager.isZoomEnabled());
        // Turning on the secure magnification setting changes the answer, so the setting is read
        // on every call.
        Settings.Secure.putInt(activity.getContentResolver(), "accessibility_display_magnification_enabled", 1);
        assertTrue(PlatformManager.isZoomEnabled());
    }

    @Test
    public void notificationPermissionResultReachesTheGame() {
        WordStitchActivity activity = GameCalls.launch(false, false);
        // Before API 33 there is no such permission to ask for: the game is told true at once
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            PlatformManager.registerNotifications();
        } finally {
            // Restored in finally so that the request below takes the runtime-permission path even
            // if the call throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // No permission was requested, yet the game was already told true.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList("notifications true"), GameCalls.calls);
        GameCalls.calls.clear();

        // At the restored level a runtime request is made with the manager's request code.
        PlatformManager.registerNotifications();
        assertEquals(PlatformManager.NOTIFICATION_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Returning a granted result makes the game get exactly one "notifications true".
        activity.onRequestPermissionsResult(PlatformManager.NOTIFICATION_REQUEST_CODE,
                new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("notifications true"), GameCalls.calls);
    }

    @Test
    public void backAndOrientationReachTheGameOnItsGlThread() {
        ActivityController<WordStitchActivity> game = GameCalls.start(false, false);
        WordStitchActivity activity = game.get();
        Cocos2dxGLSurfaceView gl = activity.getGLSurfaceView();
        gl.events.clear();
        // Back reaches the GL view as a key-down followed by a key-up, both with KEYCODE_BACK.
        activity.onBackPressed();
        Cocos2dxGLSurfaceView.KeyEventTask down = (Cocos2dxGLSurfaceView.KeyEventTask) gl.events.poll();
        Cocos2dxGLSurfaceView.KeyEventTask up = (Cocos2dxGLSurfaceView.KeyEventTask) gl.events.poll();
        assertTrue(down.down && !up.down && down.keyCode == KeyEvent.KEYCODE_BACK && up.keyCode == KeyEvent.KEYCODE_BACK);

        // A system rotation: the manifest's configChanges keep the same activity running
        RuntimeEnvironment.setQualifiers("+land");
        game.configurationChange();
        RuntimeEnvironment.setQualifiers("+port");
        game.configurationChange();
        assertSame(activity, game.get());
        // Nothing has reached the game yet, because the orientation calls wait in the GL view's
        // queue until it runs.
        assertTrue(GameCalls.calls.isEmpty());
        gl.runQueuedEvents();
        // Landscape reports portrait false, then the return to portrait reports true, in that
        // order.
        assertEquals(Arrays.asList("portrait false", "portrait true"), GameCalls.calls);
    }

    @Test
    public void trimMemoryIsReportedAndOnlyCriticalReachesTheGame() {
        // Analytics allowed so that the trim reports are logged as events.
        WordStitchActivity activity = GameCalls.launch(true, false);
        // RUNNING_LOW is not passed to the game.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertTrue(GameCalls.calls.isEmpty());
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(Arrays.asList("trimMemory"), GameCalls.calls);
        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(activity).events;
        // Two events are logged, and the second carries the label "critical".
        assertEquals(2, events.size());
        assertEquals("critical", events.get(1).params.getString("label"));
    }

    /** Records what the activity hands to billing. */
    static final class RecordingBilling implements BillingInterface {
        final List<String> calls = new ArrayList<>();
        public void initialize(android.app.Activity activity) {}
        public boolean isFeaturePurchased(Feature feature) { return false; }
        public void purchaseFeature(Feature feature) {}
        /**
         * Returns true, so the activity sees the result as handled by billing.
         */
        public boolean handleActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode); return true; }
        public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {}
        public void setOnPurchaseFeatureListener(OnFeaturePurchasedListener listener) {}
        public void onPause() {}
        public void onResume() {}
        public void onDestroy() { calls.add("destroy"); }
    }

    @Test
    public void activityResultsGoToBillingAndDestroyShutsBillingAndAdsDown() {
        ActivityController<WordStitchActivity> game = GameCalls.start(false, false);
        RecordingBilling billing = new RecordingBilling();
        // Replaced after setup so that later activity calls reach the recording billing.
        WordStitchActivity.sBillingInterface = billing;
        game.get().onActivityResult(7, 0, null);
        // Destroy must call billing's onDestroy after the earlier result and clear the ad manager.
        game.pause().stop().destroy();
        assertEquals(Arrays.asList("result 7", "destroy"), billing.calls);
        assertNull(game.get().mAdManager);

        // The superclass finished the first activity in onCreate, before billing was set up
        WordStitchActivity.sBillingInterface = null;
        ActivityController<WordStitchActivity> finished = Robolectric.buildActivity(WordStitchActivity.class);
        // finish is called before create, so the activity is already finishing when onCreate runs.
        finished.get().finish();
        finished.create().destroy();
        // Billing is still null, which shows destroy ran on an activity that never set billing up.
        assertNull(WordStitchActivity.sBillingInterface);
    }
}
