// Stand-in for AndroidX ConstraintLayout: a plain layout (children are stacked as in a FrameLayout).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }
}
