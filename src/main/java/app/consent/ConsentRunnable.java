package app.consent;

import app.ui.DpUtil;

/**
 * Follow-up step of a collapsing option: hides its content view, or shows or collapses
 * its subtitle depending on the decline selection.
 */
public final class ConsentRunnable implements Runnable {
    public final int kind;
    public final ConsentOption owner;

    public ConsentRunnable(ConsentOption owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 hides the content view; every other kind updates the subtitle instead.
        switch (kind) {
            case 0:
                DpUtil.hide(owner.contentView);
                break;
            default:
                // DpUtil.show is used only when decline is selected and there is summary text;
                // every other case goes through animateHeight.
                if (owner.declineButton.isSelected() && !owner.summary.isEmpty()) {
                    DpUtil.show(owner.subtitle, null);
                } else {
                    DpUtil.animateHeight(owner.subtitle, null);
                }
                break;
        }
    }
}
