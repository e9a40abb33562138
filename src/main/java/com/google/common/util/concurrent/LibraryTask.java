/*
 * Dispatches one of twenty deferred jobs from a single Runnable: kind, fixed at construction,
 * selects a switch branch that casts target and works on it. Several branches wrap their work in
 * CrashShieldHandler checks, returning early when this object is flagged as crashing and handing
 * caught throwables to handleThrowable. Kind 2 clears target once it acts, and kind 15 takes its
 * callback with getAndSet, so a second run of either does nothing. Kind 8 holds the running thread
 * until the pool reports -1, and every kind above 19 lands in the default branch.
 */
package com.google.common.util.concurrent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.d_2;
import androidx.appcompat.app.f_2;
import androidx.appcompat.graphics.drawable.DrawableContainerCompat;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.DecorToolbar;

import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.appevents.internal.SessionInfo;
import com.facebook.appevents.internal.SessionLogger;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.login.widget.ToolTipPopup;
import com.google.ads.mediation.applovin.AppLovinMediationAdapter;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.n8;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.gms.internal.consent_sdk.zzat;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.gms.internal.games_v2.zzaj;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.ump.ConsentInformation;
import com.google.common.base.Preconditions;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import consent.FormAssetsLoader;
import consent.FormLoadCallback;

import http.ResponseEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.internal.cache.DiskLruCache;

import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

import paging.Pager;

import session.ActivityPause;

import suggestions.ViewObserver;
import suggestions.ViewScanner;

import tasks.CanceledListenerEntry;

import toolbar.MenuCallback;
import toolbar.PresenterCallback;

/**
 * One Runnable for many unrelated tasks. kind picks the branch, and target holds an object of
 * the type that branch casts to; a mismatch throws ClassCastException.
 */
