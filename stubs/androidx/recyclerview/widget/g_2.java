// Stand-in for RecyclerView's AsyncListUtil main-thread callback (obfuscated name): takes the tile messages on the main thread.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public final List<X_2> received = new ArrayList<>();

    public void a(X_2 message) {
        received.add(message);
    }
}
