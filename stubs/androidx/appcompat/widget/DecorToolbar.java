// Stand-in for AppCompat's DecorToolbar: the toolbar's menu and its callbacks.
package androidx.appcompat.widget;

import android.view.Menu;

import toolbar.MenuCallback;
import toolbar.PresenterCallback;

public interface DecorToolbar {
    void setMenuCallbacks(PresenterCallback presenterCallback, MenuCallback menuCallback);

    Menu getMenu();
}
