/*
 * Collects device info in the background with a 2000 ms limit, then on the main thread sends it
 * either as a reply to the stored request or, when updateOnly is set, as a Device.update_info
 * message.
 */
package ad.view;

import android.os.AsyncTask;

import core.AdBridge;

public final class DeviceInfoTask extends AsyncTask {
   public final AdMessage request;
   public final boolean updateOnly;

   @Override
   public final Object doInBackground(Object[] params) {
      return AdBridge.getController().deviceInfo().collect(2000L);
   }

   @Override
   public final void onPostExecute(Object result) {
      JsonBundle info = (JsonBundle)result;
      if (this.updateOnly) {
         (new AdMessage(1, info, "Device.update_info")).send();
      } else {
         this.request.reply(info).send();
      }
   }

   public DeviceInfoTask(AdMessage request) {
      this.request = request;
      this.updateOnly = false;
   }
}
