package app.consent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.tracking.MultiplexTask;
import app.ui.DpUtil;

import com.zenrilix.wordstitch.R;

/**
 * The set of views and behavior needed to display a basic opt-in.
 * You click the little triangle to show more info about a subject, and then you click a
 * button to say yes or no to that subject.
 */
public final class ConsentOption {
    public Button acceptButton;
    public CardView cardView;
    public View contentView;
    public Button declineButton;
    public TextView detailsView;
    /**
     * True means the next arrow click opens the details and false means it closes them; animateCollapse()
     * and collapse() set it true, and reveal() sets it false.
     */
    public boolean collapsed = true;
    public TextView headline;
    public ImageView iconView;
    public final String title;
    public final String label;
    public final String summary;
    public TextView subtitle;
    public final String consentKey;
    /**
     * Once true, collapse() leaves the answer buttons and content visible.
     */
    public boolean userChosen;
    public boolean defaultSelected;

    public ConsentOption(String title, String label, String summary, boolean defaultToAccepted, String consentKey) {
        this.title = title;
        this.label = label;
        this.summary = summary;
        this.consentKey = consentKey;
        this.defaultSelected = defaultToAccepted;
        this.userChosen = false;
    }

    /**
     * Animates the details view and passes both ConsentRunnables, kind 1 then kind 0, to a
     * MultiplexTask as its follow-up.
     */
    public final void animateCollapse() {
        this.collapsed = true;
        Runnable hideContent = new ConsentRunnable(this, 0);
        Runnable updateSubtitle = new ConsentRunnable(this, 1);
        DpUtil.animateHeight(detailsView, new MultiplexTask(this, updateSubtitle, hideContent, 2));
        iconView.setImageResource(R.drawable.ic_expand_more_black_24dp);
    }

    /**
     * Unlike animateCollapse(), this hides the details at once without animating.
     */
    public final void collapse() {
        this.collapsed = true;
        DpUtil.hide(detailsView);
        if (!userChosen) {
            DpUtil.hide(acceptButton);
            DpUtil.hide(declineButton);
            DpUtil.hide(contentView);
        }
        // A declined option with a summary keeps its subtitle on screen after closing.
        if (declineButton.isSelected() && !summary.isEmpty()) {
            subtitle.setVisibility(View.VISIBLE);
        } else {
            DpUtil.hide(subtitle);
        }
        iconView.setImageResource(R.drawable.ic_expand_more_black_24dp);
    }

    /**
     * Shows every part of the option at once without animation and marks it open.
     */
    public final void reveal() {
        this.collapsed = false;
        detailsView.setVisibility(View.VISIBLE);
        if (!summary.isEmpty()) {
            subtitle.setVisibility(View.VISIBLE);
        }
        acceptButton.setVisibility(View.VISIBLE);
        declineButton.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_expand_less_black_24dp);
    }
}
