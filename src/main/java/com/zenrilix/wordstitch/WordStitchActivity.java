package com.zenrilix.wordstitch;

import callbacks.CodedListener;

import app.events.ActivityTask;
import app.events.EventDispatchTask;

import app.tracking.BillingCallbacks;

import consent.GdprCallback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.zenrilix.wordstitch.advertising.AdManager;
import com.zenrilix.wordstitch.billing.BillingFactory;
import com.zenrilix.wordstitch.billing.BillingInterface;
import com.zenrilix.wordstitch.billing.BillingState;
import com.zenrilix.wordstitch.gdprmanager.GdprManager;
import com.zenrilix.wordstitch.gdprmanager.PrivacyCenterActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressWarnings("WeakerAccess")
public class WordStitchActivity extends Cocos2dxActivity {
    public static final int DAILY_REWARD_NOTIFICATION_ID = 1000;
    public static final int LEVEL_HELP_NOTIFICATION_ID = 10000;
    public static final int DAILY_LEVEL_AVAILABLE_NOTIFICATION = 1002;

    /**
     * Set in onCreate and read by static helpers here and in SocialManager. These require onCreate
     * to have run.
     */
    @SuppressLint("StaticFieldLeak")
    public static WordStitchActivity sActivity = null;
    @SuppressLint("StaticFieldLeak")
    public static BillingInterface sBillingInterface = null;
    public AdManager mAdManager = null;
    @SuppressWarnings("FieldCanBeLocal")
    public FirebaseAnalytics firebaseAnalytics;

    // Billing listeners
    public final BillingCallbacks billingInitListener = new BillingCallbacks(this);
    public final BillingCallbacks purchaseListener = new BillingCallbacks(this);

    /**
     * Changes view visibility, so callers must be on the UI thread.
     */
    public static void hideBannerAd() {
        AdView adView = sActivity.findViewById(R.id.adview);
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // sBillingInterface is assigned in onCreate. Billing gets first chance at every result.
        boolean handled = sBillingInterface.handleActivityResult(requestCode, resultCode, data);

        // If the billing interface did not handle this, let the superclass handle it
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Do not call super function, because it calls finish()

        // Intercept and pipe it like a key event
        getGLSurfaceView().onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // Back is sent to the GL view as a down followed by an up, so the game decides what back
        // does.
        getGLSurfaceView().onKeyUp(KeyEvent.KEYCODE_BACK, null);
    }

    @Override
    // This function will be called every time user changes screen's orientation.
    public void onConfigurationChanged(Configuration newConfig) {
        // Get super class's configuration changed method.
        super.onConfigurationChanged(newConfig);

        // Notify the game of the orientation change on the GL thread
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 4 is sent for landscape and 5 for portrait. Any other orientation sends nothing.
            WordStitchActivity.this.runOnGLThread(new EventDispatchTask(4));
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            WordStitchActivity.this.runOnGLThread(new EventDispatchTask(5));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Remember this activity!
        sActivity = this;

        // Start with ad consent withheld
        PrivacyCenterActivity.setAdConsent(false, this);

        // Default to AppCompat style theme
        setTheme(R.style.Theme_AppCompat);

        // setTheme must come before this call, which builds the layout views.
        super.onCreate(savedInstanceState);
        // If super finished the activity, all SDK, ad and billing setup below is skipped.
        if(isFinishing()){
            return;
        }

        getGLSurfaceView().setMultipleTouchEnabled(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Lock to portrait when the resource flag asks for it
        if (getResources().getBoolean(R.bool.ortlError)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Opt out of Google Analytics
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);
        googleAnalytics.setAppOptOut(true);

        // Initialize Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setUserProperty("app_type", "installed");

        // Initialize Remote Config
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Remote config is fetched at most once per 3600 s. The XML defaults apply until a fetch
        // activates.
        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new CodedListener(12));

        // Queue the tasks that run once consent is known
        GdprManager.addTaskToQueue(getString(R.string.admob), new ActivityTask(this, 3));
        // This task replaces the withheld consent set at the start of onCreate with the stored
        // choice for admob2.
        GdprManager.addTaskToQueue(getString(R.string.admob2), new AdConsentRunnable(this));

        // Initialize the ApplovinSDK
        AppLovinSdk.initializeSdk(this);

        // Initialize the ad manager
        mAdManager = new AdManager();

        // Configure the banner ad
        AdView adView = new AdView(this);
        adView.setId(R.id.adview);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // If the app has been upgraded, hide the banner
        if (BillingState.isAppUpgraded()) {
            // The view is still created and handed to GdprCallback, but it is never added to the
            // layout.
            adView.setVisibility(View.GONE);
        } else {
            // Choose ad sizes based on device size
            final int minWidthDp = AdManager.getShortestWidth(this);

            // Determine if can fit a banner ad
            float density = sActivity.getResources().getDisplayMetrics().density;
            // A shortest width of 600 dp or more selects the larger banner. The layout check below
            // must use the same threshold so the frame matches the ad size.
            if (minWidthDp >= 600) {
                adView.setAdSize(AdSize.FULL_BANNER);
            }
            else {
                adView.setAdSize(AdSize.BANNER);
            }

            // Configure the layout of the banner
            FrameLayout.LayoutParams adViewParams;

            if (minWidthDp >= 600) {
                // Example: at density 2.0 the frame is 936x120 px (320x50 dp gives 640x100 px).
                adViewParams = new FrameLayout.LayoutParams((int)(468 * density), (int)(60 * density));
            }
            else {
                adViewParams = new FrameLayout.LayoutParams((int)(320 * density), (int)(50 * density));
            }

            adViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

            // Show the banner ad
            mFrameLayout.addView(adView, adViewParams);
        }

        // Initialize the GDPRManager
        SharedPreferences sPrefs = getSharedPreferences("GDPR_Manager", MODE_PRIVATE);
        GdprCallback gdprInitCallback = new GdprCallback(this, savedInstanceState, adView, 4);
        new GdprManager(sPrefs, this, gdprInitCallback);

        // Initialize the billing client library
        sBillingInterface = BillingFactory.makeBillingInterface();
        // Both listeners are attached before initialize(), so completion reported during
        // initialization reaches them.
        sBillingInterface.setOnInitializationCompleteListener(billingInitListener);
        sBillingInterface.setOnPurchaseFeatureListener(purchaseListener);
        sBillingInterface.initialize(this);

        // Use the volume controls from the activity (for when the app is running)
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Handle possible deep-link
        Intent intent = getIntent();
        // Deep links are checked on launch here and on later intents in onNewIntent, using the
        // same listener codes.
        if (intent != null) {
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                    .addOnSuccessListener(this, new CodedListener(13))
                    .addOnFailureListener(this, new CodedListener(14));
        }
    }

