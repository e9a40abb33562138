/*
 * Deferred log line: when run, it asks Dispatcher.shouldPrint with the dispatcher's delegate, the
 * level and the private flag. It then prints the message under the "ADCLog" tag at a priority
 * mapped from the level.
 */
package ad.view;

import android.util.Log;

/**
 * One entry of the bridge log, printed when the dispatcher's settings allow it.
 */
public final class LogEntryTask implements Runnable {
    public final Dispatcher dispatcher;
    public final int module;
    public final String message;
    public final int level;
    public final boolean priv;

    public LogEntryTask(Dispatcher dispatcher, int module, String message, int level, boolean priv) {
        this.dispatcher = dispatcher;
        this.module = module;
        this.message = message;
        this.level = level;
        this.priv = priv;
    }

    @Override
    public void run() {
        if (Dispatcher.shouldPrint((JsonBundle) dispatcher.delegate, level, priv)) {
            // Levels 0 to 3 are error, warning, info and trace.
            int priority = level == 0 ? Log.ERROR : level == 1 ? Log.WARN : level == 2 ? Log.INFO : Log.DEBUG;
            Log.println(priority, "ADCLog", message);
        }
    }
}
