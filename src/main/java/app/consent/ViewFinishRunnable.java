package app.consent;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

/**
 * Finishes a height animation: either hides the view or lets it wrap its content again,
 * then runs the optional follow-up action.
 */
public final class ViewFinishRunnable implements Runnable {
    public final Runnable action;
    public final int kind;
    public final View view;

    public ViewFinishRunnable(View view, Runnable action, int kind) {
        this.kind = kind;
        this.view = view;
        this.action = action;
    }

    @Override
    public final void run() {
        // Kind 0 sets the view to GONE so it takes no space. Other kinds restore WRAP_CONTENT so
        // the animated fixed height does not stick. The action runs after that, and only when it
        // is non-null.
        switch (kind) {
            case 0:
                view.setVisibility(View.GONE);
                if (action != null) {
                    action.run();
                }
                break;
            default:
                view.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                if (action != null) {
                    action.run();
                }
                break;
        }
    }
}
