// Stand-in for the transport runtime's alarm receiver of scheduled uploads: only its static int field is read here.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
