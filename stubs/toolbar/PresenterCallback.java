// Stand-in for AppCompat's action menu presenter callback of a toolbar action bar.
package toolbar;

import androidx.appcompat.app.f_2;

public final class PresenterCallback {
    public PresenterCallback(f_2 actionBar) {
    }
}
