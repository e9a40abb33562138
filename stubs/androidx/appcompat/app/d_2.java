// Stand-in for AppCompat's delegate: the pending panel-menu invalidation bits b0, the posted flag Z and the rebuild n.
package androidx.appcompat.app;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public int b0;
    public boolean Z;
    public final List<Integer> rebuiltPanels = new ArrayList<>();

    public void n(int featureId) {
        rebuiltPanels.add(featureId);
    }
}
