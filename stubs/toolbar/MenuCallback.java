// Stand-in for AppCompat's menu builder callback of a toolbar action bar.
package toolbar;

import androidx.appcompat.app.f_2;

public final class MenuCallback {
    public final f_2 actionBar;

    public MenuCallback(f_2 actionBar) {
        this.actionBar = actionBar;
    }
}