    @Override
    public void onDestroy() {
        // Billing is shut down first, then ads, then super. Billing is unset when super finished
        // the first activity in onCreate.
        if (sBillingInterface != null) {
            sBillingInterface.onDestroy();
        }

        // Destroy the ad manager
        if (mAdManager != null) {
            mAdManager.destroy();
        }
        mAdManager = null;

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handle incoming deep-link
        if (intent != null) {
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                    .addOnSuccessListener(this, new CodedListener(13))
                    .addOnFailureListener(this, new CodedListener(14));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // 1001: notification permission request
        if (requestCode == PlatformManager.NOTIFICATION_REQUEST_CODE)
        {
            // permissions and grantResults are parallel arrays paired by index. Empty arrays, as
            // when a request is cancelled, report nothing.
            for (int i = 0; i < permissions.length; i++)
            {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(android.Manifest.permission.POST_NOTIFICATIONS))
                {
                    // Only POST_NOTIFICATIONS is reported; other permissions in the same result
                    // are ignored.
                    PlatformManager.onNotificationConfirmed(grantResult == PackageManager.PERMISSION_GRANTED);
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Shown notifications are dismissed on every resume, not only on the first launch.
        NotificationManager.dismissNotification(getApplicationContext());
    }

    @Override
    public void onTrimMemory(int level) {
        // Only the three RUNNING levels are handled; other levels are ignored. Only CRITICAL also
        // calls PlatformManager.onTrimMemory().
        switch (level) {
            case TRIM_MEMORY_RUNNING_LOW:
                // The device is running low on memory while the app is running.
                AnalyticsManager.sendEvent("memory_event", "memory_low", "low");
                Log.w("WordStitch", "Memory Event: TRIM_MEMORY_RUNNING_LOW");
                break;

            case TRIM_MEMORY_RUNNING_CRITICAL:
                // The device is running extremely low on memory.
                AnalyticsManager.sendEvent("memory_event", "memory_low", "critical");
                Log.w("WordStitch", "Memory Event: TRIM_MEMORY_RUNNING_CRITICAL");

                PlatformManager.onTrimMemory();

                break;

            case TRIM_MEMORY_RUNNING_MODERATE:
                // The device is running moderately low on memory.
                AnalyticsManager.sendEvent("memory_event", "memory_low", "moderate");
                Log.w("WordStitch", "Memory Event: TRIM_MEMORY_RUNNING_MODERATE");
                break;

            default:
                break;
        }
    }

    public void updateOrientation() {}
}
