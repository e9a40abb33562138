// Stand-in for Crashlytics' internal Utils (obfuscated member): its shared background executor a.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Utils {
    public static final ExecutorService a = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "crashlytics-utils");
        thread.setDaemon(true);
        return thread;
    });
}
