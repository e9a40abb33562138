// Stand-in for AppCompat's MenuBuilder: a Menu; pausing its item-change dispatch changes nothing here.
package androidx.appcompat.view.menu;

import android.view.Menu;

public abstract class MenuBuilder implements Menu {
    public void stopDispatchingItemsChanged() {
    }

    public void startDispatchingItemsChanged() {
    }
}
