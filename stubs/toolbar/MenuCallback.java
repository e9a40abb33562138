// Stand-in for AppCompat's menu builder callback of a toolbar action bar.
package toolbar;

import androidx.appcompat.app.f_2;

public final class MenuCallback {
    public MenuCallback(f_2 actionBar) {
    }
}
