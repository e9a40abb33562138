// Stand-in for an androidx runnable (obfuscated name): drains a Dispatcher's tile messages to its callback (kind 4).
package androidx.fragment.app;

import ad.view.Dispatcher;
import androidx.recyclerview.widget.X_2;
import androidx.recyclerview.widget.g_2;
import messaging.EventBuffer;

public class m0_2 implements Runnable {
    public final Object owner;

    public m0_2(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Dispatcher dispatcher = (Dispatcher) owner;
        Object message;
        while ((message = ((EventBuffer) dispatcher.delegate).poll()) != null) {
            ((g_2) dispatcher.owner).a((X_2) message);
        }
    }
}
