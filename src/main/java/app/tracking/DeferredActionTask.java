/*
 * Runs deferred work in one Runnable whose int and Object fields mean different things per kind.
 * The int is a font failure reason, a coin amount or a flush request code. The payload is a font
 * callback, an item name or a flush request. A coin spend sends the same name and amount to the
 * Analytics tracker, a Crashlytics log line, a Firebase spend-virtual-currency event and a
 * Facebook spent-credits event. Each of these reads WordStitchActivity.sActivity, so that must be
 * set before run.
 */
package app.tracking;

import android.os.Bundle;

import androidx.core.content.res.ResourcesCompat;

import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.WordStitchApplication;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import location.FlushListenerHolder;
import location.FlushRequestHolder;

/* Runs one of several deferred actions chosen by kind: a coin spend event (0),
 * a font retrieval failure callback (1) or a flush completion notice (any other). */
public final class DeferredActionTask implements Runnable {
    public final Object payload;
    public final int code;
    public final int kind;
    /**
     * The argument order is code, kind, payload. The kind fixes how run casts payload, so a
     * payload of the wrong type fails with ClassCastException.
     */
    public DeferredActionTask(int code, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.code = code;
    }

    public void run() {
        switch (this.kind) {
            case 1:
                ((ResourcesCompat.FontCallback)this.payload)
                    .onFontRetrievalFailed(this.code);
                break;
            case 0:
                Tracker tracker = ((WordStitchApplication)WordStitchActivity.sActivity.getApplicationContext()).getTracker();
                // Example: payload "hint" with code 50 sends category currency_action, action
                // spent, label hint and value 50.
                tracker.send(new HitBuilders.EventBuilder().setCategory("currency_action").setAction("spent").setLabel((String)this.payload).setValue(this.code).build());

                FirebaseCrashlytics.getInstance().log("Spent Coins Event " + ((String)this.payload) + " " + this.code);

                // Initialize with the instance for your Activity
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(WordStitchActivity.sActivity);
                final Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, (String)this.payload);
                bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "coins");
                // The int amount is widened to a long for the Firebase VALUE parameter.
                bundle.putLong(FirebaseAnalytics.Param.VALUE, this.code);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);

                AppEventsLogger fbAppsEventLogger = AppEventsLogger.newLogger(WordStitchActivity.sActivity);
                Bundle fbBundle = new Bundle();
                fbBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, (String)this.payload);
                fbBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
                // The amount is passed as Facebook's value to sum, widened from int to double.
                fbAppsEventLogger.logEvent(AppEventsConstants.EVENT_NAME_SPENT_CREDITS, this.code, fbBundle);
                break;
            default:
                // Tell the registered listener, if any, that the flush has completed
                FlushRequestHolder request = (FlushRequestHolder)this.payload;
                final int requestCode = this.code;
                final FlushListenerHolder holder = request.listenerHolder;
                // Without a listener holder nobody is waiting, so the completion is dropped
                // silently.
                if (holder != null)
                    holder.listener.onFlushComplete(requestCode);
                break;
        }
    }
}
