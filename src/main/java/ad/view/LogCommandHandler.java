/*
 * Turns a log command into a queued entry on a Dispatcher: handle reads the message text and
 * module number from the command's bundle and passes them to enqueueLog, along with a level and a
 * flag chosen by the fixed kind.
 */
package ad.view;

public final class LogCommandHandler implements ActionHandler {
    public final int kind;
    public final Dispatcher logger;

    public LogCommandHandler(Dispatcher dispatcher, int kind) {
        this.kind = kind;
        this.logger = dispatcher;
    }

    @Override
    public final void handle(AdMessage message) {
        // Kinds 1 to 6 pair up by level, with odd kinds passing false and even kinds passing true:
        // 1 and 2 give level 3, 3 and 4 give 2, and 5 and 6 give 1. Kind 0 gives level 0 with
        // true, and any other kind gives 0 with false.
        switch (kind) {
            case 0:
                this.logger.enqueueLog(message.bundle.getString("message"), message.bundle.getInt("module"), 0, true);
                return;
            case 1:
                this.logger.enqueueLog(message.bundle.getString("message"), message.bundle.getInt("module"), 3, false);
                return;
            case 2:
                this.logger.enqueueLog(message.bundle.getString("message"), message.bundle.getInt("module"), 3, true);
                return;
            case 3:
                this.logger.enqueueLog(message.bundle.getString("message"), message.bundle.getInt("module"), 2, false);
                return;
            case 4:
                this.logger.enqueueLog(message.bundle.getString("message"), message.bundle.getInt("module"), 2, true);
                return;
            case 5:
                this.logger.enqueueLog(message.bundle.getString("message"), message.bundle.getInt("module"), 1, false);
                return;
            case 6:
                this.logger.enqueueLog(message.bundle.getString("message"), message.bundle.getInt("module"), 1, true);
                return;
            default:
                this.logger.enqueueLog(message.bundle.getString("message"), message.bundle.getInt("module"), 0, false);
                return;
        }
    }
}
