/*
 * Handles the accept button (kind 0) and the decline button (any other kind) of one ConsentOption
 * card. Both paths select the clicked button and clear the other, collapse the card with
 * animation, report the card to the dialog with acceptCard, then scan the dialog's cards and
 * expand the first one not yet chosen, moving focus to its accept button once its buttons appear.
 */
package app.consent;

import android.view.View;

import app.ui.DpUtil;

import com.zenrilix.wordstitch.R;
import com.zenrilix.wordstitch.gdprmanager.GdprDialog;

/**
 * Handles the accept and decline buttons of an option, then opens the next option the user
 * has not answered yet.
 */
public final class OptionSelectListener implements View.OnClickListener {
    /**
     * The card whose buttons this listener is attached to.
     */
    public final ConsentOption card;
    /**
     * Supplies the cards array and cardCount the scan walks.
     */
    public final GdprDialog dialog;
    public final int kind;

    public OptionSelectListener(GdprDialog dialog, ConsentOption card, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.card = card;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Selecting one button and clearing the other keeps at most one answer selected
                // per card.
                card.acceptButton.setSelected(true);
                card.declineButton.setSelected(false);
                card.acceptButton.clearFocus();
                card.animateCollapse();
                // Called for declines too, so the dialog records the choice either way.
                dialog.acceptCard(card);
                // Opens only the first card whose userChosen is still false and moves focus to its
                // accept button; if every card is answered, nothing opens.
                for (int i = 0; i < dialog.cardCount; i++) {
                    ConsentOption next = dialog.cards[i];

                    if (!next.userChosen) {
                        next.collapsed = false;
                        next.contentView.setVisibility(View.VISIBLE);
                        // True asks the SelectionRunnable chain to move focus to this card's
                        // accept button.
                        DpUtil.show(next.detailsView, new SelectionRunnable(next, true, 0));
                        next.iconView.setImageResource(R.drawable.ic_expand_less_black_24dp);
                        break;
                    }
                }
                break;
            default:
                // Mirrors the accept path; the selected decline button also decides whether the
                // subtitle stays visible after collapsing.
                card.declineButton.setSelected(true);
                card.acceptButton.setSelected(false);
                card.declineButton.clearFocus();
                card.animateCollapse();
                dialog.acceptCard(card);
                // The same scan as above: it opens only the first unanswered card, or none if
                // every card is answered.
                for (int i = 0; i < dialog.cardCount; i++) {
                    ConsentOption next = dialog.cards[i];

                    if (!next.userChosen) {
                        next.collapsed = false;
                        next.contentView.setVisibility(View.VISIBLE);
                        DpUtil.show(next.detailsView, new SelectionRunnable(next, true, 0));
                        next.iconView.setImageResource(R.drawable.ic_expand_less_black_24dp);
                        break;
                    }
                }
                break;
        }
    }
}