public final class LibraryTask implements Runnable {
  /**
   * Arguments come target first, then kind. kind is final, while target stays writable so that
   * kind 2 can clear it.
   */
  public LibraryTask(Object target,int kind){
    this.kind = kind;
    this.target = target;
  }
  /**
   * Kind 2 with a null target, which case 2 treats as a no-op.
   */
  public LibraryTask(){
    this.kind = 2;
  }
  public final int kind;
  /**
   * Within this class, only case 2 writes this field after construction.
   */
  public Object target;
  /**
   * Kind 7 closes out the tracker's session after a pause when no activity is left in the
   * foreground, taking the timestamp and activity name from the ActivityPause target.
   */
  private void endPausedSession() {
    if (CrashShieldHandler.isObjectCrashing(this)) {
      return;
    }
    try {
      // The crash check is repeated inside the outer try, so a throwable from this check is also
      // passed to handleThrowable.
      if (CrashShieldHandler.isObjectCrashing(this)) {
        return;
      }
      try {
        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.INSTANCE;
        // Without a current session, one is made from the pause timestamp, so the deactivate log
        // below has a session.
        if (ActivityLifecycleTracker.access$getCurrentSession$p(tracker) == null) {
          // The pause timestamp is boxed to a Long for the SessionInfo constructor.
          ActivityPause pause = (ActivityPause) target;
          ActivityLifecycleTracker.access$setCurrentSession$p(tracker, new SessionInfo(Long.valueOf(pause.timestamp), null, null, 4, null));
        }
        // The session is logged as ended, removed from disk and dropped only when no activity is
        // in the foreground.
        if (ActivityLifecycleTracker.access$getForegroundActivityCount$p(tracker).get() <= 0) {
          // The logged session is the current one, which the step above has made non-null,
          // together with the tracker's app id.
          SessionLogger.logDeactivateApp(((ActivityPause) target).activityName, ActivityLifecycleTracker.access$getCurrentSession$p(tracker), ActivityLifecycleTracker.access$getAppId$p(tracker));
          // The saved copy is removed from disk before the in-memory session is dropped.
          SessionInfo.Companion.clearSavedSessionFromDisk();
          ActivityLifecycleTracker.access$setCurrentSession$p(tracker, null);
        }
        // The current future is cleared while holding the tracker's future lock.
        synchronized (ActivityLifecycleTracker.access$getCurrentFutureLock$p(tracker)) {
          ActivityLifecycleTracker.access$setCurrentFuture$p(tracker, null);
        }
      } catch (Throwable th) {
        // Inner failures are handled here, so the outer catch sees only throwables from the second
        // crash check or from this handler itself.
        CrashShieldHandler.handleThrowable(th, this);
      }
    } catch (Throwable th2) {
      CrashShieldHandler.handleThrowable(th2, this);
    }
  }
  /**
   * Kind 8 occupies the calling thread, repeatedly passing the current nanoTime to the pool's a
   * and acting on the result, and it returns only on -1.
   */
  private void cleanConnectionPool() {
    while (true) {
      // A result of -1 ends the loop, 0 runs the check again at once, and a positive value waits
      // that many nanoseconds.
      long waitNanos = ((ConnectionPool) target).a(System.nanoTime());
      if (waitNanos == -1) {
        return;
      }
      // Only positive values wait, and any other value except -1, whether 0 or another negative,
      // loops straight back to the check.
      if (waitNanos > 0) {
        // wait takes millis plus a nanos remainder, e.g. 2,500,000 ns becomes 2 ms and 500,000 ns.
        long waitMillis = waitNanos / 1000000L;
        waitNanos -= 1000000L * waitMillis;
        // wait needs the pool's monitor. An interrupt just leads to the next check.
        synchronized ((ConnectionPool) target) {
          // A notify on the pool ends the wait early, so the next check runs sooner.
          try {
            ((ConnectionPool) target).wait(waitMillis, (int) waitNanos);
          } catch (InterruptedException e) {
          }
        }
      }
    }
  }
  /**
   * Kind 10 holds the cache's monitor for the whole step, so it cannot interleave with other code
   * synchronized on the same cache.
   */
  private void cleanDiskCache(){
    synchronized((DiskLruCache) target){
      // The non-short-circuit | still reads both flags; the result is the same as ||.
      if ((!((DiskLruCache)target).n) | ((DiskLruCache)target).o) {
        return;  // Not initialized or already closed.
      }

      // An IOException from j() sets p instead of escaping, so the d() step still runs.
      try {
        ((DiskLruCache)target).j();
      } catch (IOException ignored) {
        ((DiskLruCache)target).p = true;
      }

      try {
        // When d() is true, h() runs and l is reset to 0. An IOException here sets q and gives j a
        // buffered blackhole sink, which discards whatever is written to it.
        if (((DiskLruCache)target).d()) {
          ((DiskLruCache)target).h();
          ((DiskLruCache)target).l = 0;
        }
      } catch (IOException ignored) {
        ((DiskLruCache)target).q = true;
        ((DiskLruCache)target).j = Okio.buffer(Okio.blackhole());
      }
    }
  }
  /**
   * Kind 18 clears c and calls zzd while holding games.a's monitor, so both steps form one unit
   * for any other code locking on it.
   */
  private void flushGamesReporter(){
    final zzaj games = ((zzaj)target);
    synchronized(games.a){
      games.c = false;
      games.zzd();
    }
  }
  @Override
  public void run() {
    // The kind given at construction selects which task runs.
    switch(this.kind){
      // Kind 0 moves the ClosingFuture from WILL_CLOSE through CLOSING to CLOSED, with b() running
      // between the two transitions.
      case 0: {
        w0_2 willClose = w0_2.WILL_CLOSE;
        w0_2 closing = w0_2.CLOSING;
        ClosingFuture closingFuture = (ClosingFuture) target;
        // checkState throws IllegalStateException when d returns false. b() runs only after the
        // first check passes, and the second check runs after it.
        Preconditions.checkState(closingFuture.d(willClose, closing), "Expected state to be %s, but it was %s", willClose, closing);
        // If b() throws, the second transition never runs and the state stays CLOSING.
        closingFuture.b();
        w0_2 closed = w0_2.CLOSED;
        Preconditions.checkState(closingFuture.d(closing, closed), "Expected state to be %s, but it was %s", closing, closed);
        break;
      }
      // Kind 1 cancels without interrupting a task that is already running, and a future that has
      // already finished is left unchanged.
      case 1:
        ((Future) target).cancel(false);
        break;
      // Kind 2 is a timeout firing for the U1 in target, and a null target or a null h makes it a
      // no-op.
      case 2:{
        U1 timeoutFuture = ((U1)target);
        if(timeoutFuture != null) {
          // h is read once into a local, so every later step uses the same delegate.
          ListenableFuture delegate = timeoutFuture.h;
          if(delegate != null){
            // Clearing the target makes any later run of this instance a no-op.
            target = null;
            // A delegate that finished just before the timer fired passes its own result through.
            if(delegate.isDone()){
              timeoutFuture.setFuture(delegate);
            }else{
              try{
                // i is taken and cleared in one step, so only this run uses the timer.
                Delayed timer = timeoutFuture.i;
                timeoutFuture.i = null;
                String message = "Timed out";
                try {
                  if (timer != null) {
                    // getDelay is negative once the time has passed, and abs gives the lateness,
                    // e.g. -25 ms reads as delayed by 25 ms. A lateness of 10 ms or less is not
                    // mentioned.
                    long overDelay = Math.abs(timer.getDelay(TimeUnit.MILLISECONDS));
                    if (overDelay > 10L) {
                      // The 66 only presizes the builder and leaves the text unchanged, so a
                      // lateness of 25 ms gives "Timed out (timeout delayed by 25 ms after
                      // scheduled time)".
                      message = new StringBuilder(66 + "Timed out".length()).append("Timed out (timeout delayed by ").append(overDelay).append(" ms after scheduled time)").toString();
                    }
                  }

                  // Builds "<message>: <delegate>".
                  String prefix = String.valueOf(message);
                  String futureText = String.valueOf(delegate);
                  // The capacity is the exact result length: the prefix, two characters for ": "
                  // and the delegate text.
                  message = (new StringBuilder(prefix.length() + 2 + futureText.length())).append(prefix).append(": ").append(futureText).toString();
                } finally {
                  // In finally, so the future still fails even if formatting the delegate throws.
                  timeoutFuture.setException(new n8(message,1));
                }
              } finally {
                // The delegate is cancelled with interruption even if setting the exception
                // throws.
                delegate.cancel(true);
              }
            }
          }
        }
      }
      break;
      // Reports the failure to the handler with a null parsed response.
      case 3:
        ((ResponseEvent) target).handler.onFailure(
                ((ResponseEvent) target).statusCode,
                ((ResponseEvent) target).headers,
                ((ResponseEvent) target).error,
                ((ResponseEvent) target).body,
                null);
        break;
      case 4:
        // Bit 0x1 leads to n for the options panel and bit 0x1000 to n(108). Z and b0 are then
        // reset, so each set bit is handled once.
        if((1 & ((d_2)target).b0) != 0){
          ((d_2)target).n(Window.FEATURE_OPTIONS_PANEL);
        }
        // A b0 of 0 skips both calls and only resets the two fields.
        if((((d_2)target).b0 & 0x1000) != 0){
          ((d_2)target).n(108);
        }
        ((d_2)target).Z = false;
        ((d_2)target).b0 = 0;
        break;
      // Kind 5 rebuilds the toolbar's options menu through the Window.Callback held in b.
      case 5: {
        f_2 actionBar = (f_2) target;
        Window.Callback callback = actionBar.b;
        DecorToolbar toolbar = actionBar.a;
        // Menu callbacks are installed once, and e records that this has been done.
        if (!actionBar.e) {
          toolbar.setMenuCallbacks(new PresenterCallback(actionBar), new MenuCallback(actionBar));
          actionBar.e = true;
        }
        Menu menu = toolbar.getMenu();
        MenuBuilder builder;
        // Only a MenuBuilder can pause item-change dispatch; any other Menu is filled without
        // pausing.
        if (menu instanceof MenuBuilder) {
          builder = (MenuBuilder) menu;
        } else {
          builder = null;
        }
        if (builder != null) {
          // Pausing dispatch makes the clear and refill reach listeners as one change instead of
          // one per edit.
          builder.stopDispatchingItemsChanged();
        }
        // Dispatch resumes in finally even if a callback throws.
        try {
          menu.clear();
          // If the window callback declines to create or prepare the panel, the menu is left
          // empty. Prepare is skipped when create returns false.
          if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) || !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            menu.clear();
          }
        } finally {
          if (builder != null) {
            builder.startDispatchingItemsChanged();
          }
        }
        break;
      }
      // Kind 6 calls a(true) on the container and then invalidateSelf, which asks the drawable's
      // callback to redraw it.
      case 6:
        ((DrawableContainerCompat)target).a(true);
        ((DrawableContainerCompat)target).invalidateSelf();
        break;
      case 7:
        endPausedSession();
        break;
      case 8:
        cleanConnectionPool();
        break;
      // Kind 9 attaches click listeners to views with short text under the observed activity's
      // root, and the crash check returns before any work when this object is flagged.
      case 9:
        if (CrashShieldHandler.isObjectCrashing(this)) {
          return;
        }
        try {
          ViewObserver observer = (ViewObserver) target;
          Reference activityReference = null;
          // Each read of activityReference is shielded for ViewObserver, which leaves it null when
          // that class is flagged or the read throws.
          if (!CrashShieldHandler.isObjectCrashing(ViewObserver.class)) {
            try {
              activityReference = observer.activityReference;
            } catch (Throwable th) {
              CrashShieldHandler.handleThrowable(th, ViewObserver.class);
            }
          }
          // A null activityReference makes this throw NullPointerException, which is swallowed by
          // the catch for Exception below.
          View rootView = AppEventUtility.getRootView((Activity) activityReference.get());

          // The reference is read and dereferenced again, and get() may now return null, which
          // skips the scan.
          activityReference = null;
          if (!CrashShieldHandler.isObjectCrashing(ViewObserver.class)) {
            try {
              activityReference = observer.activityReference;
            } catch (Throwable th) {
              CrashShieldHandler.handleThrowable(th, ViewObserver.class);
            }
          }

          Activity activity = (Activity) activityReference.get();
          // Both must be non-null, so a cleared reference or a missing root view skips the scan.
          if (rootView != null && activity != null) {
            for (View view : ViewScanner.collectViews(rootView)) {
              // Sensitive views are skipped. Only text of 1 to 300 characters gets a click
              // listener.
              if (!SensitiveUserDataUtils.isSensitiveUserData(view)) {
                String text = ViewScanner.getText(view);
                // A 300-character label gets a listener, while a 301-character label or an empty
                // one does not.
                if (!text.isEmpty() && text.length() <= 300) {
                  ViewOnClickListener.a(view, rootView, activity.getLocalClassName());
                }
              }
            }
          }
        } catch (Exception e) {
          // Exceptions here are ignored.
        } catch (Throwable th) {
          // Only throwables that are not Exceptions, such as Errors, reach the crash handler here.
          CrashShieldHandler.handleThrowable(th, this);
        }
        break;
      case 10:
        cleanDiskCache();
        break;
      // Kind 11 calls zzl.zze on a only when the clock is strictly past the expiry from zza: with
      // an expiry of 1000, a time of 1000 does nothing and 1001 calls it.
      case 11: {
        zzl appSet = ((zzl)target);
        long expiry = appSet.zza();
        // An expiry of -1 never counts as passed.
        if (expiry != -1L && DefaultClock.getInstance().currentTimeMillis() > expiry) {
          zzl.zze(appSet.a);
        }
        break;
      }
      // Kind 12 dismisses the tooltip. A throwable from dismiss is passed to handleThrowable and
      // the run returns.
      case 12:
        if (CrashShieldHandler.isObjectCrashing(this)) {
          return;
        }
        try {
          ((ToolTipPopup)target).dismiss();
        } catch (Throwable th) {
          CrashShieldHandler.handleThrowable(th, this);
          return;
        }
        break;
      // Kind 13 opens the realtime stream on whichever thread runs this task.
      case 13:
        ((ConfigRealtimeHttpClient) target).beginRealtimeHttpStream();
        break;
      // Kind 14 advances the pager by one, for example from position 2 to 3.
      case 14:
        if (CrashShieldHandler.isObjectCrashing(this)){
        return;
        }
        try {
          Pager pager = (Pager)target;
          pager.setPosition(pager.position + 1);
        } catch (Throwable th) {
          CrashShieldHandler.handleThrowable(th, this);
        }
        break;
      // Kind 15 fails a pending consent form load with a timeout error built from zzk.
      case 15: {
        zzat consentForm = (zzat) target;
        zzk error = new zzk(4, "Web view timed out.");
        // getAndSet(null) takes the callback, so it is notified at most once from here, and a
        // later run finds null.
        FormLoadCallback loadCallback = consentForm.i.getAndSet(null);
        if (loadCallback != null) {
          loadCallback.onConsentFormLoadFailure(error.zza());
        }
        break;
      }
      // Kind 16 gathers the app label and a PNG data URI of the icon as JSON and sends them
      // through the form's channel.
      case 16: {
        FormAssetsLoader loader = (FormAssetsLoader) target;
        Context context = loader.context;
        JSONObject assets = new JSONObject();
        try {
          // getApplicationLabel falls back to the package name when the app declares no label.
          assets.put("app_name",
                  context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
          Drawable applicationIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
          String iconData = null;
          if (applicationIcon != null) {
            // createBitmap needs a positive width and height, taken from the icon's intrinsic
            // size.
            Bitmap bitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(),
                    applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds cover the whole canvas, so the icon fills the bitmap.
            applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            applicationIcon.draw(canvas);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // Base64.DEFAULT adds line breaks to the output.
            String encoded = String.valueOf(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
            // An empty encoding still gives the bare data-URI prefix.
            iconData = encoded.length() != 0 ? "data:image/png;base64,".concat(encoded)
                    : new String("data:image/png;base64,");
          }
          // With a null icon, JSONObject.put removes "app_icon", so the key is absent.
          assets.put("app_icon", iconData);
        } catch (JSONException e) {
        }
        // Sent even when a JSONException left assets partly filled.
        loader.form.channel.zza("UMP_configureFormWithAppAssets", assets);
        break;
      }
      // Kind 17 invokes the stored success listener on whichever thread runs this task.
      case 17:
        ((ConsentInformation.OnConsentInfoUpdateSuccessListener) target).onConsentInfoUpdateSuccess();
        break;
      case 18:
        flushGamesReporter();
        break;
      // Kind 19 reports the adapter itself to mMediationAdLoadCallback as the loaded ad.
      case 19: {
        AppLovinMediationAdapter adapter = (AppLovinMediationAdapter) target;
        // The object that onSuccess returns is kept as the rewarded callback.
        adapter.mRewardedAdCallback = (MediationRewardedAdCallback) adapter.mMediationAdLoadCallback.onSuccess(adapter);
        break;
      }
      default:
        // Any kind not listed above lands here. The listener is read and called under the entry's
        // lock, and a null listener is skipped.
        synchronized (((CanceledListenerEntry) target).lock) {
          OnCanceledListener listener = ((CanceledListenerEntry) target).listener;
          if (listener != null) {
            // Because the call happens under the lock, a listener that other code sets to null
            // under the same lock is not called after that point.
            listener.onCanceled();
          }
        }
        break;
    }
  }
}
