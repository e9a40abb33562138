/*
 * Runnable that, when run, formats "Error <type>: <message>" and passes it to LogHelper, so the
 * report can be queued on any executor.
 */
package ad.view;

import logging.LogHelper;

/**
 * Reports an error sent over the bridge (kind 0) to the bridge log, at error level.
 */
public final class ErrorReporter implements Runnable {
    public final String type;
    public final String message;
    public final int kind;

    public ErrorReporter(String type, String message, int kind) {
        this.type = type;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        LogHelper.log("Error " + type + ": " + message, 0, 0, false);
    }
}
