/*
 * Sends a log entry to the logger of AdBridge's controller, passing message, module, level and
 * privacy flag in the order enqueueLog takes them.
 */
package logging;

import core.AdBridge;

/**
 * Static entry to the one bridge log, the controller's Dispatcher (kind 0).
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void log(String message, int module, int level, boolean priv) {
        AdBridge.getController().getLogger().enqueueLog(message, module, level, priv);
    }

    public static String buildMessage(String text) {
        return text;
    }
}
