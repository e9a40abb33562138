// Stand-in for AppCompat's MenuBuilder: a Menu whose item-change dispatch can be paused.
package androidx.appcompat.view.menu;

import android.view.Menu;

public abstract class MenuBuilder implements Menu {
    public boolean dispatchingPaused;

    public void stopDispatchingItemsChanged() {
        dispatchingPaused = true;
    }

    public void startDispatchingItemsChanged() {
        dispatchingPaused = false;
    }
}
