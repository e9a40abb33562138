/*
 * Height animations for the consent views. show measures the view's natural height and grows it
 * from 0, animateHeight shrinks it from its current height to 0, and hide skips animating. Each
 * path ends by running a ViewFinishRunnable built with the follow-up and mode 1 after showing, or
 * mode 0 after hiding.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import app.consent.HeightAnimationListener;
import app.consent.ViewFinishRunnable;

/**
 * View helpers of the consent screens: hide at once, or show and collapse a view by animating its
 * height, then run an optional follow-up.
 */
public final class DpUtil {
    public static final long DURATION = 200L;

    public static int toPx(int dp) {
        // dp are scaled by the system display density and rounded, so 8 dp at density 2.75 gives
        // 22 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void hide(View view) {
        hide(view, null);
    }

    public static void hide(View view, Runnable then) {
        new ViewFinishRunnable(view, then, 0).run();
    }

    /**
     * Makes the view visible and grows it from 0 to its measured height; it then wraps its content.
     */
    public static void show(View view, Runnable then) {
        View parent = (View) view.getParent();
        // A laid-out parent's width caps the measured width, so wrapping content gets its real
        // height. With no parent, or a zero width, the width is left unspecified.
        int width = parent != null && parent.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height is zeroed before the view becomes visible, so it appears collapsed rather
        // than at its old height.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animate(view, 0, view.getMeasuredHeight(), new ViewFinishRunnable(view, then, 1));
    }

    /**
     * Shrinks the view from its current height to 0, then hides it.
     */
    public static void animateHeight(View view, Runnable then) {
        animate(view, view.getHeight(), 0, new ViewFinishRunnable(view, then, 0));
    }

    /**
     * Applies the start height at once, then animates the height over 200 ms through
     * HeightAnimationListener. finish runs from onAnimationEnd, which also fires after a cancel.
     */
    public static void animate(View view, int from, int to, final Runnable finish) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = from;
        view.setLayoutParams(params);
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new HeightAnimationListener(view));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish.run();
            }
        });
        animator.start();
    }
}
