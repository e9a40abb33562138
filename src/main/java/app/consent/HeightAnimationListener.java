/*
 * Drives an animated height change by writing each animated value into the view's layout height.
 */
package app.consent;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Applies each animated height value to the view's layout.
 */
public final class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public HeightAnimationListener(View animatorView) {
        this.view = animatorView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast fails.
        view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        // The new height takes effect only after a layout pass.
        view.requestLayout();
    }
}
