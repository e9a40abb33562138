// Stand-in for AppCompat's toolbar action bar: its toolbar a, window callback b and the menu-callbacks-set flag e.
package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

public class f_2 {
    public DecorToolbar a;
    public Window.Callback b;
    public boolean e;
}
