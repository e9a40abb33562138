// Stand-in for AdColony's entry class (obfuscated members): its executor, the controller check and the timed info call.
package com.adcolony.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.view.AdController;
import core.AdBridge;

public class AdColony {
    public static final ExecutorService a_5 = Executors.newSingleThreadExecutor();

    /** The running controller. */
    public static AdController f() {
        return AdBridge.getController();
    }

    /** The device info as JSON text, collected within timeoutMs (no limit when negative). */
    public static String d(long timeoutMs) {
        return AdBridge.getController().deviceInfo().collect(timeoutMs < 0 ? Long.MAX_VALUE : timeoutMs).toString();
    }
}
