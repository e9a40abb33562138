/*
 * Runs one controller maintenance job chosen by kind, on the calling thread. Kind 0 tears down
 * registered web views, kind 1 activates OMID and creates its partner, kind 2 posts collected
 * device info as a JSON web-services request, kind 3 schedules a delayed dispatch after the
 * refresh delay, and any other kind runs the controller's initializer. Every job reads or updates
 * state on the shared AdController.
 */
package ad.view;

import logging.LogHelper;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.adcolony.Omid;
import com.iab.omid.library.adcolony.adsession.Partner;

import java.util.ArrayList;

import core.AdBridge;
import json.JsonHelper;
import tasks.DispatchRunnable;
import util.RowBuilder;

public final class AdTaskRunnable implements Runnable {
   public final int kind;
   public final AdController controller;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            // The containers are copied first, so removeContainer in the second loop does not run
            // during iteration of the registry's own collection.
            ArrayList list = new ArrayList();
            for (AdContainer ad : this.controller.containerRegistry().containers) {
               list.add(ad);
            }

            for (AdContainer wv : (ArrayList<AdContainer>)list) {
               // Only web views that have not finished loading are blanked and cleared, but every
               // AdWebView, loaded or not, is then removed from the controller by id.
               if (wv instanceof AdWebView && !((AdWebView)wv).isLoaded) {
                  ((AdWebView)wv).loadUrl("about:blank");
                  ((AdWebView)wv).clearCache(true);
                  ((AdWebView)wv).removeAllViews();
                  ((AdWebView)wv).isDestroyed = true;
               }

               if (wv instanceof AdWebView) {
                  this.controller.removeContainer(((AdWebView)wv).id);
               }
            }

            return;
         case 1:
            Context ctx = AdBridge.context;
            if (!this.controller.omidActivated && ctx != null) {
               try {
                  Omid.activate(ctx.getApplicationContext());
                  this.controller.omidActivated = true;
               } catch (IllegalArgumentException e) {
                  LogHelper.log(LogHelper.buildMessage("IllegalArgumentException when activating Omid"), 0, 0, true);
                  this.controller.omidActivated = false;
               }
            }

            // The partner is created only after activation succeeds and only once; a failure
            // resets omidActivated, so the next kind-1 run retries activation.
            if (this.controller.omidActivated && this.controller.omidPartner == null) {
               try {
                  this.controller.omidPartner = Partner.createPartner("AdColony", "4.6.5");
               } catch (IllegalArgumentException e) {
                  LogHelper.log(LogHelper.buildMessage("IllegalArgumentException when creating Omid Partner"), 0, 0, true);
                  this.controller.omidActivated = false;
               }
            }

            return;
         case 2:
            JsonBundle j = new JsonBundle();
            JsonHelper.putString(j, "url", AdController.launchUrl);
            JsonHelper.putString(j, "content_type", "application/json");
            // Device info is collected with a 2000 ms limit, and launch_metadata is dropped before
            // the bundle is embedded as a string under content.
            JsonBundle ld = this.controller.deviceInfo().collect(2000L);
            ld.remove("launch_metadata");
            JsonHelper.putString(j, "content", ld.toString());
            this.controller.requestQueue.enqueue(new QueuedRequest(new AdMessage(0, j, "WebServices.post"), new RowBuilder(this, 13)));
            return;
         case 3:
            (new Handler()).postDelayed(new DispatchRunnable(this, 13), (long)(this.controller.refreshDelaySeconds * 1000));
            return;
         default:
            this.controller.initializer.initialize();
      }
   }

   public AdTaskRunnable(AdController controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }
}
