/*
 * Decides whether a request should be dropped, keeping all throttle state in static maps and a
 * static field shared by every caller.
 */
package ad.view;

import android.os.Bundle;

import java.util.HashMap;

public abstract class ThrottleHelper {
   public static final HashMap zoneFirstSeen = new HashMap();
   public static final HashMap zoneCounts = new HashMap();
   public static int lastCheckSeconds = 0;

   // Type 0: throttled within 5 seconds of the last check. Type 1: more than 3 requests per zone within the window.
   public static boolean isThrottled(int requestType, Bundle data) {
      int currentTimeInSeconds = (int) (System.currentTimeMillis() / 1000L);
      if (requestType == 0) {
         // For example, a check at second 1000 passes and records 1000; one at 1003 is throttled
         // without updating the record, and one at 1005 passes.
         if (currentTimeInSeconds - lastCheckSeconds < 5) {
            return true;
         } else {
            lastCheckSeconds = currentTimeInSeconds;
            return false;
         }
      }

      if (requestType != 1 || data == null) {
         return false;
      }

      String zoneId = data.getString("zone_id");
      if (zoneFirstSeen.get(zoneId) == null) {
         zoneFirstSeen.put(zoneId, currentTimeInSeconds);
      }

      if (zoneCounts.get(zoneId) == null) {
         zoneCounts.put(zoneId, 0);
      }

      // A zone's window resets once more than one second has passed since its first-seen time, and
      // the resetting request counts as 1. Otherwise the count rises, so the fourth request within
      // the same window is throttled.
      if (currentTimeInSeconds - (Integer)zoneFirstSeen.get(zoneId) > 1) {
         zoneCounts.put(zoneId, 1);
         zoneFirstSeen.put(zoneId, currentTimeInSeconds);
         return false;
      } else {
         int currentCount = (Integer)zoneCounts.get(zoneId) + 1;
         zoneCounts.put(zoneId, currentCount);
         return currentCount > 3;
      }
   }
}
