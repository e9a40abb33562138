/*
 * Fires a "request not filled" notification for a zone when an ad request times out, at most once
 * per task. Kind 0 treats the listener as an ad-view listener and any other kind as an
 * interstitial listener. Both paths claim the task under its own lock, post a ListenerCallback to
 * the listener if one is set, and log the elapsed time when the shared TimeoutTimer has no time
 * left. isFinished lets callers see whether the notification was already claimed.
 */
package ad.view;

import logging.LogHelper;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyInterstitialListener;

import java.util.concurrent.ExecutorService;

import callbacks.ListenerCallback;

public final class AdListenerTimeoutTask implements Runnable {
   public final String zoneId;
   public final Object listener;
   public final int kind;
   /**
    * Set once, under the instance lock, by whichever run claims the notification first; later runs
    * return early, so the listener is notified at most once.
    */
   public boolean finished;
   public final TimeoutTimer timer;

   @Override
   public final void run() {
      switch(this.kind) {
         case 0:
            this.notifyTimeout();
            break;
         default:
            synchronized(this) {
               if (this.finished) {
                  return;
               }

               this.finished = true;
            }

            // The cast relies on callers pairing a non-zero kind with an interstitial listener;
            // any other listener type throws ClassCastException here.
            AdColonyInterstitialListener interstitialListener = (AdColonyInterstitialListener)this.listener;
            ExecutorService executor = AdColony.a_5;
            if (interstitialListener != null) {
               AdUtils.post(new ListenerCallback(8, interstitialListener, this.zoneId));
            }

            if (this.timer.remainingTime() == 0L) {
               String timeout = "Timeout set to: " + this.timer.timeout + " ms. ";
               long currentTime = System.currentTimeMillis();
               // The start time is derived as deadline minus timeout; e.g. a 5000 ms timeout with
               // deadline 105000 gives start 100000, so a run at 105200 reports 5200 ms.
               long elapsedTime = currentTime - (this.timer.deadline - this.timer.timeout);
               String executionTime = "Execution took: " + elapsedTime + " ms. ";
               String reason = "RequestNotFilled called due to a native timeout. " + (timeout + executionTime) + "Interstitial request not yet started.";
               LogHelper.log(reason, 0, 0, true);
            }
      }

   }

   private final void notifyTimeout() {
      synchronized(this) {
         if (this.finished) {
            return;
         }

         this.finished = true;
      }

      AdColonyAdViewListener adViewListener = (AdColonyAdViewListener)this.listener;
      ExecutorService executor = AdColony.a_5;
      if (adViewListener != null) {
         AdUtils.post(new ListenerCallback(9, adViewListener, this.zoneId));
      }

      if (this.timer.remainingTime() == 0L) {
         String timeout = "Timeout set to: " + this.timer.timeout + " ms. ";
         long currentTime = System.currentTimeMillis();
         long elapsedTime = currentTime - (this.timer.deadline - this.timer.timeout);
         String executionTime = "Execution took: " + elapsedTime + " ms. ";
         String reason = "RequestNotFilled called due to a native timeout. " + (timeout + executionTime) + "AdView request not yet started.";
         LogHelper.log(reason, 0, 0, true);
      }
   }

   public final boolean isFinished() {
      switch (this.kind) {
         case 0:
            return this.finished;
         default:
            return this.finished;
      }
   }

   public AdListenerTimeoutTask(final Object listener, final String zoneId, final TimeoutTimer timer, final int kind) {
      this.kind = kind;
      this.listener = listener;
      this.zoneId = zoneId;
      this.timer = timer;
   }
}
