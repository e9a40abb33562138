/*
 * Packs up to three Object arguments and a kind into one Runnable. The run method casts the
 * arguments by kind, so callers must supply the combination that kind expects. Kinds cover a
 * custom analytics event, chaining a Callable's Task into a TaskCompletionSource, hiding consent
 * buttons, handing a String and ConfigContainer to a BiConsumer, starting EmojiCompat metadata
 * loading, and forwarding GNSS status or measurement events. The GNSS kinds 5, 6 and default
 * deliver only when the given executor is identical to the one held by the registration or
 * transport; otherwise the event is dropped.
 */
package app.tracking;

import tasks.TaskCompletionAdapter;

import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.location.GnssStatusCompat;
import androidx.core.location.d_2;
import androidx.core.location.e_2;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.i_2;
import androidx.emoji2.text.j_2;

import app.consent.ConsentOption;

import com.zenrilix.wordstitch.WordStitchActivity;
import com.zenrilix.wordstitch.WordStitchApplication;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import gnss.GnssMeasurementsNotifier;

import app.ui.DpUtil;

import java.nio.charset.Charset;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import location.GnssMeasurementsRegistration;

/* Runs one of several unrelated deferred tasks, selected by kind, on up to three arguments. */
public final class MultiplexTask implements Runnable {
    public final Object secondArg;
    public final Object firstArg;
    public final Object thirdArg;
    /**
     * Selects the branch in run and so decides which types the three arguments are cast to.
     */
    public final int kind;
    /**
     * Builds a kind 4 task. Here the arguments are stored in firstArg, secondArg, thirdArg order,
     * whereas the general constructor takes secondArg first.
     */
    public MultiplexTask(BiConsumer firstArg, String secondArg, ConfigContainer thirdArg) {
        kind = 4;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public void run() {
        switch (this.kind) {
            case 0:
                // Send a custom event with category, action and label to all analytics services
                Tracker tracker = ((WordStitchApplication)WordStitchActivity.sActivity.getApplicationContext()).getTracker();
                // For kind 0, secondArg is the category and firstArg the action. The category also
                // serves as the Firebase and Facebook event name.
                String category = (String)this.secondArg;
                String action = (String)this.firstArg;
                String label = (String)this.thirdArg;
                // Example: category shop, action open and label coins send a tracker hit with
                // those three values, and Firebase and Facebook events named shop carrying action
                // and label.
                tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());

                FirebaseCrashlytics.getInstance().log("Send Event: category: " + category + " action: " + action + " label: " + label);

                Bundle bundle = new Bundle();
                bundle.putString("action", action);
                bundle.putString("label", label);
                FirebaseAnalytics.getInstance(WordStitchActivity.sActivity).logEvent(category, bundle);

                AppEventsLogger fbAppsEventLogger = AppEventsLogger.newLogger(WordStitchActivity.sActivity);
                Bundle fbBundle = new Bundle();
                fbBundle.putString("action", action);
                fbBundle.putString("label", label);
                fbAppsEventLogger.logEvent(category, fbBundle);
                break;
            case 1:
                Callable<Task<Void>> callable = (Callable<Task<Void>>) this.secondArg;
                Executor executor = (Executor) this.firstArg;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.thirdArg;
                ExecutorService executorService = Utils.a;

                // The Task returned by the callable completes the source through
                // TaskCompletionAdapter on the given executor. If call() throws, the source fails
                // with that exception at once.
                try {
                    ((Task)callable.call()).continueWith(executor, new TaskCompletionAdapter(taskCompletionSource, 2));
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                break;
            case 2:
                ConsentOption option = (ConsentOption)this.secondArg;
                // Until the user has chosen, both answer buttons lose focus and are hidden, firstArg
                // goes with the second hide, and thirdArg runs 200 ms later. Otherwise only firstArg
                // runs, at once.
                if (!option.userChosen) {
                    option.acceptButton.clearFocus();
                    option.declineButton.clearFocus();
                    DpUtil.hide(option.acceptButton, null);
                    DpUtil.hide(option.declineButton, (Runnable)this.firstArg);
                    new Handler().postDelayed((Runnable)this.thirdArg, 200L);
                } else {
                    ((Runnable)this.firstArg).run();
                }
                break;
            // Hands the String and ConfigContainer to the BiConsumer given to the kind 4
            // constructor.
            case 4:
                Charset charset = ConfigGetParameterHandler.FRC_BYTE_ARRAY_ENCODING;
                ((BiConsumer)this.firstArg).accept((String)this.secondArg, (ConfigContainer)this.thirdArg);
                break;
            case 3:
                EmojiCompat.MetadataRepoLoaderCallback metadataRepoLoaderCallback = (EmojiCompat.MetadataRepoLoaderCallback)this.firstArg;
                ThreadPoolExecutor loadingExecutor = (ThreadPoolExecutor)this.thirdArg;
                j_2 loader = (j_2)this.secondArg;
                try {
                    // A null config means no font provider was found. It is turned into an
                    // exception so that the catch below reports it through onFailed.
                    FontRequestEmojiCompatConfig fontRequestMetadataLoader = DefaultEmojiCompatConfig.create(loader.a);
                    if (fontRequestMetadataLoader == null)
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");

                    fontRequestMetadataLoader.setLoadingExecutor(loadingExecutor);
                    fontRequestMetadataLoader.getMetadataRepoLoader().load(new i_2(metadataRepoLoaderCallback, loadingExecutor));
                } catch (Throwable throwable) {
                    // On any failure the callback is told, and the loading executor is shut down.
                    metadataRepoLoaderCallback.onFailed(throwable);
                    loadingExecutor.shutdown();
                }
                break;
            case 6:
                d_2 statusTransport = (d_2)this.secondArg;
                Executor statusExecutor = (Executor)this.firstArg;
                GnssStatusCompat statusCompat = (GnssStatusCompat)this.thirdArg;
                // Delivers the status only when the given executor is the same object as the
                // transport's c field; otherwise it is dropped.
                if (statusTransport.c == statusExecutor)
                    statusTransport.b.onSatelliteStatusChanged(statusCompat);

                break;
            case 5:
                GnssMeasurementsRegistration gnssMeasurementsRegistration = (GnssMeasurementsRegistration)this.secondArg;
                Executor measurementsExecutor = (Executor)this.firstArg;
                GnssMeasurementsEvent gnssMeasurementsEvent = (GnssMeasurementsEvent)this.thirdArg;
                // If the registration now holds a different executor, the measurements event is
                // dropped.
                if (gnssMeasurementsRegistration.executor == measurementsExecutor)
                    GnssMeasurementsNotifier.notifyMeasurements(gnssMeasurementsRegistration.callback, gnssMeasurementsEvent);

                break;
            // Any other kind wraps the platform GnssStatus in GnssStatusCompat and delivers it
            // only if the executor is identical to the transport's b field.
            default:
                e_2 gnssTransport = (e_2)this.secondArg;
                Executor gnssExecutor = (Executor)this.firstArg;
                GnssStatus gnssStatus = (GnssStatus)this.thirdArg;
                if (gnssTransport.b == gnssExecutor)
                    gnssTransport.a.onSatelliteStatusChanged(GnssStatusCompat.wrap(gnssStatus));
        }
    }

    /**
     * General constructor, with arguments in secondArg, firstArg, thirdArg, kind order.
     */
    public MultiplexTask(Object secondArg, Object firstArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
    }
}
