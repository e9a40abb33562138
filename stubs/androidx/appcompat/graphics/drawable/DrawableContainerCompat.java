// Stand-in for AppCompat's DrawableContainerCompat: a drawable whose animation step a is run and then redrawn.
package androidx.appcompat.graphics.drawable;

import android.graphics.drawable.Drawable;

public abstract class DrawableContainerCompat extends Drawable {
    public int animationSteps;

    public void a(boolean schedule) {
        animationSteps++;
    }
}
