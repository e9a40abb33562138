/*
 * Answers platform queries from native game code and forwards Android events back through the
 * three native methods. The queries read display metrics, the accessibility magnification setting
 * and the build's store Version. onAppStarted and registerNotifications start work on the UI
 * thread or through the permission system.
 */
package com.zenrilix.wordstitch;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.core.app.ActivityCompat;

import app.events.EventDispatchTask;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PlatformManager {
	public static final int LOW_RES_THRESHOLD = 1080;
	/**
	 * Identifies the notification permission request in the activity's permission results.
	 */
	public static final int NOTIFICATION_REQUEST_CODE = 1001;

	public static native void onOrientationChanged(boolean isPortrait);
	public static native void onTrimMemory();
	public static native void onNotificationConfirmed(boolean result);

	public static int getAppStore() {
	    // GOOGLE, the current Version, gives 1.
	    return Constants.VERSION.ordinal();
	}
	
	public static boolean isLowResolution() {
	    int widthPx;
	    int heightPx;
	    int smallestPx;

	    DisplayMetrics metrics = new DisplayMetrics();
	    WindowManager windowManager = (WindowManager)Cocos2dxActivity.getContext().getSystemService(Context.WINDOW_SERVICE);
	    windowManager.getDefaultDisplay().getMetrics(metrics);

	    widthPx = metrics.widthPixels;
	    heightPx = metrics.heightPixels;
	    smallestPx = widthPx < heightPx ? widthPx : heightPx;
	    // Uses the shorter side in pixels. A 1080x2340 screen gives 1080, which is not below 1080,
	    // so the result is false; 720x1280 gives true.
	    return smallestPx < LOW_RES_THRESHOLD;
	}

	public static void rateApp() {

	}

	public static boolean isZoomEnabled() {
		AccessibilityManager accessibilityManager = (AccessibilityManager) (Cocos2dxActivity.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE));

		int magnificationSetting = 0; // your default value

		try {
			// If the setting is missing or reading it fails, the value stays 0 and zoom is reported off.
			magnificationSetting = Settings.Secure.getInt(Cocos2dxActivity.getContext().getContentResolver(), "accessibility_display_magnification_enabled");
			Log.w("TAG", "i = " + magnificationSetting);
		} catch (Exception e) {
			Log.w("FAIL", "accessibility_display_magnification_enabled :" + e.getMessage());
		}

		// Only a stored value of exactly 1 counts as enabled.
		return magnificationSetting == 1;
	}

	public static void onAppStarted() {
		// Runs EventDispatchTask(3) on the UI thread; AnalyticsManager queues the same task type
		// with 1 and 2.
		WordStitchActivity.sActivity.runOnUiThread(new EventDispatchTask(3));
	}

	public static void registerNotifications() {
		// From API 33, where POST_NOTIFICATIONS exists, a permission request is made with
		// NOTIFICATION_REQUEST_CODE and nothing is reported here; below that, native code is told
		// true at once.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			ActivityCompat.requestPermissions(
					WordStitchActivity.sActivity,
					new String[]{Manifest.permission.POST_NOTIFICATIONS},
					NOTIFICATION_REQUEST_CODE);

		} else {
			onNotificationConfirmed(true);
		}
	}
}
