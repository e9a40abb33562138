/*
 * Handles clicks chosen by kind. Kind 0 toggles a ConsentOption: when collapsed it shows the
 * content and animates the details open, and the finishing SelectionRunnable then reveals the
 * accept and decline buttons; otherwise it animates the option closed. Any other kind opens the
 * privacy policy page in a browser from the privacy center.
 */
package app.consent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.DpUtil;

import com.zenrilix.wordstitch.R;
import com.zenrilix.wordstitch.gdprmanager.PrivacyCenterActivity;

/**
 * Toggles the details of a ConsentOption when its arrow is clicked, or opens the privacy
 * policy page from the privacy center.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ExpandClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ConsentOption option = (ConsentOption) target;
                // The flag is cleared before the animation starts, so a second click during it
                // takes the collapse path.
                if (option.collapsed) {
                    option.collapsed = false;
                    option.contentView.setVisibility(View.VISIBLE);
                    // Passing false leaves focus where it is, unlike the automatic advance after
                    // an answer.
                    DpUtil.show(option.detailsView, new SelectionRunnable(option, false, 0));
                    option.iconView.setImageResource(R.drawable.ic_expand_less_black_24dp);
                    break;
                } else {
                    // animateCollapse() sets the flag back to true.
                    option.animateCollapse();
                    break;
                }
            default:
                PrivacyCenterActivity activity = (PrivacyCenterActivity) target;
                // Uses an ACTION_VIEW intent so any app that handles web links can open the page.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.studio.example/privacy")));
                break;
        }
    }
}
