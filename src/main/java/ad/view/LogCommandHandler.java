package ad.view;

/**
 * Forwards a bridge log message to the dispatcher. kind only picks the third argument and the flag
 * passed to log.
 */
public final class LogCommandHandler implements ActionHandler {
    public final int kind;
    public final Dispatcher logger;

    public LogCommandHandler(Dispatcher dispatcher, int kind) {
        this.kind = kind;
        this.logger = dispatcher;
    }

    @Override
    public final void handle(AdMessage message) {
        // Kinds map to (level, flag) pairs as follows. 0 is (0, true), 1 is (3, false), 2 is (3,
        // true) and 3 is (2, false). 4 is (2, true), 5 is (1, false), 6 is (1, true), and any
        // other kind is (0, false).
        switch (kind) {
            case 0:
                int i = message.bundle.getInt("module");
                String string = message.bundle.getString("message");
                this.logger.enqueueLog(string, i, 0, true);
                return;
            case 1:
                int i2 = message.bundle.getInt("module");
                String string2 = message.bundle.getString("message");
                this.logger.enqueueLog(string2, i2, 3, false);
                return;
            case 2:
                int i3 = message.bundle.getInt("module");
                String string3 = message.bundle.getString("message");
                this.logger.enqueueLog(string3, i3, 3, true);
                return;
            case 3:
                int i4 = message.bundle.getInt("module");
                String string4 = message.bundle.getString("message");
                this.logger.enqueueLog(string4, i4, 2, false);
                return;
            case 4:
                int i5 = message.bundle.getInt("module");
                String string5 = message.bundle.getString("message");
                this.logger.enqueueLog(string5, i5, 2, true);
                return;
            case 5:
                int i6 = message.bundle.getInt("module");
                String string6 = message.bundle.getString("message");
                this.logger.enqueueLog(string6, i6, 1, false);
                return;
            case 6:
                int i7 = message.bundle.getInt("module");
                String string7 = message.bundle.getString("message");
                this.logger.enqueueLog(string7, i7, 1, true);
                return;
            default:
                int i8 = message.bundle.getInt("module");
                String string8 = message.bundle.getString("message");
                this.logger.enqueueLog(string8, i8, 0, false);
                return;
        }
    }
}
