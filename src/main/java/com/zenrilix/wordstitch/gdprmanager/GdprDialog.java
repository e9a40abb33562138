/*
 * Builds a non-cancelable consent dialog with one expandable card per consent option, each with
 * accept and decline buttons. Callers add cards with addCard and set the policy URL before the
 * dialog is created, because onCreateDialog copies cardList into cards and inflates one view per
 * card. Each choice goes through acceptCard, which stores it in GdprManager and shows the Done
 * button once every card's key has a choice. The instance is retained across configuration
 * changes, and onSaveInstanceState with the restore block in onCreateDialog carries each card's
 * collapsed, accepted and declined state into the rebuilt dialog.
 */
package com.zenrilix.wordstitch.gdprmanager;

import app.consent.ConsentOption;
import app.consent.DialogClickListener;
import app.consent.DialogLayoutListener;
import app.consent.ExpandClickListener;
import app.consent.FocusStyleListener;
import app.consent.OptionSelectListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zenrilix.wordstitch.R;

import app.ui.DpUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class GdprDialog extends DialogFragment
{
    /**
     * Passed to the Done button's click listener.
     */
    public final static int defaultIndex = 0;
    /**
     * Incremented by addCard. It sets the length of the saved state arrays and is the target count
     * that consentedKeys.size() is compared with.
     */
    public int cardCount = 0;
    /**
     * Set in onAttach; onCreateDialog and layoutWindow both need it, so the fragment must be
     * attached first.
     */
    public Activity activity;

    public ConsentOption[] cards;
    public String privacyPolicyUrl;
    public Button doneButton;

    /**
     * Recreated empty in each onCreateDialog, so after a rebuild the restore loop refills it by
     * replaying acceptCard.
     */
    public HashSet consentedKeys;
    /**
     * While this is false, onDismiss skips the superclass call.
     */
    public boolean dismissable = false;

    public Runnable onDoneTask;

    public final ArrayList<ConsentOption> cardList = new ArrayList<>();

    public GdprDialog addCard(String[] card)
    {
        // Every card needs exactly four strings; any other length throws before anything is added
        // or counted.
        if (card.length != 4)
        {
            throw new ArrayIndexOutOfBoundsException("Card length must be 4");
        }
        // Only the first card added gets the default-selected flag, because cardList is empty only
        // at that point.
        cardList.add(new ConsentOption(card[0], card[1], card[2], cardList.size() == 0, card[3]));
        cardCount++;
        return this;
    }

    public void setPrivacyPolicyUrl(String url)
    {
        privacyPolicyUrl = url;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Reads view state from cards, so this relies on onCreateDialog having already built the
        // card views.
        boolean[] ca = new boolean[cardCount];
        boolean[] ac = new boolean[cardCount];
        boolean[] dc = new boolean[cardCount];

        for(int i = 0; i < cardCount; i++)
        {
            ca[i] = cards[i].collapsed;
            ac[i] = cards[i].acceptButton.isSelected();
            dc[i] = cards[i].declineButton.isSelected();
        }

        outState.putBooleanArray("collapsed", ca);
        outState.putBooleanArray("accepted", ac);
        outState.putBooleanArray("declined", dc);

        super.onSaveInstanceState(outState);
    }



    @SuppressLint({"ClickableViewAccessibility", "StringFormatInvalid"})
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Retaining the instance keeps cardList, the URL and the done task across rotation. Each
        // recreation still runs onCreateDialog and rebuilds every view.
        setRetainInstance(true);
        // Both the fragment and the dialog are non-cancelable, so back presses and outside touches
        // do not close it.
        setCancelable(false);

        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Snapshot of the cards added so far; a card added after this point gets no view.
        cards = cardList.toArray(new ConsentOption[cardList.size()]);
        consentedKeys = new HashSet();

        // setup the dialog
        Dialog dialog = new Dialog(activity, R.style.Theme_Consent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.consent);
        dialog.setCancelable(false);

        TextView headline = dialog.findViewById(R.id.permission_titlebar);
        headline.setText(getString(R.string.perm_title, getString(R.string.app_name_brand)));
        headline.setSingleLine(false);

        // Sizing uses the activity's decor size as it is at this moment.
        layoutWindow(dialog);


        ViewTreeObserver viewTreeObserver = getActivity().getWindow().getDecorView().getViewTreeObserver();
        // Registered on the activity's decor view rather than the dialog's, so it reacts to layout
        // passes of the host window.
        viewTreeObserver.addOnGlobalLayoutListener(new DialogLayoutListener(this, dialog));

        TextView body = dialog.findViewById(R.id.permission_message);
        body.setClickable(true);
        body.setMovementMethod(LinkMovementMethod.getInstance());
        // The policy URL is formatted into the details string as HTML, and LinkMovementMethod
        // above makes its links clickable.
        body.setText(Html.fromHtml(activity.getString(R.string.perm_details, privacyPolicyUrl)));

        // action needed after user reads dialog and is ready to exit
        doneButton = dialog.findViewById(R.id.permission_acceptall_button);

        // With cards present, Done stays hidden until acceptCard sees a choice for every key; with
        // no cards it shows at once.
        if(cardCount != 0)
        {
            doneButton.setVisibility(View.GONE);
        }

        doneButton.setOnClickListener(new DialogClickListener(defaultIndex, this, dialog));


        LinearLayout linearLayout = dialog.findViewById(R.id.permission_content_holder);

        for (ConsentOption card : cards)
        {
            CardView cardView = new CardView(activity);
            cardView.setCardElevation(9);
            cardView.setUseCompatPadding(true);


            // Inflates the option layout into the card, then keeps references to its child views
            // on the ConsentOption for the listeners and for save and restore.
            inflater.inflate(R.layout.consent_option, cardView);
            card.cardView = cardView;

            card.headline = cardView.findViewById(R.id.option_headline);
            card.detailsView = cardView.findViewById(R.id.option_details);
            card.subtitle = cardView.findViewById(R.id.option_subtitle);
            card.acceptButton = cardView.findViewById(R.id.option_accept);
            card.declineButton = cardView.findViewById(R.id.option_decline);
            card.iconView = cardView.findViewById(R.id.option_more_arrow);
            card.contentView = cardView.findViewById(R.id.option_content);

            card.headline.setOnFocusChangeListener(new FocusStyleListener(card));
            card.headline.setText(card.title);
            card.detailsView.setText(card.label);
            card.subtitle.setText(card.summary);
            // An empty summary hides the subtitle; a non-empty one forces it visible.
            if(card.summary.isEmpty())
            {
                DpUtil.hide(card.subtitle);
            }
            else
            {
                card.subtitle.setVisibility(View.VISIBLE);
            }

            // Only the first card has this flag: its accept button takes focus and the card stays
            // expanded. Clearing the flag means the rebuild after rotation treats it like the
            // other cards.
            if(card.defaultSelected)
            {
                card.acceptButton.getParent().requestChildFocus(card.acceptButton, card.acceptButton);
                card.acceptButton.requestFocus();
                card.defaultSelected = false;
                card.reveal();
            }
            else
            {
                // Other cards are revealed and then collapsed, so they start closed.
                card.reveal();
                card.collapse();
            }

            ExpandClickListener expandClickListener = new ExpandClickListener(card, 0);

            card.iconView.setOnClickListener(expandClickListener);
            card.headline.setOnClickListener(expandClickListener);

            // Accept and decline share one listener class and differ only in the last argument.
            OptionSelectListener acceptClickListener = new OptionSelectListener(this, card, 0);
            OptionSelectListener declineClickListener = new OptionSelectListener(this, card, 1);
            card.acceptButton.setOnClickListener(acceptClickListener);
            card.declineButton.setOnClickListener(declineClickListener);

            linearLayout.addView(cardView);
        }

        // Adds a small fixed gap after the last card.
        Space space = new Space(activity);
        space.setMinimumWidth(10);
        space.setMinimumHeight(10);
        linearLayout.addView(space);

        // On restore, a missing array counts as all false, and if a card is saved as both accepted
        // and declined, accepted wins. Selection is set before acceptCard because acceptCard
        // records the accept button's selected state, so a declined card stores false.
        if (savedInstanceState != null)
        {
            boolean[] ca = savedInstanceState.getBooleanArray("collapsed");

            if(ca == null)
            {
                ca = new boolean[cardCount];
            }

            boolean[] ac = savedInstanceState.getBooleanArray("accepted");

            if(ac == null)
            {
                ac = new boolean[cardCount];
            }

            boolean[] dc = savedInstanceState.getBooleanArray("declined");

            if(dc == null)
            {
                dc = new boolean[cardCount];
            }

            for(int i = 0; i < cardCount; i++)
            {
                if (ac[i])
                {
                    cards[i].acceptButton.setSelected(true);
                    cards[i].declineButton.setSelected(false);
                    cards[i].acceptButton.clearFocus();
                    acceptCard(cards[i]);
                    cards[i].userChosen = true;
                }
                else if (dc[i])
                {
                    cards[i].declineButton.setSelected(true);
                    cards[i].acceptButton.setSelected(false);
                    cards[i].declineButton.clearFocus();
                    acceptCard(cards[i]);
                    cards[i].userChosen = true;
                }

                // Reapplies the saved collapsed state, overriding the expansion chosen when the
                // cards were built.
                if(ca[i])
                {
                    cards[i].reveal();
                    cards[i].collapse();
                }
                else
                {
                    cards[i].reveal();
                }

            }

        }

        return dialog;
    }

    /**
     * Records the choice for card.consentKey in GdprManager. consentedKeys is a set, so changing a card's
     * choice does not count twice. Example: with 3 cards, Done appears on the third distinct card
     * chosen.
     */
    public void acceptCard(ConsentOption card)
    {
        consentedKeys.add(card.consentKey);
        // The stored value is read from the accept button's selection, so callers must set the
        // selection before calling.
        boolean consentGiven = card.acceptButton.isSelected();
        GdprManager.setConsentGiven(card.consentKey, consentGiven);

        if (consentedKeys.size() == cardCount)
        {
            doneButton.setVisibility(View.VISIBLE);
            doneButton.setSelected(true);
            doneButton.requestFocus();
        }
        // Chosen cards get the filled background color, which marks them as answered.
        card.cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.filledCardColor));
        card.userChosen = true;
    }

    /**
     * Sizes the dialog from the activity's decor size. A landscape window (wider than tall) caps
     * width at DpUtil.toPx(700) and height at DpUtil.toPx(600) minus the nav bar height; a
     * portrait one swaps the two limits. Each dimension not over its limit uses MATCH_PARENT.
     * Before the decor is laid out, both sizes can be 0, and equal sizes take the portrait branch.
     */
    public void layoutWindow(Dialog dialog)
    {
        Window dialogWindow = dialog.getWindow();
        int currentWidth = activity.getWindow().getDecorView().getWidth();
        int currentHeight = activity.getWindow().getDecorView().getHeight();

        // set size
        if (currentWidth > currentHeight)
        {
            // landscape layouts
            dialogWindow.setLayout((currentWidth <= DpUtil.toPx(700))
                    ? ViewGroup.LayoutParams.MATCH_PARENT
                    : DpUtil.toPx(700),
                (currentHeight > DpUtil.toPx(600))
                    ? DpUtil.toPx(600) - getNavBarHeight()
                    : ViewGroup.LayoutParams.MATCH_PARENT);

            dialogWindow.setGravity(Gravity.CENTER);

        }
        else
        {
            // narrow screen layouts
            dialogWindow.setLayout((currentWidth <= DpUtil.toPx(600))
                    ? ViewGroup.LayoutParams.MATCH_PARENT
                    : DpUtil.toPx(600),
                (currentHeight > DpUtil.toPx(700))
                    ? DpUtil.toPx(700) - getNavBarHeight()
                    : ViewGroup.LayoutParams.MATCH_PARENT);

            dialogWindow.setGravity(Gravity.CENTER);

        }
    }

    /**
     * Reads the system dimension resource for the navigation bar height. Returns 0 when the
     * fragment has no activity, when the resource is missing, or when the lookup throws.
     */
    public int getNavBarHeight() {
        int result = 0;
        try {
            if (getActivity() != null) {
                Resources resources = getResources();
                int resourceId = resources.getIdentifier("navigation_bar_height",
                        "dimen", "android");
                if (resourceId > 0) {
                    result = resources.getDimensionPixelSize(resourceId);
                }
            }
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }



    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        // While dismissable is false, the superclass dismiss handling is skipped.
        if (dismissable)
        {
            super.onDismiss(dialogInterface);
        }
    }

    /**
     * Stores the task and returns this for chaining; running the task is left to other code.
     */
    public GdprDialog setOnDoneTask(Runnable onAllChosen) {
        this.onDoneTask = onAllChosen;
        return this;
    }
}
