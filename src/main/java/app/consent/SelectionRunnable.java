package app.consent;

import app.ui.DpUtil;

/**
 * Shows an option's accept and decline buttons one after the other, then optionally moves
 * the focus to the accept button and shows the subtitle.
 */
public final class SelectionRunnable implements Runnable {
    public final boolean focusOnRun;
    public final int kind;
    public final ConsentOption owner;

    public SelectionRunnable(ConsentOption owner, boolean focusOnRun, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.focusOnRun = focusOnRun;
    }

    @Override
    public final void run() {
        // Kind 0 shows both buttons and hands a kind-1 instance to the decline button's show call,
        // so focus and subtitle handling come last.
        switch (kind) {
            case 0:
                DpUtil.show(owner.acceptButton, null);
                DpUtil.show(owner.declineButton, new SelectionRunnable(owner, focusOnRun, 1));
                break;
            default:
                if (focusOnRun) {
                    // The parent is told the accept button is taking focus before the button
                    // requests focus itself.
                    owner.acceptButton.getParent().requestChildFocus(
                            owner.acceptButton, owner.acceptButton);
                    owner.acceptButton.requestFocus();
                }

                // With an empty summary the subtitle is left untouched.
                if (!owner.summary.isEmpty()) {
                    DpUtil.show(owner.subtitle, null);
                }
                break;
        }
    }
}
