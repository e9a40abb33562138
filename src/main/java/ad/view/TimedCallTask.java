/*
 * Wraps one of three timed jobs as a Callable chosen by kind, with target's type depending on
 * kind. Kind 0 collects and prepares device info from an AdController within timeoutMs. Kind 1
 * calls AdColony.d with timeoutMs, or with -1 when the controller's timeoutEnabled is false. Any
 * other kind logs a fatal _ae analytics event through a Crashlytics object, using timeoutMs as the
 * timestamp.
 */
package ad.view;

import android.os.Bundle;

import com.adcolony.sdk.AdColony;

import java.util.concurrent.Callable;

public final class TimedCallTask implements Callable {
   public final int kind;
   public final Object target;
   public final long timeoutMs;

   public TimedCallTask(Object target, long timeoutMs, int kind) {
      this.kind = kind;
      this.target = target;
      this.timeoutMs = timeoutMs;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0:
            JsonBundle j = ((AdController)this.target).deviceInfo().collect(this.timeoutMs);
            AdUtils.prepareInfo(j);
            return j;
         case 1:
            return ((AdController)this.target).timeoutEnabled ? AdColony.d(this.timeoutMs) : AdColony.d(-1L);
         default:
            Bundle params = new Bundle();
            params.putInt("fatal", 1);
            params.putLong("timestamp", this.timeoutMs);
            ((com.google.firebase.crashlytics.internal.common.c)this.target).k.logEvent("_ae", params);
            return null;
      }
   }
}
